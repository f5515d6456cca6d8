/*
 * Adds Play Games real-time rooms to the game. A room comes from an auto-match, from players
 * picked on the select-opponents screen, or from an accepted invitation. Whichever way it starts,
 * the create, join or connect result reaches keepRoom through the RoomUpdateListener callbacks.
 * keepRoom stores the room and this player's participant id, and scoreOnePoint uses them to send
 * the running total to each other participant. Invitations are listened for only after sign-in
 * succeeds, and the latest one is held until the popup button accepts it.
 */
package classic.arcade.games;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.nio.ByteBuffer;

/**
 * The launcher activity: the game with Play Games real-time multiplayer, a quick game against one
 * auto-matched opponent, or a room with invited players. Each score update goes to the room's
 * other players as the player's total, a 4-byte big-endian int.
 */
public class MultiPlayer extends MainActivity implements RoomUpdateListener, OnInvitationReceivedListener {

    /**
     * Request codes that onActivityResult uses to tell the player picker's answer from the
     * invitation inbox's.
     */
    static final int RC_SELECT_PLAYERS = 10000;
    static final int RC_INVITATION_INBOX = 10001;

    /**
     * Set by keepRoom on a successful room callback and cleared by leaveRoom; while it is null,
     * scores are kept locally and not sent.
     */
    Room mRoom;
    /**
     * This player's participant id within mRoom, used so scoreOnePoint skips sending to itself.
     */
    String mMyId;
    /**
     * Latest invitation seen by onInvitationReceived; a newer one overwrites it, and accepting it
     * clears it.
     */
    String mIncomingInvitationId;
    /**
     * Running total across all scoreOnePoint calls; joining or leaving a room does not reset it.
     */
    int mScore = 0;

    public void button_sign_in() {
        beginUserInitiatedSignIn();
    }

    public boolean CheckhaveConnect() {
        return getApiClient() != null && getApiClient().isConnected();
    }

    @Override
    public void onSignInSucceeded() {
        super.onSignInSucceeded();
        // Registered only once sign-in has succeeded, so invitations are heard only while
        // connected; super runs first so the parent's handling comes before.
        Games.Invitations.registerInvitationListener(getApiClient(), this);
    }

    public void startQuickGame() {
        // createAutoMatchCriteria(1, 1, 0) asks for exactly one auto-matched opponent with no
        // exclusive-bit mask, which makes a two-player room.
        Games.RealTimeMultiplayer.create(getApiClient(), RoomConfig.builder(this)
                .setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)).build());
    }

    public void button_invite_players() {
        // The picker allows 1 to 3 opponents, so a room made from it holds 2 to 4 players.
        startActivityForResult(Games.RealTimeMultiplayer.getSelectOpponentsIntent(getApiClient(), 1, 3), RC_SELECT_PLAYERS);
    }

    public void button_see_invitations() {
        startActivityForResult(Games.Invitations.getInvitationInboxIntent(getApiClient()), RC_INVITATION_INBOX);
    }

    public void button_accept_popup_invitation() {
        // Does nothing when no invitation is pending; clearing the id afterwards stops a second
        // press from joining the same invitation again.
        if (mIncomingInvitationId != null) {
            acceptInviteToRoom(mIncomingInvitationId);
            mIncomingInvitationId = null;
        }
    }

    void acceptInviteToRoom(String invitationId) {
        Games.RealTimeMultiplayer.join(getApiClient(), RoomConfig.builder(this).setInvitationIdToAccept(invitationId).build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or inbox returns without a room; data is read only after RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == RC_SELECT_PLAYERS) {
            Games.RealTimeMultiplayer.create(getApiClient(), RoomConfig.builder(this)
                    .addPlayersToInvite(data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS)).build());
        } else if (requestCode == RC_INVITATION_INBOX) {
            // The inbox returns the chosen Invitation as a parcelable extra, and its id is joined
            // the same way as a popup invitation.
            Invitation invitation = data.getExtras().getParcelable(Multiplayer.EXTRA_INVITATION);
            acceptInviteToRoom(invitation.getInvitationId());
        }
    }

    public void scoreOnePoint(int value) {
        mScore += value;
        if (mRoom != null) {
            // ByteBuffer writes big-endian by default, so totals of 2 and then 5 become the bytes
            // 00 00 00 02 and 00 00 00 05, which getInt reads back.
            byte[] message = ByteBuffer.allocate(4).putInt(mScore).array();
            for (String participantId : mRoom.getParticipantIds()) {
                if (!participantId.equals(mMyId)) {
                    // An unreliable message may be dropped, but each one carries the whole total,
                    // so a later message makes up for a lost one.
                    Games.RealTimeMultiplayer.sendUnreliableMessage(getApiClient(), message, mRoom.getRoomId(), participantId);
                }
            }
        }
    }

    public void leaveRoom() {
        if (mRoom != null) {
            Games.RealTimeMultiplayer.leave(getApiClient(), this, mRoom.getRoomId());
            // Cleared at once rather than in onLeftRoom, so scoreOnePoint stops sending as soon as
            // leaving starts.
            mRoom = null;
        }
    }

    @Override
    public void onInvitationReceived(Invitation invitation) {
        mIncomingInvitationId = invitation.getInvitationId();
    }

    @Override
    public void onRoomCreated(int statusCode, Room room) {
        keepRoom(statusCode, room);
    }

    @Override
    public void onJoinedRoom(int statusCode, Room room) {
        keepRoom(statusCode, room);
    }

    @Override
    public void onRoomConnected(int statusCode, Room room) {
        keepRoom(statusCode, room);
    }

    @Override
    public void onLeftRoom(int statusCode, String roomId) {
        Log.d("MultiPlayer", "left room " + roomId);
    }

    void keepRoom(int statusCode, Room room) {
        // All three room callbacks come here; on any status other than STATUS_OK, the previous
        // room and id stay and only an error is logged.
        if (statusCode == GamesStatusCodes.STATUS_OK) {
            mRoom = room;
            // Maps the signed-in player's id to the participant id used inside this room, which is
            // the form getParticipantIds lists.
            mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(getApiClient()));
            Log.d("MultiPlayer", "room " + room.getRoomId() + " " + room.getParticipantIds());
        } else {
            Log.e("MultiPlayer", "room error " + statusCode);
        }
    }
}
