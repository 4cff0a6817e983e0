package com.solvarel.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

/**
 * The text with every occurrence of [keyword] (ignoring case) set in bold, e.g. to show what a
 * search matched; the plain text when the keyword is empty.
 */
@Suppress("UNUSED_PARAMETER")
fun String.highLight(keyword: String?, context: Context): CharSequence {
    if (keyword.isNullOrEmpty()) {
        return this
    }
    val spannable = SpannableString(this)
    var start = indexOf(keyword, ignoreCase = true)
    while (start >= 0) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = indexOf(keyword, start + keyword.length, ignoreCase = true)
    }
    return spannable
}
