package com.solrevik.button.stories.conversation.adapters

import com.solrevik.button.db.model.MessageItem
import com.solvarel.chat.details.adapter.CommonMessage
import com.solvarel.chat.details.adapter.DeliveryStatus
import java.util.Date

class CommonMessageItem(messageItem: MessageItem, mainUserId: Long) : CommonMessage {

    override val id: Long = messageItem.id
    override val isMyMessage: Boolean = messageItem.senderId == mainUserId
    /**
     * Only the user's own messages carry a delivery status; others, and unlisted state codes, get
     * NO_STATUS.
     */
    override val deliveryStatus: DeliveryStatus = when {
        messageItem.senderId == mainUserId -> when (messageItem.status) {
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
    /**
     * A stored message keeps its GIF play state in its status: the adapter sets 1 once the loops
     * have played.
     */
    override val extraGifState: Int? = messageItem.status
    /**
     * Support chats keep their own message store, so a stored chat message never comes from support.
     */
    override val isSupportMessage: Boolean = false
    /**
     * A null userId gives a null senderId, and isMyMessage is false for it.
     */
    override val senderId: String? = messageItem.senderId?.toString()
    override val state: Int? = messageItem.status
    override val type: Int? = messageItem.type
    override val contentType: Int? = messageItem.subType
}
