package com.jaldatro.common.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jaldatro.common.navigation.Navigator

/**
 * Shows and hides the soft keyboard.
 */
object KeyboardUtils {

    /** Focuses the view and opens the keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        inputMethodManager(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        inputMethodManager(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of whatever has the focus in the context's activity. */
    @JvmStatic
    fun hideKeyboard(context: Context?) {
        val activity = Navigator.getActivity(context) ?: return
        val focused = activity.currentFocus ?: activity.window?.decorView ?: return
        hideKeyboard(focused)
    }

    private fun inputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
