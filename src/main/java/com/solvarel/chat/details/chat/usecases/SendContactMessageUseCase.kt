package com.solvarel.chat.details.chat.usecases

import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.providers.ServerTimeProvider
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable

/**
 * Shares a contact ([contactName] with its [phoneNumbers]) in conversation [conversationId] as a
 * contacts message (type 4) of the main user. The message is stored first (the network send needs
 * its stored id), then made the conversation's last message, then handed to the network service.
 */
class SendContactMessageUseCase(networkServiceProvider: NetworkServiceProvider,
        serverTimeProvider: ServerTimeProvider,
        mainUserRepository: MainUserRepository,
        messagesRepository: MessagesRepository,
        conversationRepository: ConversationRepository)
    : OutgoingMessageUseCase(networkServiceProvider, serverTimeProvider, mainUserRepository, messagesRepository, conversationRepository) {

    fun execute(conversationId: Long, contactName: String, phoneNumbers: List<String>): Completable =
            send(conversationId, 4) {
                setText(contactName)
                // The shared contact's numbers, comma separated, as MessageItem.getPhoneNumbers reads them.
                setExtra(phoneNumbers.joinToString(","))
            }
}
