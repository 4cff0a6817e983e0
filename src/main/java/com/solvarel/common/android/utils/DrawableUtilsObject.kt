package com.solvarel.common.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat

/** The drawable helpers of DrawableUtils.kt, for callers that name the class. */
object DrawableUtils {
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()

    /** Tints the drawable itself with the colour. */
    @JvmStatic
    fun tint(drawable: Drawable, @ColorInt color: Int) {
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), color)
    }

    @JvmStatic
    fun setTint(drawable: Drawable, @ColorInt color: Int) = tint(drawable, color)

    /** A tinted copy of the drawable, leaving the original as it was. */
    @JvmStatic
    fun tintDrawableColor(drawable: Drawable, @ColorInt color: Int): Drawable =
        DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }

    @JvmStatic
    fun tintDrawable(context: Context, drawable: Drawable, @ColorRes colorRes: Int): Drawable =
        tintDrawableColor(drawable, ContextCompat.getColor(context, colorRes))
}
