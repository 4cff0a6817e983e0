/*
 * Glide hands each loaded PaletteBitmap, or null on clearing, to setResource, which updates the
 * wrapped ImageView in place.
 */
package com.solvarel.common.android.utils.palette

import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * Показывает картинку и задает фоном цвет из ее палитры
 */
class DominantBackgroundImageViewTarget(imageView: ImageView) : ImageViewTarget<PaletteBitmap>(
    imageView
) {
    override fun setResource(resource: PaletteBitmap?) {
        view.setImageBitmap(resource?.bitmap)
        // A missing resource, palette or dominant swatch falls back to 0, a transparent
        // background.
        val defaultColor = resource?.palette?.dominantSwatch?.rgb ?: 0
        view.setBackgroundColor(defaultColor)
    }
}
