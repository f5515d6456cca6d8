// Stand-in for Google Play Games services (not the real library): told when someone invites the
// player.
package com.google.android.gms.games.multiplayer;

public interface OnInvitationReceivedListener {
    void onInvitationReceived(Invitation invitation);
}
