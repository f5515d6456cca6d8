// Stand-in for Google Play Games services (not the real library): a real-time room and the ids of
// the players in it.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;
import java.util.List;

public class Room {
    private final String roomId;
    private final ArrayList<String> participantIds = new ArrayList<>();

    Room(String roomId, List<String> playerIds) {
        this.roomId = roomId;
        for (String playerId : playerIds) {
            participantIds.add("p_" + playerId);
        }
    }

    public String getRoomId() {
        return roomId;
    }

    public ArrayList<String> getParticipantIds() {
        return participantIds;
    }

    public String getParticipantId(String playerId) {
        return participantIds.contains("p_" + playerId) ? "p_" + playerId : null;
    }
}
