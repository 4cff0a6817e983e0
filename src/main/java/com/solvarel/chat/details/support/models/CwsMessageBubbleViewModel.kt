/*
 * An abstract bubble base that adds no members; it forwards all nine arguments in order to
 * CwsElementContainerViewModel, so subclasses such as the outgoing message add only their own
 * fields.
 */
package com.solvarel.chat.details.support.models

import java.util.Date

abstract class CwsMessageBubbleViewModel(
        isSelected: Boolean,
        isMyMessage: Boolean,
        isOnTopOfGroup: Boolean,
        isFirstMessageOfDay: Boolean,
        messageDate: Date,
        hideDate: Boolean,
        position: Int,
        messageId: Long,
        elements: List<CwsMessageElementViewModel>
) : CwsElementContainerViewModel(isSelected, isMyMessage, isOnTopOfGroup, isFirstMessageOfDay, messageDate, hideDate, position, messageId, elements)
