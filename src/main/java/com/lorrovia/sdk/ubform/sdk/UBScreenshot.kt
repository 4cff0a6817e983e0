/*
 * Holds a screenshot as either base64 text or a content URI string and turns it into a base64 PNG
 * string or a Bitmap on demand. It is Parcelable: the source string and then the enum ordinal are
 * written, and the Parcel constructor reads them back in that same order. URI sources are decoded
 * in two passes, first for bounds only and then for pixels, scaled toward the display's shorter
 * side and given rounded corners. Errors on the URI path are logged rather than thrown.
 */
package com.lorrovia.sdk.ubform.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import com.lorrovia.sdk.ubform.sdk.field.UBScreenshotType
import com.lorrovia.sdk.ubform.utils.Logger
import java.io.ByteArrayOutputStream
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

open class UBScreenshot(private val imageSource: String,
                        private val type: UBScreenshotType) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UBScreenshot> = object : Parcelable.Creator<UBScreenshot> {

            override fun createFromParcel(source: Parcel): UBScreenshot {
                return UBScreenshot(source)
            }

            override fun newArray(size: Int): Array<UBScreenshot?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads in the order writeToParcel writes; because the type travels as an ordinal, reordering
     * UBScreenshotType constants changes what existing parcels decode to.
     */
    constructor(source: Parcel) : this(
            imageSource = source.readString()!!,
            type = UBScreenshotType.values()[source.readInt()]
    )

    fun getBase64Encoded(context: Context): String? {
        return when (type) {
            // BASE64 text is returned unchanged, with no check that it decodes.
            UBScreenshotType.BASE64 -> return imageSource
            UBScreenshotType.URI -> try {
                ByteArrayOutputStream().use { byteArrayOutputStream ->
                    val bitmap = createBitmapFromUri(context, Uri.parse(imageSource)) ?: return null
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                    Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
                }
            } catch (exp: Exception) {
                Logger.logError("Error encoding screenshot to base64. Type:${type.name}, Value:$imageSource")
                null
            }
        }
    }

    fun getBitmap(context: Context): Bitmap? {
        return when (type) {
            UBScreenshotType.BASE64 -> {
                // A malformed string makes Base64.decode throw, and nothing here catches it;
                // undecodable bytes make decodeByteArray return null.
                val screenshotBytes = Base64.decode(imageSource, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(screenshotBytes, 0, screenshotBytes.size)
            }

            UBScreenshotType.URI -> return createBitmapFromUri(context, Uri.parse(imageSource))
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageSource)
        dest.writeInt(type.ordinal)
    }

    private fun createBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        // Keeps the last decoded bitmap, so a failed resize still returns the unscaled image
        var bitmap: Bitmap? = null
        try {
            context.contentResolver.openInputStream(uri).use { boundsStream ->
                val windowSize = getPointWithDisplaySize(context)
                val optionsNoSize = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                // With inJustDecodeBounds only outWidth/outHeight are filled, but the stream is
                // consumed, so a second stream is opened below.
                BitmapFactory.decodeStream(boundsStream, null, optionsNoSize)

                val options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                    inSampleSize = getSamplingScale(optionsNoSize, windowSize)
                    inScaled = true
                    // The decoder scales by inTargetDensity/inDensity. Example: a 4000x3000 image
                    // on a 1080x2340 display samples by 2, giving inDensity 1500 and target 1080,
                    // so about 1440x1080 is decoded.
                    inDensity = min(optionsNoSize.outWidth, optionsNoSize.outHeight) / inSampleSize
                    inTargetDensity = min(windowSize.x, windowSize.y)
                }

                context.contentResolver.openInputStream(uri).use {
                    bitmap = BitmapFactory.decodeStream(it, null, options)
                    // If decoding returns null, the !! throws, the catch logs it and null is
                    // returned.
                    bitmap = resizeBitmap(bitmap!!, min(windowSize.x, windowSize.y))
                }
            }
            return bitmap
        } catch (exp: Exception) {
            Logger.logError("Create bitmap from URI exception ${Log.getStackTraceString(exp)}")
        }
        return bitmap
    }

    private fun getPointWithDisplaySize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    private fun getSamplingScale(options: BitmapFactory.Options, windowSize: Point): Int {
        // Both image sides are compared against the display height.
        if (options.outHeight > windowSize.y || options.outWidth > windowSize.y) {
            val heightRatio = windowSize.y.toDouble() / max(options.outHeight, options.outWidth).toDouble()
            val logHalfRatio = ln(0.5)
            // Yields 2^ceil(log2(longest side / display height)); 4000 against 2340 gives
            // ceil(0.77) = 1, so a sample size of 2.
            return 2.0.pow(ceil(ln(heightRatio) / logHalfRatio).toInt()).toInt()
        }
        return 1
    }

    private fun resizeBitmap(bitmap: Bitmap, newWidth: Int): Bitmap {
        // Keeps the aspect ratio with integer division; 1440x1080 resized to width 1080 gives
        // height 810.
        val height = newWidth * bitmap.height / bitmap.width
        // extractThumbnail centre-crops to the exact size; since the ratio already matches, this
        // effectively only scales.
        val screenshot = ThumbnailUtils.extractThumbnail(bitmap, newWidth, height)
        return applyRoundedCornersToBitmap(screenshot)
    }

    private fun applyRoundedCornersToBitmap(bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = 0xFF424242.toInt()
        // The opaque 20px rounded rectangle is a mask; only its alpha matters.
        canvas.drawRoundRect(rectF, 20f, 20f, paint)
        // SRC_IN keeps bitmap pixels only where the mask was drawn, leaving the corners
        // transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }
}
