package com.solvarel.chat.details.chat.usecases

import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.providers.ServerTimeProvider
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable

/**
 * The chat's [InviteUseCase]: the invited number goes out in chat [chatId] as a text message (type 0) of
 * the main user, through the same send steps as the chat's other messages.
 */
class ChatInviteUseCase(networkServiceProvider: NetworkServiceProvider,
        serverTimeProvider: ServerTimeProvider,
        mainUserRepository: MainUserRepository,
        messagesRepository: MessagesRepository,
        conversationRepository: ConversationRepository)
    : OutgoingMessageUseCase(networkServiceProvider, serverTimeProvider, mainUserRepository, messagesRepository, conversationRepository),
        InviteUseCase {

    override fun invite(chatId: Long, inviteNumber: String): Completable =
            send(chatId, 0) { setText(inviteNumber) }
}
