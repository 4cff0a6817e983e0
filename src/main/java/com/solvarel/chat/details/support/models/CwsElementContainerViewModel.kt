package com.solvarel.chat.details.support.models

import java.util.Date

/**
 * A support chat row made of the elements of one message.
 */
abstract class CwsElementContainerViewModel(
        isSelected: Boolean,
        isMyMessage: Boolean,
        isOnTopOfGroup: Boolean,
        isFirstMessageOfDay: Boolean,
        messageDate: Date,
        hideDate: Boolean,
        position: Int,
        val messageId: Long,
        val elements: List<CwsMessageElementViewModel>
) : CwsContainerViewModel(isSelected, isMyMessage, isOnTopOfGroup, isFirstMessageOfDay, messageDate, hideDate, position)
