package com.jaldatro.common.utils

import android.content.Context
import android.view.View

/**
 * The soft keyboard helpers under the package some callers import; see [com.jaldatro.common.util.KeyboardUtils].
 */
object KeyboardUtils {

    @JvmStatic
    fun showKeyboard(view: View) = com.jaldatro.common.util.KeyboardUtils.showKeyboard(view)

    @JvmStatic
    fun hideKeyboard(view: View) = com.jaldatro.common.util.KeyboardUtils.hideKeyboard(view)

    @JvmStatic
    fun hideKeyboard(context: Context?) = com.jaldatro.common.util.KeyboardUtils.hideKeyboard(context)
}
