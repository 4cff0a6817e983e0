/*
 * Crops a local image file to a crop rectangle given in view coordinates, optionally scaling it
 * down to a size limit, and writes the result as a JPEG through uCrop's native crop task.
 * Factory.create resolves the local paths, reads the EXIF orientation and stores the application
 * context, which cropAndSave later relies on. cropAndSave reads the scale and angle from the view
 * matrix. computeResizeScale turns currentScale into a factor from view units to file pixels.
 * performCrop maps the crop rectangle into file pixels, then either crops and copies EXIF or
 * copies the file unchanged.
 */
package com.solvarel.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import com.solvarel.sharing.media.MediaItemViewModel
import com.solvarel.utils.copyUriToLocalFile
import com.solvarel.utils.getLocalPathFromUri
import com.yalantis.ucrop.task.BitmapCropTask
import com.yalantis.ucrop.util.BitmapLoadUtils
import com.yalantis.ucrop.util.ImageHeaderParser
import com.yalantis.ucrop.util.RectUtils
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class ImageCropper(
    private val inputPath: String,
    private val outputPath: String,
    private val originalExif: ExifInterface,
    private val cropParams: CropParams,
    private val maxSizeX: Int,
    private val maxSizeY: Int,
) {

    /**
     * Set by Factory.create from the EXIF orientation; 90 or 270 degrees make computeResizeScale
     * swap the decoded width and height.
     */
    private var exifDegrees = 0
    private var exifTranslation = 0

    /**
     * Changed in place by each computeResizeScale call and read by performCrop to turn view
     * offsets into file pixels.
     */
    private var currentScale = 1F

    private lateinit var context: Context


    fun cropAndSave() {
        // This must run before performCrop, because it sets currentScale, which performCrop
        // divides by.
        val resizeScale = computeResizeScale(cropParams.imageWidth, cropParams.imageHeight)
        performCrop(getMatrixScale(cropParams.imageMatrix), getMatrixAngle(cropParams.imageMatrix), resizeScale)
    }


    private fun computeResizeScale(resizeX: Int, resizeY: Int): Float {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // Only the bounds are decoded, so no pixel memory is allocated.
        BitmapFactory.decodeFile(inputPath, options)
        val swapSides = exifDegrees == 90 || exifDegrees == 270
        val actualWidth = if (swapSides) options.outHeight else options.outWidth
        val actualHeight = if (swapSides) options.outWidth else options.outHeight

        // Example: a 4000x3000 file shown as a 1000x750 image gives min(4, 4), so currentScale
        // becomes 0.25.
        currentScale /= min(
            actualWidth / resizeX.toFloat(),
            actualHeight / resizeY.toFloat()
        )

        var resizeScale = 1F
        // Resizing applies only when both limits are positive.
        if (maxSizeX > 0 && maxSizeY > 0) {
            val cropWidth: Float = cropParams.cropRect.width() / currentScale
            val cropHeight: Float = cropParams.cropRect.height() / currentScale

            // Example: an 800x600 crop rect at currentScale 0.25 is 3200x2400; with limits of
            // 1600x1600, resizeScale = min(0.5, 0.667) = 0.5 and currentScale becomes 0.5.
            if (cropWidth > maxSizeX || cropHeight > maxSizeY) {
                resizeScale =
                    min(maxSizeX / cropWidth, maxSizeY / cropHeight)
                currentScale /= resizeScale
            }
        }
        return resizeScale
    }

    private fun performCrop(matrixScale: Float, matrixAngle: Float, resizeScale: Float): Boolean {
        // Encapsulate the image rect
        val imageCorners = RectUtils.getCornersFromRect(
            RectF(
                0f,
                0f,
                cropParams.imageWidth.toFloat(),
                cropParams.imageHeight.toFloat()
            )
        )

        // Apply the Matrix to the image corners, giving the current bounds of the image
        val transformedCorners = FloatArray(imageCorners.size)
        // The view matrix maps the four image corners into view space; the bounding box below also
        // covers rotated images.
        cropParams.imageMatrix.mapPoints(transformedCorners, imageCorners)

        // This is the rectangle bounding the current image
        val transformedRect = RectUtils.trapToRect(transformedCorners)

        // Now consider how the bounding box has been cropped
        val cropOffsetX = cropParams.cropRect.left - transformedRect.left
        // Offsets are measured from the bounding box of the transformed image, not from the
        // unrotated image.
        val cropOffsetY = cropParams.cropRect.top - transformedRect.top
        val croppedImageWidth = cropParams.cropRect.width()
        val croppedImageHeight = cropParams.cropRect.height()

        // Find the source parameters of the crop
        val scaledDownCropOffsetX = Math.round(cropOffsetX / (matrixScale * currentScale))
        // Dividing by matrixScale and currentScale turns view offsets into pixels of the resized
        // file. Example: a combined scale of 0.5 turns 100 into 200.
        val scaledDownCropOffsetY = Math.round(cropOffsetY / (matrixScale * currentScale))
        // The crop size is converted in the same way and rounded to whole pixels.
        val scaledDownCropWidth = Math.round(croppedImageWidth / (matrixScale * currentScale))
        val scaledDownCropHeight = Math.round(croppedImageHeight / (matrixScale * currentScale))

        var cropSuccess = false
        // When a downscale is needed, the crop runs even if the crop rect matches the image.
        val shouldCrop = resizeScale < 1F ||
                shouldCrop(transformedRect, matrixAngle, scaledDownCropWidth, scaledDownCropHeight)
        if (shouldCrop) {
            // The native task applies the offset, size, rotation and resize at quality 100 and
            // undoes the EXIF orientation.
            cropSuccess = BitmapCropTask.cropCImg(
                inputPath,
                outputPath,
                scaledDownCropOffsetX,
                scaledDownCropOffsetY,
                scaledDownCropWidth, scaledDownCropHeight,
                matrixAngle,
                resizeScale,
                Bitmap.CompressFormat.JPEG.ordinal,
                100,
                exifDegrees,
                exifTranslation
            )
            // This runs whatever cropSuccess is, and stamps the cropped dimensions into the copied
            // EXIF.
            ImageHeaderParser.copyExif(
                originalExif,
                scaledDownCropWidth,
                scaledDownCropHeight, outputPath
            )
        } else {
            // Nothing to crop: the input is copied to the output as is
            val inputUri: Uri = Uri.parse("file:$inputPath")
            val outputUri: Uri = Uri.parse("file:$outputPath")
            // Needs the context stored by Factory.create; cropSuccess stays false on this path.
            copyUriToLocalFile(context, inputUri, outputUri, false)
        }
        return cropSuccess
    }

    // Cropping happens only with a size limit set, and only if the crop leaves the image bounds or the image is rotated;
    // performCrop also crops when a resize is needed
    private fun shouldCrop(
        transformedRect: RectF,
        matrixAngle: Float,
        croppedWidth: Int,
        croppedHeight: Int
    ): Boolean {
        return if (maxSizeX > 0 && maxSizeY > 0) {
            val pixelError = 1
            // The tolerance grows with the crop size. Example: a 3200-pixel side gives 1 +
            // round(3.2) = 4.
            val allowedPixelError = pixelError + Math.round(
                max(
                    croppedWidth, croppedHeight
                ) / 1000f
            )
            // Any rotation forces a crop, even when the edges line up.
            exceedsPixelError(transformedRect, allowedPixelError) || matrixAngle != 0F
        } else
            false
    }

    /**
     * This is the length of the mapped x unit vector, so rotation does not affect it. Example:
     * rotating 90 degrees at scale 2 gives MSCALE_X 0 and MSKEW_Y 2, so the result is 2.
     */
    private fun getMatrixScale(matrix: Matrix): Float {
        return sqrt(
            getMatrixValue(matrix, Matrix.MSCALE_X).toDouble().pow(2.0)
                    + getMatrixValue(matrix, Matrix.MSKEW_Y).toDouble()
                .pow(2.0)
        ).toFloat()
    }

    /**
     * For a rotation by θ, MSKEW_X is -s·sinθ and MSCALE_X is s·cosθ, so the negated atan2 gives
     * θ. Example: at 90 degrees, atan2(-2, 0) is -90 degrees, returned as 90.
     */
    private fun getMatrixAngle(matrix: Matrix): Float {
        return (-(atan2(
            getMatrixValue(matrix, Matrix.MSKEW_X).toDouble(),
            getMatrixValue(matrix, Matrix.MSCALE_X).toDouble()
        ) * (180 / Math.PI))).toFloat()
    }

    private fun getMatrixValue(matrix: Matrix, valueIndex: Int): Float {
        // All nine values are copied on every call.
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        return matrixValues[valueIndex]
    }

    /**
     * This is true if any edge of the crop rect is further than pixelError view units from the
     * image bounds.
     */
    private fun exceedsPixelError(currentImageRect: RectF, pixelError: Int): Boolean {
        return (abs(cropParams.cropRect.left - currentImageRect.left) > pixelError
                || abs(cropParams.cropRect.top - currentImageRect.top) > pixelError
                || abs(cropParams.cropRect.bottom - currentImageRect.bottom) > pixelError
                || abs(cropParams.cropRect.right - currentImageRect.right) > pixelError)
    }


    companion object Factory {
        fun create(
            context: Context,
            item: MediaItemViewModel,
            cropParams: CropParams,
            maxSizeX: Int,
            maxSizeY: Int
        ): ImageCropper {
            val inputUri = Uri.parse(item.inputUri)
            val inputPath = getLocalPathFromUri(context, inputUri)

            val outputUri = Uri.parse(item.outputUri)
            val outputPath = getLocalPathFromUri(context, outputUri)

            // Only the input path is checked here, because the input EXIF must be read from a file
            // path.
            if (inputPath == null) {
                throw IllegalArgumentException("Cannot get local input path")
            }
            val originalExif = ExifInterface(inputPath)
            val cropper = ImageCropper(
                inputPath,
                outputPath,
                originalExif,
                cropParams,
                maxSizeX,
                maxSizeY,
            )
            // The orientation is read again through the input URI by uCrop, separately from
            // originalExif.
            val exifOrientation = BitmapLoadUtils.getExifOrientation(
                context, Uri.parse(item.inputUri)
            )
            cropper.exifDegrees = BitmapLoadUtils.exifToDegrees(exifOrientation)
            cropper.exifTranslation = BitmapLoadUtils.exifToTranslation(exifOrientation)

            // The application context is used later by copyUriToLocalFile in performCrop.
            cropper.context = context.applicationContext

            return cropper
        }
    }
}
