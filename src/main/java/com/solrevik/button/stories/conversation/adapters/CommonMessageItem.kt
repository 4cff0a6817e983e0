package com.solrevik.button.stories.conversation.adapters

import com.solrevik.button.db.model.MessageItem
import com.solvarel.chat.details.adapter.CommonMessage
import com.solvarel.chat.details.adapter.DeliveryStatus
import java.util.Date

class CommonMessageItem(messageItem: MessageItem, mainUserId: Long) : CommonMessage {

    override val id: Long = messageItem.id
    override val isMyMessage: Boolean = messageItem.userId == mainUserId
    /**
     * Only the user's own messages carry a delivery status; others, and unlisted state codes, get
     * NO_STATUS.
     */
    override val deliveryStatus: DeliveryStatus = when {
        messageItem.userId == mainUserId -> when (messageItem.state) {
            8, 10 -> DeliveryStatus.DELIVERED
            7 -> DeliveryStatus.READ
            2 -> DeliveryStatus.SEND_STARTED
            4 -> DeliveryStatus.SEND_COMPLETE
            3 -> DeliveryStatus.SEND_ERROR
            else -> DeliveryStatus.NO_STATUS
        }
        else -> DeliveryStatus.NO_STATUS
    }
    override val text: String? = messageItem.text
    override val date: Date? = messageItem.date
    override val extraGifState: Int? = messageItem.extraGifState
    override val isSupportMessage: Boolean = messageItem.supportMessage ?: false
    /**
     * A null userId gives a null senderId, and isMyMessage is false for it.
     */
    override val senderId: String? = messageItem.userId?.toString()
    override val state: Int? = messageItem.state
}
