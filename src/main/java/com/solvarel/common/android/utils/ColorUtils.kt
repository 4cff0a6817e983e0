package com.solvarel.common.android.utils

import android.content.Context
import android.graphics.Color
import android.support.v4.graphics.ColorUtils
import com.solvarel.common.android.view.getColorCompat

fun Context.getColorWithAlphaCompatRes(colorRes: Int, alpha: Float) = getColorCompat(colorRes).getColorWithAlphaCompat(alpha)

/**
 * Scales the existing alpha rather than replacing it: alpha 200 with 0.5 gives 100.
 */
fun Int.getColorWithAlphaCompat(alpha: Float)= ColorUtils.setAlphaComponent(this, Math.round(Color.alpha(this) * alpha))
