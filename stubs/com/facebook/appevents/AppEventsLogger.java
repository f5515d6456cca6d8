// Stand-in for Facebook app events (not the real SDK): records whether the app is activated.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static boolean activated;

    public static void activateApp(Context context) {
        activated = true;
    }

    public static void deactivateApp(Context context) {
        activated = false;
    }
}
