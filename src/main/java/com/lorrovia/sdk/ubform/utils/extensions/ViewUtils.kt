/*
 * Helpers to close the soft keyboard for a view's window and to find a ViewGroup's direct child by
 * id.
 */
package com.lorrovia.sdk.ubform.utils.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

internal fun View.hideSoftKeyboard() {
    // An unattached view has no window token, so nothing happens.
    windowToken?.let {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it, 0)
    }
}

internal fun ViewGroup.getChildren(): List<View> {
    return (0 until childCount).map { getChildAt(it) }
}

internal fun List<View>.getViewWithId(id: Int): View? {
    return firstOrNull { it.id == id }
}
