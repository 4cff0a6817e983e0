package com.solvarel.chat.details.support.mvi

import com.solvarel.chat.details.support.models.CwsContainerViewModel

/**
 * What the support chat's message list (ChatMessagesLayout) asks for.
 */
sealed class ChatMessagesIntention {

    object LoadMessages : ChatMessagesIntention()

    object Refresh : ChatMessagesIntention()

    object ScrollToBottom : ChatMessagesIntention()

    object Retry : ChatMessagesIntention()

    data class MessagesLoaded(val messages: List<CwsContainerViewModel>) : ChatMessagesIntention()

    data class MessageSent(val text: String) : ChatMessagesIntention()

    data class MessageDeleted(val id: Long) : ChatMessagesIntention()

    object Typing : ChatMessagesIntention()

    object Pause : ChatMessagesIntention()

    object Resume : ChatMessagesIntention()

    data class PageChanged(val page: Int, val total: Int) : ChatMessagesIntention()

    object Dismiss : ChatMessagesIntention()

    /** Selects the message with this server id, or deselects it. */
    data class Select(val id: Long) : ChatMessagesIntention()

    /** Sends again the outgoing message with this local id, whose sending failed. */
    data class Resend(val id: Long) : ChatMessagesIntention()
}
