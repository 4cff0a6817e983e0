/*
 * An outgoing chat bubble that passes every container argument unchanged to
 * CwsMessageBubbleViewModel; isMyMessage is taken from the caller, not fixed, and the only
 * addition is deliveryStatus, a read-only property set at construction.
 */
package com.solvarel.chat.details.support.models

import com.solvarel.chat.details.adapter.DeliveryStatus
import java.util.Date

class CwsOutgoingMessageViewModel(
        isSelected: Boolean,
        isMyMessage: Boolean,
        isOnTopOfGroup: Boolean,
        isFirstMessageOfDay: Boolean,
        messageDate: Date,
        hideDate: Boolean,
        position: Int,
        messageId: Long,
        elements: List<CwsMessageElementViewModel>,
        val deliveryStatus: DeliveryStatus
) : CwsMessageBubbleViewModel(isSelected, isMyMessage, isOnTopOfGroup, isFirstMessageOfDay, messageDate, hideDate, position, messageId, elements)
