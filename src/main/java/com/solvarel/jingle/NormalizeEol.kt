/*
 * Extension that hands a string's line-ending normalisation to LineEndings.normalize.
 */
package com.solvarel.jingle

fun String.normalizeEOL() =
        com.text.format.lines.LineEndings.normalize(this)
