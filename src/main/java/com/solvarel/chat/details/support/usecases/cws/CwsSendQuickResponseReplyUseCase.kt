/*
 * Stores an outgoing quick-response reply for the conversation found by bare JID. execute looks
 * the conversation up and saveInRepository builds a Message from it and the current account. The
 * Message has a null text and one quick-response attachment carrying the reply text and optional
 * action parameters. The repository saves it, and only completion or an error reaches the caller.
 */
package com.solvarel.chat.details.support.usecases.cws

import com.solvarel.m3.model.QuickResponsePayloadModel
import com.solvarel.m3.model.QuickResponseReplyElementModel
import com.solvarel.repositories.CwsConversationRepository
import com.solvarel.repositories.CwsMessagesRepository
import com.solvarel.repositories.entities.ConversationModel
import com.solvarel.repositories.entities.Message
import com.solvarel.repositories.entities.MessageType
import com.solvarel.xmpp.MessageIdGenerator
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.Single

class CwsSendQuickResponseReplyUseCase(
    private val repository: CwsMessagesRepository,
    private val conversationRepository: CwsConversationRepository,
    private val userAccountRepository: UserAccountRepository,
    private val messageIdGenerator: MessageIdGenerator
) {

    fun execute(bareJid: String, plainText: String, parameters: Map<String, String>?): Completable =
        conversationRepository.getConversation(bareJid)
            .flatMapSingle { saveInRepository(it, plainText, parameters) }
            .toCompletable()

    /**
     * Construction runs in fromCallable, so the account is read and the message id generated only
     * on subscription, and failures become error signals. The emitted copy carries the id returned
     * by saveMessage.
     */
    private fun saveInRepository(
        conversation: ConversationModel,
        plainText: String,
        parameters: Map<String, String>?
    ): Single<Message> =
        Single.fromCallable {
            createQuickResponseReplyMessage(
                from = userAccountRepository.getCurrentAccount().bareJid,
                conversationId = conversation.conversationId,
                threadId = conversation.threadId,
                plainText = plainText,
                parameters = parameters
            )
        }.flatMap { message -> repository.saveMessage(message).map { message.copy(id = it) } }

    /**
     * The text stays null because the reply lives only in the single attachment. The type is the
     * same multimedia value used for plain text messages, and the recipient is the conversation
     * id.
     */
    private fun createQuickResponseReplyMessage(
        from: String,
        conversationId: String,
        threadId: String?,
        plainText: String,
        parameters: Map<String, String>?
    ): Message =
        Message(
            id = null,
            messageId = messageIdGenerator.newMessageId(),
            conversationId = conversationId,
            threadId = threadId,
            type = MessageType.TYPE_MULTIMEDIA,
            senderId = from,
            recipientId = conversationId,
            outgoing = true,
            text = null,
            attachments = listOf(createQuickResponseReplyElement(plainText, parameters)),
            markable = true,
            timestamp = System.currentTimeMillis()
        )

    /**
     * Builds one payload whose text map holds only an "en" entry. The three leading constructor
     * arguments are fixed literals, so every element built here carries the same values. A null
     * parameters map is passed through unchanged as actionParameters.
     */
    private fun createQuickResponseReplyElement(plainText: String, parameters: Map<String, String>?): QuickResponseReplyElementModel =
        QuickResponseReplyElementModel(
            "elementId",
            "quickResponse",
            "key",
            payload = arrayListOf(
                QuickResponsePayloadModel(
                    text = hashMapOf("en" to plainText),
                    actionParameters = parameters
                )
            )
        )
}
