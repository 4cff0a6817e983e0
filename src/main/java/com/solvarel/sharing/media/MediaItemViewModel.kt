package com.solvarel.sharing.media

import android.os.Parcel
import android.os.Parcelable

/**
 * A picked image or video: where it is read from, where its edited copy goes, and whether it is
 * the selected item of the media collection.
 */
class MediaItemViewModel(
    val inputUri: String,
    val outputUri: String,
    val type: MediaType,
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * The thumbnail shows the original media.
     */
    val thumbnailUrl: String
        get() = inputUri

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        MediaType.values()[parcel.readInt()],
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inputUri)
        parcel.writeString(outputUri)
        parcel.writeInt(type.ordinal)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItemViewModel) return false
        return inputUri == other.inputUri && outputUri == other.outputUri && type == other.type
    }

    override fun hashCode(): Int = (inputUri.hashCode() * 31 + outputUri.hashCode()) * 31 + type.hashCode()

    override fun toString() = "MediaItemViewModel(inputUri=$inputUri, outputUri=$outputUri, type=$type, isSelected=$isSelected)"

    companion object CREATOR : Parcelable.Creator<MediaItemViewModel> {
        override fun createFromParcel(parcel: Parcel) = MediaItemViewModel(parcel)

        override fun newArray(size: Int): Array<MediaItemViewModel?> = arrayOfNulls(size)
    }
}
