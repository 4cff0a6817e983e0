package com.solvarel.chat.details.support.models

import java.util.Date

/**
 * A bubble with the support agent's message; it is never the user's own.
 */
class CwsIncomingMessageViewModel(
        isSelected: Boolean,
        isOnTopOfGroup: Boolean,
        isFirstMessageOfDay: Boolean,
        messageDate: Date,
        hideDate: Boolean,
        position: Int,
        messageId: Long,
        elements: List<CwsMessageElementViewModel>
) : CwsMessageBubbleViewModel(isSelected, false, isOnTopOfGroup, isFirstMessageOfDay, messageDate, hideDate, position, messageId, elements)
