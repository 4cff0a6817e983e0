/*
 * Highlights every case-insensitive match of the search text in one message row, and underlines
 * the matches when that row is the current search result. Other rows, and calls with empty text or
 * no positions, get the text back unchanged.
 */
package com.solvarel.chat.details.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.UnderlineSpan
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.veon.russia.R
import java.util.Arrays

fun applySearchStyles(
    context: Context,
    searchText: String,
    messageText: CharSequence,
    itemPosition: Int,
    currentSearchItem: Int,
    searchPositions: Array<Int>?
): CharSequence {
    var messageText = messageText
    if (messageText.isNotEmpty()
        && searchText.isNotEmpty()
        && searchPositions != null
        && searchPositions.isNotEmpty()
        && Arrays.binarySearch(searchPositions, itemPosition) >= 0
    ) {
        val stringToSearch = SpannableStringBuilder(messageText)
        // Matching ignores case char by char, so indices stay those of the message text.
        val currentSearchText = searchText
        val messageTextString = messageText.toString()
        val highlightColor = ResourceUtils.getColor(context, R.color.veon_yellow)

        var startIndex = 0
        var index: Int

        while ((run {
                index = messageTextString.indexOf(currentSearchText, startIndex, ignoreCase = true)
                index
            }) >= 0) {
            val end = index + currentSearchText.length
            stringToSearch.setSpan(BackgroundColorSpan(highlightColor), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The underline is added only when currentSearchItem is a valid index and points at
            // this row.
            if (currentSearchItem >= 0 && currentSearchItem < searchPositions.size) {
                val currentSearchPosition = searchPositions[currentSearchItem]
                if (itemPosition == currentSearchPosition) {
                    val underlineSpan = UnderlineSpan()
                    stringToSearch.setSpan(underlineSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // Matches do not overlap, so "aa" in "aaaa" is marked at 0 and at 2, not at 1.
            startIndex = index + currentSearchText.length

            if (startIndex > messageTextString.length) {
                break
            }
        }

        messageText = stringToSearch
    }
    return messageText
}

@JvmField
val CALL_TYPES_LIST = intArrayOf(5, 105, 14, 114)
