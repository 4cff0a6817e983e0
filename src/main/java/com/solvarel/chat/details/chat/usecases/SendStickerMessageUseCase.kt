package com.solvarel.chat.details.chat.usecases

import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.providers.ServerTimeProvider
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable

/**
 * Sends sticker [stickerId] to conversation [conversationId] as a sticker message (type 21) of the
 * main user. The message is stored first (the network send needs its stored id), then made the
 * conversation's last message, then handed to the network service.
 */
class SendStickerMessageUseCase(networkServiceProvider: NetworkServiceProvider,
        serverTimeProvider: ServerTimeProvider,
        mainUserRepository: MainUserRepository,
        messagesRepository: MessagesRepository,
        conversationRepository: ConversationRepository)
    : OutgoingMessageUseCase(networkServiceProvider, serverTimeProvider, mainUserRepository, messagesRepository, conversationRepository) {

    fun execute(conversationId: Long, stickerId: String): Completable =
            send(conversationId, 21) { setContentId(stickerId) }
}
