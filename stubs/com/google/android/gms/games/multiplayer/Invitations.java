// Stand-in for Google Play Games services (not the real library; the game's server is not
// rebuilt): the invitations that are waiting for the player. deliver() is what the service does
// when another player invites this one.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Invitations {
    public final Map<String, Invitation> pending = new HashMap<>();
    private OnInvitationReceivedListener listener;
    private int count;

    public Intent getInvitationInboxIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.SHOW_INVITATIONS");
    }

    public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
        this.listener = listener;
    }

    public Invitation deliver(String inviterId) {
        final Invitation invitation = new Invitation("invitation-" + (++count), inviterId);
        pending.put(invitation.getInvitationId(), invitation);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInvitationReceived(invitation));
        }
        return invitation;
    }
}
