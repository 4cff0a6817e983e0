package com.solvarel.utils

/**
 * The text cut so that the first occurrence of [keyword] (ignoring case) stays near its start: at
 * most [charsBefore] characters are kept ahead of the match and an ellipsis marks the cut. The whole
 * text when the keyword is empty, not found, or already near the start.
 */
fun String.cropText(keyword: String?, charsBefore: Int = 20): String {
    if (keyword.isNullOrEmpty()) {
        return this
    }
    val index = indexOf(keyword, ignoreCase = true)
    if (index <= charsBefore) {
        return this
    }
    return "\u2026" + substring(index - charsBefore)
}
