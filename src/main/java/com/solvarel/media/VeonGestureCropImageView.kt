/*
 * Extends the uCrop gesture image view so that a saved image matrix and crop rectangle are
 * reapplied after the image is laid out, and so that the current crop rectangle can be read.
 * restoreCropState only stores values, and onImageLaidOut applies them once a drawable exists.
 * setImageUri decodes the image in the background and, on success, writes the input path, output
 * path and EXIF data into private base-class fields by reflection before showing the bitmap.
 */
package com.solvarel.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import com.jaldatro.common.logging.Logger
import com.yalantis.ucrop.callback.BitmapLoadCallback
import com.yalantis.ucrop.model.ExifInfo
import com.yalantis.ucrop.util.BitmapLoadUtils
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.TransformImageView

class VeonGestureCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GestureCropImageView(context, attrs, defStyle) {

    /**
     * A non-null value means a restore is pending; it is cleared once applied, so each
     * restoreCropState call takes effect at most once.
     */
    private var savedMatrix: Matrix? = null
    private var setCropViewRect: ((RectF) -> Unit)? = null
    private var cropViewRect: RectF? = null
    private var savedCropRect: RectF? = null

    override fun onImageLaidOut() {
        super.onImageLaidOut()
        if (savedMatrix != null && drawable != null) {
            imageMatrix = savedMatrix
            savedMatrix = null
            // The callback and setCropRect run only when both were stored, and only on the layout
            // that applied the matrix.
            setCropViewRect?.let { action ->
                cropViewRect?.let {
                    action(it)
                    setCropRect(it)
                }
            }
        }
    }

    fun restoreCropState(
        matrix: Matrix,
        rect: RectF,
        cropRect: RectF,
        callback: (RectF) -> Unit
    ) {
        savedMatrix = matrix
        cropViewRect = rect
        savedCropRect = cropRect
        setCropViewRect = callback

    }

    fun getCropRect(): RectF {
        val field = CropImageView::class.java.getDeclaredField("mCropRect") ?: return RectF()
        field.isAccessible = true
        // This is the base class's own RectF instance, not a copy, so changing it changes the
        // view's crop rectangle.
        return field.get(this) as RectF
    }

    override fun setImageUri(imageUri: Uri, outputUri: Uri?) {
        val maxBitmapSize = maxBitmapSize

        // The same maxBitmapSize limits both the width and the height of the decoded bitmap.
        BitmapLoadUtils.decodeBitmapInBackground(context, imageUri, outputUri, maxBitmapSize, maxBitmapSize,
            object : BitmapLoadCallback {

                override fun onBitmapLoaded(
                    bitmap: Bitmap,
                    exifInfo: ExifInfo,
                    imageInputPath: String,
                    imageOutputPath: String?
                ) {
                    // Paths, EXIF data and the decoded flag are set before setImageBitmap, so they
                    // are in place when the bitmap is applied.
                    assignParams(exifInfo, imageInputPath, imageOutputPath)
                    mBitmapDecoded = true
                    setImageBitmap(bitmap)
                    if (mTransformImageListener != null) {
                        mTransformImageListener.onLoadComplete()
                    }
                }

                override fun onFailure(bitmapWorkerException: Exception) {
                    Logger.e(
                        "onFailure: setImageUri",
                        bitmapWorkerException
                    )
                    if (mTransformImageListener != null) {
                        mTransformImageListener.onLoadFailure(bitmapWorkerException)
                    }
                }
            })
    }

    private fun assignParams(exifInfo: ExifInfo, imageInputPath: String, imageOutputPath: String?) {
        val inputPathField =
                TransformImageView::class.java.getDeclaredField("mImageInputPath") ?: return
        val outputPathField =
                TransformImageView::class.java.getDeclaredField("mImageOutputPath") ?: return
        val exifField = TransformImageView::class.java.getDeclaredField("mExifInfo") ?: return

        inputPathField.isAccessible = true
        outputPathField.isAccessible = true
        exifField.isAccessible = true

        inputPathField.set(this, imageInputPath)
        outputPathField.set(this, imageOutputPath)
        exifField.set(this, exifInfo)
    }
}
