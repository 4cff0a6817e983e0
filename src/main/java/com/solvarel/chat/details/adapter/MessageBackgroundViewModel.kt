package com.solvarel.chat.details.adapter

import com.solvarel.veon.russia.R

/**
 * The bubble drawn behind a message; backgroundRes -1 means none.
 */
data class MessageBackgroundViewModel(val backgroundRes: Int) {

    companion object {

        /**
         * The first message of a group gets the bubble with a tail; a selected message gets the
         * highlighted bubble.
         */
        fun create(viewType: Int, isSelected: Boolean, isFromMe: Boolean, isOnTopOfGroup: Boolean): MessageBackgroundViewModel {
            val backgroundRes = when {
                isSelected -> if (isFromMe) R.drawable.chat_bubble_outgoing_selected else R.drawable.chat_bubble_incoming_selected
                isFromMe -> if (isOnTopOfGroup) R.drawable.chat_bubble_outgoing_top else R.drawable.chat_bubble_outgoing
                else -> if (isOnTopOfGroup) R.drawable.chat_bubble_incoming_top else R.drawable.chat_bubble_incoming
            }
            return MessageBackgroundViewModel(backgroundRes)
        }
    }
}
