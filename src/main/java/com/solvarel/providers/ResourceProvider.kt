package com.solvarel.providers

import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.StringRes

/**
 * The app's resources for code that holds no Context: texts and colours looked up by id.
 */
interface ResourceProvider {

    fun getString(@StringRes resId: Int): String

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String

    @ColorInt
    fun getColor(@ColorRes resId: Int): Int
}
