package com.lorrovia.sdk.ubform.sdk.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * What a closed form tells the app: the rating given (-1 for none), the page the user left the form on (-1 when
 * the form was completed) and whether the feedback was sent.
 */
class FeedbackResult(val rating: Int, val abandonedPageIndex: Int, val isSent: Boolean) : Parcelable {

    private constructor(source: Parcel) : this(source.readInt(), source.readInt(), source.readByte().toInt() != 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rating)
        dest.writeInt(abandonedPageIndex)
        dest.writeByte((if (isSent) 1 else 0).toByte())
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackResult> = object : Parcelable.Creator<FeedbackResult> {
            override fun createFromParcel(source: Parcel): FeedbackResult = FeedbackResult(source)
            override fun newArray(size: Int): Array<FeedbackResult?> = arrayOfNulls(size)
        }
    }
}
