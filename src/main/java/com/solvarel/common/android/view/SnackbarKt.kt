/*
 * Colors a Snackbar's message by finding its text view through the design library's id, returning
 * the Snackbar for chaining.
 */
package com.solvarel.common.android.view

import android.support.annotation.ColorRes
import android.support.design.R
import android.support.design.widget.Snackbar
import android.widget.TextView

fun Snackbar.setTextColor(@ColorRes colorId: Int): Snackbar {
    val textView = view.findViewById<TextView>(R.id.snackbar_text)!!
    textView.setTextColor(ResourceUtils.getColor(context, colorId))
    return this
}
