package com.solvarel.common.android.utils

import android.content.Context
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils as SupportColorUtils

/** Colour helpers. */
object ColorUtils {

    /** The colour resource with its alpha set to [alpha] (0 transparent to 1 opaque). */
    @JvmStatic
    fun getColorWithAlpha(context: Context, @ColorRes colorRes: Int, alpha: Float): Int =
            SupportColorUtils.setAlphaComponent(
                    ContextCompat.getColor(context, colorRes),
                    Math.round(alpha.coerceIn(0f, 1f) * 255)
            )
}
