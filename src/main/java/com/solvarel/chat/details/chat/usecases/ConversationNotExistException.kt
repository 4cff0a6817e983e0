package com.solvarel.chat.details.chat.usecases

/**
 * Raised when a message is to go to a conversation that is not stored (any more).
 */
class ConversationNotExistException(message: String? = "Conversation does not exist") : IllegalStateException(message)
