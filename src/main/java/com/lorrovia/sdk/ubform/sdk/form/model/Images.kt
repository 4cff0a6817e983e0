/*
 * Keeps two drawable resource ids for the rating steps and carries them across a Parcel as two
 * ints. Zero marks an id as unset: each getter turns 0 into null, and hasCustomRatingImages is
 * true only when both ids are non-zero.
 */
package com.lorrovia.sdk.ubform.sdk.form.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Custom images of the form: the drawables of a full and an empty rating step (0 when not given).
 */
open class Images(private val fullRatingImage: Int = 0, private val emptyRatingImage: Int = 0) : Parcelable {

    /**
     * Reads the full id, then the empty id, the order writeToParcel writes them in; swapping
     * either side exchanges the two images.
     */
    protected constructor(source: Parcel) : this(source.readInt(), source.readInt())

    fun hasCustomRatingImages(): Boolean = fullRatingImage != 0 && emptyRatingImage != 0

    fun getFullRatingImage(): Int? = fullRatingImage.takeIf { it != 0 }

    fun getEmptyRatingImage(): Int? = emptyRatingImage.takeIf { it != 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(fullRatingImage)
        dest.writeInt(emptyRatingImage)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Images> = object : Parcelable.Creator<Images> {
            override fun createFromParcel(source: Parcel): Images = Images(source)
            override fun newArray(size: Int): Array<Images?> = arrayOfNulls(size)
        }
    }
}
