package com.lorrovia.sdk.ubform.sdk.form.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * The app's name and the intent that opens its store page, for the invitation to rate the app.
 */
class PlayStoreInfo(val appName: String, val intent: Intent) : Parcelable {

    private constructor(source: Parcel) : this(source.readString() ?: "", source.readParcelable<Intent>(Intent::class.java.classLoader)!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appName)
        dest.writeParcelable(intent, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayStoreInfo> = object : Parcelable.Creator<PlayStoreInfo> {
            override fun createFromParcel(source: Parcel): PlayStoreInfo = PlayStoreInfo(source)
            override fun newArray(size: Int): Array<PlayStoreInfo?> = arrayOfNulls(size)
        }
    }
}
