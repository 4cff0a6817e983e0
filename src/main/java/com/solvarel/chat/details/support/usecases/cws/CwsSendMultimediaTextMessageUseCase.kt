/*
 * Stores an outgoing text message for the conversation found by bare JID, marked with the
 * multimedia type. execute looks the conversation up, saveInRepository builds the Message from it
 * and the current account, and the repository saves it. The saved message is then dropped, so
 * callers only see completion or an error.
 */
package com.solvarel.chat.details.support.usecases.cws

import com.solvarel.repositories.CwsConversationRepository
import com.solvarel.repositories.CwsMessagesRepository
import com.solvarel.repositories.entities.ConversationModel
import com.solvarel.repositories.entities.Message
import com.solvarel.repositories.entities.MessageType
import com.solvarel.xmpp.MessageIdGenerator
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.Single

class CwsSendMultimediaTextUseCase(
    private val repository: CwsMessagesRepository,
    private val conversationRepository: CwsConversationRepository,
    private val userAccountRepository: UserAccountRepository,
    private val messageIdGenerator: MessageIdGenerator
) {

    fun execute(bareJid: String, message: CharSequence): Completable =
        conversationRepository.getConversation(bareJid)
            .flatMapSingle { saveInRepository(it, message) }
            .toCompletable()

    /**
     * Building inside fromCallable delays the account read and id generation until subscription
     * and turns a thrown exception into an error signal. The emitted copy takes the id returned by
     * saveMessage in place of the null id it was built with.
     */
    private fun saveInRepository(conversation: ConversationModel, messageText: CharSequence): Single<Message> =
        Single.fromCallable {
            createMessageModel(
                from = userAccountRepository.getCurrentAccount().bareJid,
                conversationId = conversation.conversationId,
                threadId = conversation.threadId,
                message = messageText.toString())
        }.flatMap { message -> repository.saveMessage(message).map { message.copy(id = it) } }

    /**
     * The recipient is the conversation id rather than a user JID. The text goes in the text field
     * and attachments stay empty. The timestamp is the wall-clock time at build.
     */
    private fun createMessageModel(from: String, conversationId: String, threadId: String?, message: String) =
        Message(
            id = null,
            messageId = messageIdGenerator.newMessageId(),
            conversationId = conversationId,
            threadId = threadId,
            type = MessageType.TYPE_MULTIMEDIA,
            senderId = from,
            recipientId = conversationId,
            outgoing = true,
            text = message,
            attachments = emptyList(),
            markable = true,
            timestamp = System.currentTimeMillis())
}
