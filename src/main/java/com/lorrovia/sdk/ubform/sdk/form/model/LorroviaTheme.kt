/*
 * Bundles Colors, Fonts and Images into a Parcelable theme and lazily builds a three-layer
 * rating-bar drawable from the custom rating images. Builder supplies defaults for any part left
 * unset, and parceling writes and reads the three parts in the same order. The drawable is cached
 * in a field that writeToParcel does not write, so an unparceled theme rebuilds it the first time
 * it is requested.
 */
package com.lorrovia.sdk.ubform.sdk.form.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Parcel
import android.os.Parcelable
import com.lorrovia.sdk.ubform.utils.ui.DimensionUtils

open class LorroviaTheme private constructor(val colors: Colors, val fonts: Fonts, val images: Images) : Parcelable {

    /**
     * Filled by setCustomRatingBarDrawable; it stays null until first requested, or permanently
     * when Images has no custom rating images.
     */
    private var customRatingBarDrawable: LayerDrawable? = null

    /**
     * Reads colors, fonts and images in the order writeToParcel wrote them; the !! makes a missing
     * part throw NullPointerException rather than produce a partly built theme.
     */
    protected constructor(source: Parcel) : this(source.readParcelable<Colors>(Colors::class.java.classLoader)!!, source.readParcelable<Fonts>(Fonts::class.java.classLoader)!!, source.readParcelable<Images>(Images::class.java.classLoader)!!)

    /**
     * A cached drawable is returned as is, even to a caller with a different context, since it was
     * built with the resources of the first caller's context.
     */
    fun getCustomRatingBarDrawable(context: Context): LayerDrawable? {
        return if (customRatingBarDrawable != null) {
            customRatingBarDrawable
        } else if (images.hasCustomRatingImages()) {
            setCustomRatingBarDrawable(context)
            customRatingBarDrawable
        } else {
            null
        }
    }

    private fun setCustomRatingBarDrawable(context: Context) {
        if (images.hasCustomRatingImages()) {
            // rating icons are scaled to 50 x 50 dp
            val width = DimensionUtils.dpToPx(context, 50)
            val height = DimensionUtils.dpToPx(context, 50)
            // These !! depend on the hasCustomRatingImages check just above.
            val full = BitmapFactory.decodeResource(context.resources, images.getFullRatingImage()!!)
            val empty = BitmapFactory.decodeResource(context.resources, images.getEmptyRatingImage()!!)
            val fullDrawable = BitmapDrawable(context.resources, Bitmap.createScaledBitmap(full, width, height, true))
            val emptyDrawable = BitmapDrawable(context.resources, Bitmap.createScaledBitmap(empty, width, height, true))

            // The same empty-image drawable serves as both the background and secondary-progress
            // layers, and the full image is on top as progress; the ids set below are the standard
            // Android progress-drawable layer ids.
            customRatingBarDrawable = LayerDrawable(arrayOf<Drawable>(emptyDrawable, emptyDrawable, fullDrawable))
            customRatingBarDrawable!!.setId(0, android.R.id.background)
            customRatingBarDrawable!!.setId(1, android.R.id.secondaryProgress)
            customRatingBarDrawable!!.setId(2, android.R.id.progress)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(colors, 0)
        dest.writeParcelable(fonts, 0)
        dest.writeParcelable(images, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LorroviaTheme> = object : Parcelable.Creator<LorroviaTheme> {
            override fun createFromParcel(source: Parcel): LorroviaTheme {
                return LorroviaTheme(source)
            }

            override fun newArray(size: Int): Array<LorroviaTheme?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each part starts from a default, so build works with no setter called.
     */
    class Builder {
        private var colors: Colors = Colors.Builder().build()
        private var fonts: Fonts = Fonts()
        private var images: Images = Images()
        fun setColors(colors: Colors): Builder {
            this.colors = colors
            return this
        }

        fun setFonts(fonts: Fonts): Builder {
            this.fonts = fonts
            return this
        }

        fun setImages(images: Images): Builder {
            this.images = images
            return this
        }

        fun build(): LorroviaTheme {
            return LorroviaTheme(colors, fonts, images)
        }
    }
}
