// Stand-in for Google Play Games services (not the real library): what a room is made or joined
// with.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public final class RoomConfig {
    static final String MIN_AUTOMATCH_PLAYERS = "min_automatch_players";

    final RoomUpdateListener listener;
    final ArrayList<String> invitedPlayerIds = new ArrayList<>();
    Bundle autoMatchCriteria;
    String invitationId;

    private RoomConfig(RoomUpdateListener listener) {
        this.listener = listener;
    }

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(new RoomConfig(listener));
    }

    /**
     * This stub stores only the minimum, and maxAutoMatchPlayers and exclusiveBitMask are ignored,
     * whereas the Play Games bundle also carries the maximum and the bit mask.
     */
    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers,
                                                 long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt(MIN_AUTOMATCH_PLAYERS, minAutoMatchPlayers);
        return criteria;
    }

    public static final class Builder {
        private final RoomConfig config;

        private Builder(RoomConfig config) {
            this.config = config;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            config.autoMatchCriteria = criteria;
            return this;
        }

        public Builder addPlayersToInvite(ArrayList<String> playerIds) {
            config.invitedPlayerIds.addAll(playerIds);
            return this;
        }

        public Builder setInvitationIdToAccept(String invitationId) {
            config.invitationId = invitationId;
            return this;
        }

        public RoomConfig build() {
            return config;
        }
    }
}
