package com.solvarel.media

import android.os.Parcel
import android.os.Parcelable

/**
 * The crop of one media item, keyed by the item's id, as the editor hands it back in its result.
 */
class CropParamsWrapper(
        val id: String,
        val cropParams: CropParams
) : Parcelable {

    val key: String
        get() = id

    val value: CropParams
        get() = cropParams

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(cropParams, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CropParamsWrapper> {
        override fun createFromParcel(parcel: Parcel): CropParamsWrapper =
                CropParamsWrapper(
                        parcel.readString() ?: "",
                        parcel.readParcelable(CropParams::class.java.classLoader)!!
                )

        override fun newArray(size: Int): Array<CropParamsWrapper?> = arrayOfNulls(size)
    }
}
