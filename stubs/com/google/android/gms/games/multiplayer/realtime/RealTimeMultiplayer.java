// Stand-in for Google Play Games services' real-time multiplayer (not the real library; the
// game's server is not rebuilt): rooms are made from the request at once and the listener is told
// on the main thread; a message sent to a player is kept for that player, so a run can read it.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealTimeMultiplayer {
    public final Map<String, Room> rooms = new HashMap<>();
    public final Map<String, List<byte[]>> received = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int count;

    public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
        return new Intent("com.google.android.gms.games.SHOW_SELECT_OPPONENTS")
                .putExtra("minPlayers", minPlayers).putExtra("maxPlayers", maxPlayers);
    }

    public void create(GoogleApiClient client, RoomConfig config) {
        List<String> players = new ArrayList<>(config.invitedPlayerIds);
        // Fills auto-match slots at once with made-up ids, using only the minimum count, whereas
        // the real service matches actual players.
        int autoMatched = config.autoMatchCriteria == null ? 0
                : config.autoMatchCriteria.getInt(RoomConfig.MIN_AUTOMATCH_PLAYERS);
        for (int i = 1; i <= autoMatched; i++) {
            players.add("auto-" + i);
        }
        open(client, config.listener, players, true);
    }

    public void join(GoogleApiClient client, final RoomConfig config) {
        Invitation invitation = Games.Invitations.pending.remove(config.invitationId);
        if (invitation == null) {
            main.post(() -> config.listener.onJoinedRoom(GamesStatusCodes.STATUS_INTERNAL_ERROR, null));
        } else {
            List<String> players = new ArrayList<>();
            players.add(invitation.getInviterId());
            open(client, config.listener, players, false);
        }
    }

    private void open(GoogleApiClient client, final RoomUpdateListener listener, List<String> others,
                      final boolean created) {
        others.add(0, Games.Players.getCurrentPlayerId(client));
        final Room room = new Room("room-" + (++count), others);
        rooms.put(room.getRoomId(), room);
        main.post(() -> {
            if (created) {
                listener.onRoomCreated(GamesStatusCodes.STATUS_OK, room);
            } else {
                listener.onJoinedRoom(GamesStatusCodes.STATUS_OK, room);
            }
            // Reports the room connected right after creating or joining it; the real service
            // waits until participants connect.
            listener.onRoomConnected(GamesStatusCodes.STATUS_OK, room);
        });
    }

    public void leave(GoogleApiClient client, final RoomUpdateListener listener, final String roomId) {
        rooms.remove(roomId);
        main.post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId));
    }

    public int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId,
                                     String recipientParticipantId) {
        received.computeIfAbsent(recipientParticipantId, id -> new ArrayList<>()).add(messageData);
        return 0;
    }
}
