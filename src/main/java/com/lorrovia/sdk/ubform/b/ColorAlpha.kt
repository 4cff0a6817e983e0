package com.lorrovia.sdk.ubform.b

import android.graphics.Color

object ColorAlpha {

    /**
     * The colour with its alpha set to [alpha] (0 to 1) of full opacity; red, green and blue kept.
     */
    @JvmStatic
    fun applyAlpha(color: Int, alpha: Float): Int =
        Color.argb(Math.round(255 * alpha.coerceIn(0f, 1f)), Color.red(color), Color.green(color), Color.blue(color))
}
