package com.solvarel.chat.details.chat.usecases

import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.providers.ServerTimeProvider
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable

/**
 * Sends the recorded voice message [mediaContentId] (a stored media content item) to conversation
 * [conversationId] as an audio message (type 3) of the main user. The message is stored first (the
 * network send needs its stored id), then made the conversation's last message, then handed to the
 * network service.
 */
class SendAudioMessageUseCase(networkServiceProvider: NetworkServiceProvider,
        serverTimeProvider: ServerTimeProvider,
        mainUserRepository: MainUserRepository,
        messagesRepository: MessagesRepository,
        conversationRepository: ConversationRepository)
    : OutgoingMessageUseCase(networkServiceProvider, serverTimeProvider, mainUserRepository, messagesRepository, conversationRepository) {

    fun execute(conversationId: Long, mediaContentId: Long): Completable =
            send(conversationId, 3) { setMediaContentId(mediaContentId) }
}
