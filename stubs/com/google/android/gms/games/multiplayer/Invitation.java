// Stand-in for Google Play Games services (not the real library): an invitation to another
// player's room.
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No CREATOR field, unlike the real class.
 */
public class Invitation implements Parcelable {
    private final String invitationId;
    private final String inviterId;

    Invitation(String invitationId, String inviterId) {
        this.invitationId = invitationId;
        this.inviterId = inviterId;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public String getInviterId() {
        return inviterId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invitationId);
        dest.writeString(inviterId);
    }
}
