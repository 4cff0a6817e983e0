package com.solvarel.common.android.utils.input

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps white space out of a single-token field (an e-mail address, a code): typed or pasted
 * spaces, tabs and line breaks are dropped.
 */
class CustomInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder(end - start)
        for (i in start until end) {
            val c = source[i]
            if (!Character.isWhitespace(c)) kept.append(c)
        }
        // null keeps the source as it is
        return if (kept.length == end - start) null else kept
    }
}
