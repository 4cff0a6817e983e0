/*
 * Converts drawables to bitmaps and tints them through the support library's compat wrapper.
 * toBitmap picks a size, draws into a new ARGB_8888 bitmap, and leaves the drawable's bounds set
 * to that size.
 */
package com.solvarel.common.android.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.v4.graphics.drawable.DrawableCompat

/**
 * A BitmapDrawable hands back its own bitmap without redrawing.
 */
fun Drawable.toBitmap(): Bitmap = if (this is BitmapDrawable) bitmap else when {
    // If neither the intrinsic size nor the bounds are usable, a 1x1 bitmap is made instead.
    !(intrinsicWidth > 0 && intrinsicHeight > 0 || (bounds.width() != 0 && bounds.height() != 0)) -> Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    // Bounds win over intrinsic size; for example, bounds of 48x48 give a 48x48 bitmap even when
    // the intrinsic size is 24x24.
    bounds.width() > 0 || bounds.height() > 0 -> Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
    intrinsicWidth > 0 || intrinsicHeight > 0 -> Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    else -> Bitmap.createBitmap(bounds.width(), bounds.width(), Bitmap.Config.ARGB_8888)
}.also { bitmap ->
    val canvas = Canvas(bitmap)
    // The bounds are reset to the bitmap's size so the drawing fills the whole canvas.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
}

fun Drawable.wrapCompat() = DrawableCompat.wrap(this)

fun Drawable.unwrapCompat() = DrawableCompat.unwrap<Drawable>(this)

fun Drawable.setTintCompat(@ColorInt colorRes: Int) = wrapCompat().also {
    DrawableCompat.setTint(it, colorRes)
}.unwrapCompat()
