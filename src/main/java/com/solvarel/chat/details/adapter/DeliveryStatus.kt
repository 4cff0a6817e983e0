package com.solvarel.chat.details.adapter

/**
 * Delivery state of an outgoing message, shown in the message footer.
 */
enum class DeliveryStatus {
    NO_STATUS,
    DELIVERED,
    READ,
    SEND_STARTED,
    SEND_COMPLETE,
    SEND_ERROR,
    SUBMITTED
}
