/*
 * Adapts Glide's decoded bitmaps to PaletteBitmap by building a palette from each bitmap inside
 * transcode. The result is wrapped in a Resource that Glide sizes and releases like a plain
 * bitmap. When that resource is released, its bitmap goes back to the shared pool.
 */
package com.solvarel.common.android.utils.palette

import android.content.Context
import android.graphics.Bitmap
import android.support.v7.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.Util

/**
 * Lets Glide hand out a loaded bitmap with its palette, which is generated on Glide's worker
 * thread.
 */
class PaletteBitmapTranscoder(context: Context) : ResourceTranscoder<Bitmap, PaletteBitmap> {

    /**
     * The pool comes from the Glide singleton when the transcoder is built, and recycle offers
     * bitmaps back to it.
     */
    private val bitmapPool: BitmapPool = Glide.get(context).bitmapPool

    override fun transcode(toTranscode: Resource<Bitmap>): Resource<PaletteBitmap> {
        val bitmap = toTranscode.get()
        // generate() runs synchronously and scans the bitmap's pixels, so every transcode pays
        // that cost before returning.
        val palette = Palette.from(bitmap).generate()
        return PaletteBitmapResource(PaletteBitmap(bitmap, palette), bitmapPool)
    }

    /**
     * The id is fixed, so every instance reports the same one and Glide treats them as the same
     * transcoder.
     */
    override fun getId(): String = PaletteBitmapTranscoder::class.java.name

    private class PaletteBitmapResource(
            private val paletteBitmap: PaletteBitmap,
            private val bitmapPool: BitmapPool
    ) : Resource<PaletteBitmap> {

        override fun get(): PaletteBitmap = paletteBitmap

        /**
         * Only the bitmap's bytes are counted; the palette adds nothing to the size Glide budgets
         * for.
         */
        override fun getSize(): Int = Util.getBitmapByteSize(paletteBitmap.bitmap)

        override fun recycle() {
            // put returns false when the pool won't take the bitmap, and then it is recycled
            // directly. Either way, the PaletteBitmap must not be drawn after this.
            if (!bitmapPool.put(paletteBitmap.bitmap)) {
                paletteBitmap.bitmap.recycle()
            }
        }
    }
}
