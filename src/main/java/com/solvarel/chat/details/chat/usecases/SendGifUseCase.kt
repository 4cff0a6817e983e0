/*
 * Sends a GIF as a chat message. It resolves the sender id and a saved media-content row for the
 * GIF, builds a message from both, stores it as a draft, updates its conversation and then asks
 * the network service to send the stored message. Nothing runs until the returned Completable is
 * subscribed. Each step starts only after the previous one succeeds, so a failure stops the chain
 * before the network call.
 */
package com.solvarel.chat.details.chat.usecases

import com.solrevik.button.db.model.MediaContentItem
import com.solrevik.button.db.model.MessageItem
import com.solrevik.button.stories.conversation.gif.GifData
import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.providers.ServerTimeProvider
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.MediaContentRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Date
import java.util.UUID

class SendGifUseCase(private val networkServiceProvider: NetworkServiceProvider,
                     private val serverTimeProvider: ServerTimeProvider,
                     private val mainUserRepository: MainUserRepository,
                     private val messagesRepository: MessagesRepository,
                     private val conversationRepository: ConversationRepository,
                     private val mediaContentRepository: MediaContentRepository) {

    fun execute(conversationId: Long, message: CharSequence, gifData: GifData): Completable {
        // Zip waits for both the user id and the media content id, then passes them, in that
        // order, to the BiFunction from createMessage.
        return Single.zip(mainUserRepository.mainUserId,
                createMediaContent(gifData),
                createMessage(conversationId, message)
        ).flatMapCompletable { messageItem ->
            messagesRepository.saveDraftMessage(messageItem, true)
                    .flatMapCompletable { messageId ->
                        updateConversationState(conversationId, messageItem).andThen(networkServiceProvider.sendMessage(messageId))
                    }
        }
    }

    private fun createMessage(conversationId: Long, message: CharSequence): BiFunction<Long, Long, MessageItem> {
        return BiFunction { mainUserId, mediaContentId ->
            MessageItem().apply {
                setType(15)
                setStatus(1)
                setUuid(UUID.randomUUID().toString())
                // Uses server time rather than device time, and the conversation's last-message
                // date later copies this value.
                setDate(Date(serverTimeProvider.serverTime))
                setConversationId(conversationId)
                setSenderId(mainUserId)
                setText(message.toString())
                setMediaContentId(mediaContentId)
            } // setup row
        }
    }

    /**
     * Reuses the media-content row keyed by the GIF's media id if one exists, or else starts a new
     * one with that key. In both cases its type, date, aspect ratio and url are overwritten before
     * saving, and the Single emits the saved id.
     */
    private fun createMediaContent(gifData: GifData): Single<Long> =
            mediaContentRepository.getMediaContent(gifData.tenorMedia.id).toSingle(
                    MediaContentItem().apply { setKey(gifData.tenorMedia.id) })
                    .map {
                        it.apply {
                            setType(MediaContentItem.TYPE_GIF)
                            setDate(Date(serverTimeProvider.serverTime))
                            setAspectRatio(gifData.score)
                            setUrl(gifData.tenorMedia.firstMediaCollection.gif.url)
                        }
                    }
                    .flatMap { mediaContentRepository.saveMediaContent(it) }

    private fun updateConversationState(conversationId: Long, messageItem: MessageItem): Completable {
        // An empty lookup ends the chain with IllegalStateException, so the message is not sent
        // when the conversation no longer exists.
        return conversationRepository.getConversation(conversationId)
                .doOnComplete { throw IllegalStateException("User try to send message to conversation which doesn't exist anymore") }
                .map { conversationItem ->
                    conversationItem.apply {
                        setLastMessageDate(messageItem.getDate())
                        setLastMessage(messageItem)
                        setVisible(true)
                    }
                }
                .flatMapCompletable { conversationItem -> conversationRepository.saveConversation(conversationItem, true) }
    }
}
