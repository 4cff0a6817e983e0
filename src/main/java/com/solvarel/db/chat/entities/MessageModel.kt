package com.solvarel.db.chat.entities

/**
 * Delivery stages of a chat message, in order. An errored message is below submitted, so it can
 * be submitted again.
 */
object MessageModel {
    const val STATUS_ERROR = -1
    const val STATUS_PENDING = 0
    const val STATUS_SUBMITTED = 1
    const val STATUS_DELIVERED = 2
    const val STATUS_DISPLAYED = 3
}
