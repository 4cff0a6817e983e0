package com.solvarel.utils.avatars

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.Resource

/**
 * What an avatar transformation gives back when it has no source bitmap: one transparent pixel,
 * made on first use and never recycled.
 */
object EmptyBitmapResource : Resource<Bitmap> {

    private val bitmap: Bitmap by lazy { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }

    override fun get(): Bitmap = bitmap

    override fun getSize(): Int = 4

    override fun recycle() {
        // Shared by every caller, so it is kept.
    }
}
