/*
 * Carries a created invitation between Android components as a Parcelable. writeToParcel writes
 * the code, message and link in that order, and the private Parcel constructor reads them back in
 * the same order, so the two must change together. Only the code is required when building
 * directly; message and link may be null, and null strings survive the parcel round trip.
 */
package com.solvarel.mgm.invite;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvarel.common.Preconditions;

/**
 * A created invitation: its code, the message to send with it and the link that carries the code.
 */
public final class InvitationEssentialData implements Parcelable {
    private final String invitationCode;
    private final String message;
    private final String link;

    public InvitationEssentialData(String invitationCode, String message, String link) {
        this.invitationCode = Preconditions.requireNonNull(invitationCode, "invitationCode");
        this.message = message;
        this.link = link;
    }

    /**
     * This constructor reads fields in writeToParcel's order. Reordering only one side would
     * silently swap message and link, since both are strings.
     */
    private InvitationEssentialData(Parcel in) {
        this.invitationCode = in.readString();
        this.message = in.readString();
        this.link = in.readString();
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invitationCode);
        dest.writeString(message);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    public static final Creator<InvitationEssentialData> CREATOR = new Creator<InvitationEssentialData>() {
        @Override
        public InvitationEssentialData createFromParcel(Parcel source) {
            return new InvitationEssentialData(source);
        }

        @Override
        public InvitationEssentialData[] newArray(int size) {
            return new InvitationEssentialData[size];
        }
    };

    @Override
    public String toString() {
        return "InvitationEssentialData{invitationCode=" + invitationCode + ", message=" + message + ", link=" + link + "}";
    }
}
