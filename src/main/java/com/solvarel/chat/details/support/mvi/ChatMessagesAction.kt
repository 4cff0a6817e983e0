package com.solvarel.chat.details.support.mvi

import com.solvarel.chat.details.support.models.CwsContainerViewModel

/**
 * What the support chat's message list asks its interactor to do.
 */
sealed class ChatMessagesAction {

    object LoadMessages : ChatMessagesAction()

    object Refresh : ChatMessagesAction()

    object ScrollToBottom : ChatMessagesAction()

    object Retry : ChatMessagesAction()

    data class MessagesLoaded(val messages: List<CwsContainerViewModel>) : ChatMessagesAction()

    data class MessageSent(val text: String) : ChatMessagesAction()

    data class MessageDeleted(val id: Long) : ChatMessagesAction()

    object Typing : ChatMessagesAction()

    object Pause : ChatMessagesAction()

    object Resume : ChatMessagesAction()

    data class PageChanged(val page: Int, val total: Int) : ChatMessagesAction()

    object Dismiss : ChatMessagesAction()

    /** Selects the message with this server id, or deselects it. */
    data class Select(val id: Long) : ChatMessagesAction()

    /** Sends again the outgoing message with this local id, whose sending failed. */
    data class Resend(val id: Long) : ChatMessagesAction()
}
