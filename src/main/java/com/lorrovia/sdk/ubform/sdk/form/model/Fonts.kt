package com.lorrovia.sdk.ubform.sdk.form.model

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.content.res.ResourcesCompat

/**
 * The form's font (a font resource of the app, 0 for the system font) and text size in sp.
 */
open class Fonts(private val fontResource: Int = 0, private val textSize: Float = DEFAULT_TEXT_SIZE) : Parcelable {

    private var typeface: Typeface? = null

    protected constructor(source: Parcel) : this(source.readInt(), source.readFloat())

    /**
     * Loads the font resource; throws (Resources.NotFoundException) when the app has no such font.
     */
    fun applyFonts(context: Context) {
        if (fontResource != 0) {
            typeface = ResourcesCompat.getFont(context, fontResource)
        }
    }

    /** The loaded font, or null for the system font. */
    fun getTypeface(): Typeface? = typeface

    fun getTextSize(): Float = textSize

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(fontResource)
        dest.writeFloat(textSize)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val DEFAULT_TEXT_SIZE = 16f

        @JvmField
        val CREATOR: Parcelable.Creator<Fonts> = object : Parcelable.Creator<Fonts> {
            override fun createFromParcel(source: Parcel): Fonts = Fonts(source)
            override fun newArray(size: Int): Array<Fonts?> = arrayOfNulls(size)
        }
    }
}
