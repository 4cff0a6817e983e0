/*
 * Parcelable pair of a result Intent and a result code, which ActivityResultSparseArray stores per
 * request code. writeToParcel writes the Intent first and then the code, and the Parcel
 * constructor reads them back in that order, so both sides must change together.
 */
package com.jaldatro.veon.sdk.flow;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    private final Intent data;
    private final int resultCode;

    public ActivityResult(Intent data,  int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }

    protected ActivityResult(Parcel in) {
        // A null Intent survives the round trip, because writeParcelable and readParcelable carry
        // null through.
        this.data = in.readParcelable(Intent.class.getClassLoader());
        this.resultCode = in.readInt();
    }

    @Override
    public String toString() {
        return "ActivityResult{mData=" + data + ", mResultCode=" + resultCode + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
        dest.writeInt(resultCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ActivityResult> CREATOR = new Parcelable.Creator<ActivityResult>() {
        public ActivityResult createFromParcel(Parcel source) {
            return new ActivityResult(source);
        }

        public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
        }
    };
}
