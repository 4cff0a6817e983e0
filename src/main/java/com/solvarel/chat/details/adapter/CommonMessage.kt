package com.solvarel.chat.details.adapter

import java.util.Date

/**
 * The message fields the chat adapter's view models read, whatever the message is stored as.
 */
interface CommonMessage {
    val id: Long
    val isMyMessage: Boolean
    val deliveryStatus: DeliveryStatus
    val text: String?
    val date: Date?
    val extraGifState: Int?
    val isSupportMessage: Boolean
    val senderId: String?
    val state: Int?
    val type: Int?
    val contentType: Int?
}
