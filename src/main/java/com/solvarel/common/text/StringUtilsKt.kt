package com.solvarel.common.text

/**
 * Blank means empty or whitespace only.
 */
fun CharSequence?.isNotNullOrBlank(): Boolean {
    return this != null && !this.isBlank()
}

fun CharSequence?.isNotNullOrEmpty(): Boolean {
    return this != null && !this.isEmpty()
}

// Join two strings which are both String? using specified delimiter only if both strings are non-empty and not null;
// otherwise return the non-empty one, or an empty string.
fun joinNonEmptyStrings(delimiter: String, first: String?, second: String?): String {
    // With "," as the delimiter, ("a", null) gives "a", (null, "b") gives "b", ("a", "b") gives
    // "a,b" and two empty values give "".
    return if (first.isNullOrEmpty() || second.isNullOrEmpty()) {
        if (first.isNullOrEmpty()) {
            return if (!second.isNullOrEmpty()) {
                second!!
            } else {
                ""
            }
        }

        first!!
    } else {
        "$first$delimiter$second"
    }
}
