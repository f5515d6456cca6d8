// Stand-in for Google Play Games services (not the real library): names shared by the
// multiplayer screens.
package com.google.android.gms.games.multiplayer;

public final class Multiplayer {
    public static final String EXTRA_INVITATION = "invitation";

    private Multiplayer() {
    }
}
