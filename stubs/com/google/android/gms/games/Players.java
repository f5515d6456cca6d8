// Stand-in for Google Play Games services (not the real library): the signed-in player.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    public String currentPlayerId = "me";

    public String getCurrentPlayerId(GoogleApiClient client) {
        return currentPlayerId;
    }
}
