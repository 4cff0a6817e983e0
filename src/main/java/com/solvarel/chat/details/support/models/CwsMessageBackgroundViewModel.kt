/*
 * Picks the bubble drawable from three flags: selection first, then sender, then whether the row
 * tops its group. For example, the welcome row (not selected, not mine, on top) gets
 * chat_bubble_incoming_top.
 */
package com.solvarel.chat.details.support.models

import com.solvarel.veon.russia.R

/**
 * The bubble drawn behind a support chat message; backgroundRes -1 means none.
 */
data class CwsMessageBackgroundViewModel(val backgroundRes: Int) {

    companion object {

        fun create(isSelected: Boolean, isMyMessage: Boolean, isOnTopOfGroup: Boolean): CwsMessageBackgroundViewModel {
            val backgroundRes = when {
                // A selected row ignores isOnTopOfGroup.
                isSelected -> if (isMyMessage) R.drawable.chat_bubble_outgoing_selected else R.drawable.chat_bubble_incoming_selected
                isMyMessage -> if (isOnTopOfGroup) R.drawable.chat_bubble_outgoing_top else R.drawable.chat_bubble_outgoing
                else -> if (isOnTopOfGroup) R.drawable.chat_bubble_incoming_top else R.drawable.chat_bubble_incoming
            }
            return CwsMessageBackgroundViewModel(backgroundRes)
        }
    }
}
