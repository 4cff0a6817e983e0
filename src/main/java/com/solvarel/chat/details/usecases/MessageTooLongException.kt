package com.solvarel.chat.details.usecases

/**
 * Raised when a draft message is longer than a chat message may be.
 */
class MessageTooLongException(message: String? = null) : IllegalArgumentException(message)
