/*
 * Splits a list of chat messages into date sections by computing a header string for each message
 * and recording the index where each distinct header first appears. A header is the "today" or
 * "yesterday" resource string, or else the date formatted by a locale-dependent pattern.
 */
package com.solvarel.chat.details.chat

import android.content.Context
import com.solrevik.button.db.model.MessageItem
import com.solvarel.common.text.isToday
import com.solvarel.common.text.isYesterday
import com.solvarel.veon.russia.R
import java.text.SimpleDateFormat
import java.util.Locale

class DateSectionsGeneratorImpl(
    private val context: Context
) : DateSectionsGenerator {

    private companion object {
        private const val CHAT_MESSAGE_HEADER_FORMAT = "EEE d MMMM"
    }

    /**
     * Created once per instance, so the locale is fixed when the generator is built.
     */
    private val formatter = SimpleDateFormat(CHAT_MESSAGE_HEADER_FORMAT, Locale.getDefault())

    override fun generate(messageItems: List<MessageItem>): DateSectionsData {
        val sectionsHeaders = ArrayList<String>()
        val sectionsPositions = ArrayList<Int>()

        // Headers are deduplicated by text. For headers [Today, Today, Yesterday, Today] the
        // result is headers [Today, Yesterday] and positions [0, 2]; the later Today starts no new
        // section.
        val uniqueHeaders = HashSet<String>()
        messageItems.forEachIndexed { index, message ->
            val header = getHeader(message)
            if (!uniqueHeaders.contains(header)) {
                uniqueHeaders.add(header)
                sectionsHeaders.add(header)
                sectionsPositions.add(index)
            }
        }

        // Empty input yields two empty lists.
        return DateSectionsData(sectionsHeaders.toList(), sectionsPositions.toList())
    }

    private fun getHeader(messageItem: MessageItem): String {
        with (messageItem.displayDate) {
            // Today is checked before yesterday; any other date falls through to the formatter.
            return when {
                isToday() -> context.getString(R.string.common_today)
                isYesterday() -> context.getString(R.string.yesterday)
                else -> formatter.format(this)
            }
        }
    }
}
