/*
 * Maps each delivery status to the drawable shown beside a sent message.
 */
package com.solvarel.chat.details.adapter

import com.solvarel.veon.russia.R

/**
 * An iconRes of -1 marks entries with no icon, which are NO_STATUS and SEND_ERROR here.
 */
enum class DeliveryStatusIcon(
    val status: DeliveryStatus,
    val iconRes: Int = -1
) {
    NO_STATUS(DeliveryStatus.NO_STATUS),
    DELIVERED(DeliveryStatus.DELIVERED, R.drawable.chat_message_status_delivered),
    READ(DeliveryStatus.READ, R.drawable.chat_message_status_read),
    SEND_ERROR(DeliveryStatus.SEND_ERROR),
    SEND_STARTED(DeliveryStatus.SEND_STARTED, R.drawable.chat_message_status_normal),
    SUBMITTED(DeliveryStatus.SUBMITTED, R.drawable.chat_message_status_normal),
    SEND_COMPLETE(DeliveryStatus.SEND_COMPLETE, R.drawable.chat_message_status_sent);

    companion object {

        fun from(status: DeliveryStatus): DeliveryStatusIcon {
            // Returns the first entry with that status, and NO_STATUS when none matches.
            return values().find { it.status == status } ?: NO_STATUS
        }
    }
}
