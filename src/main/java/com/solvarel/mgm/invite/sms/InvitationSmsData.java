/*
 * Parcelable pair of invitation data and SMS text, so it can travel in an Intent or Bundle between
 * screens. The public constructor rejects nulls. The Parcel constructor reads the fields back in
 * the order writeToParcel wrote them, and CREATOR is what Android uses to rebuild instances.
 */
package com.solvarel.mgm.invite.sms;

import static com.solvarel.common.Preconditions.requireNonNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvarel.mgm.invite.InvitationEssentialData;

/**
 * A created invitation and the SMS text that carries it, handed from the friends picker to the
 * send screen.
 */
public final class InvitationSmsData implements Parcelable {
    private final InvitationEssentialData essentialData;
    private final String smsText;

    public InvitationSmsData(InvitationEssentialData essentialData, String smsText) {
        this.essentialData = requireNonNull(essentialData);
        this.smsText = requireNonNull(smsText);
    }

    /**
     * No null checks here. The read order (parcelable first, then string) must match
     * writeToParcel, or the fields come back misaligned.
     */
    private InvitationSmsData(Parcel in) {
        this.essentialData = in.readParcelable(InvitationEssentialData.class.getClassLoader());
        this.smsText = in.readString();
    }

    public InvitationEssentialData getEssentialData() {
        return essentialData;
    }

    public String getSmsText() {
        return smsText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(essentialData, flags);
        dest.writeString(smsText);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so renaming it breaks
     * restoring.
     */
    public static final Creator<InvitationSmsData> CREATOR = new Creator<InvitationSmsData>() {
        @Override
        public InvitationSmsData createFromParcel(Parcel source) {
            return new InvitationSmsData(source);
        }

        @Override
        public InvitationSmsData[] newArray(int size) {
            return new InvitationSmsData[size];
        }
    };
}
