package com.solvarel.media

import android.graphics.Matrix
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

/**
 * How the user cropped one image in the editor: the size of the image as shown, the matrix it was
 * shown through, the crop rectangle and the overlay's frame, both in view coordinates.
 */
class CropParams(
        val imageWidth: Int,
        val imageHeight: Int,
        val imageMatrix: Matrix,
        val cropRect: RectF,
        val viewRect: RectF
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageWidth)
        parcel.writeInt(imageHeight)
        val values = FloatArray(9)
        imageMatrix.getValues(values)
        parcel.writeFloatArray(values)
        parcel.writeParcelable(cropRect, flags)
        parcel.writeParcelable(viewRect, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CropParams> {
        override fun createFromParcel(parcel: Parcel): CropParams {
            val width = parcel.readInt()
            val height = parcel.readInt()
            val values = FloatArray(9)
            parcel.readFloatArray(values)
            val matrix = Matrix().apply { setValues(values) }
            val cropRect = parcel.readParcelable<RectF>(RectF::class.java.classLoader) ?: RectF()
            val viewRect = parcel.readParcelable<RectF>(RectF::class.java.classLoader) ?: RectF()
            return CropParams(width, height, matrix, cropRect, viewRect)
        }

        override fun newArray(size: Int): Array<CropParams?> = arrayOfNulls(size)
    }
}
