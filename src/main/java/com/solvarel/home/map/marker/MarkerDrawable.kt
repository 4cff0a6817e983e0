package com.solvarel.home.map.marker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * A drawable a map marker is painted from; [toBitmap] renders it at its intrinsic size.
 */
abstract class MarkerDrawable : Drawable() {

    fun toBitmap(): Bitmap {
        val width = Math.max(1, intrinsicWidth)
        val height = Math.max(1, intrinsicHeight)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, width, height)
        draw(canvas)
        return bitmap
    }
}
