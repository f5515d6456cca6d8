// Stand-in for the Unity engine's player view (not the engine): a plain view of one solid colour
// standing for the game's screen. As the engine does, creating it records the running activity.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class UnityPlayer extends View {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        currentActivity = (Activity) context;
        setBackgroundColor(Color.rgb(20, 30, 60));
    }
}
