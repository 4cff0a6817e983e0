package com.solvarel.chat.details.chat.usecases

import android.net.Uri
import android.webkit.MimeTypeMap
import com.solrevik.button.db.model.MessageItem
import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.providers.ServerTimeProvider
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable
import java.util.Date
import java.util.UUID

/**
 * Sends a local file ([fileUri]) to conversation [conversationId] as a media message of the main
 * user with [caption]: a video file (by its extension's MIME type) as a video message (type 2),
 * any other file as an image message (type 1). The message is stored first (the network send
 * needs its stored id), then made the conversation's last message, then handed to the network
 * service.
 */
class SendFileMessageUseCase(private val networkServiceProvider: NetworkServiceProvider,
        private val serverTimeProvider: ServerTimeProvider,
        private val mainUserRepository: MainUserRepository,
        private val messagesRepository: MessagesRepository,
        private val conversationRepository: ConversationRepository) {

    fun execute(conversationId: Long, fileUri: Uri, caption: String): Completable {
        return mainUserRepository.mainUserId
                .map { mainUserId -> createMessage(conversationId, mainUserId, fileUri, caption) }
                .flatMapCompletable { messageItem ->
                    messagesRepository.saveMessage(messageItem, true)
                            .andThen(Completable.defer { updateConversationState(conversationId, messageItem) })
                            .andThen(Completable.defer { networkServiceProvider.sendMessage(messageItem.id) })
                }
    }

    private fun createMessage(conversationId: Long, mainUserId: Long, fileUri: Uri, caption: String): MessageItem {
        return MessageItem().apply {
            setType(if (isVideo(fileUri)) 2 else 1)
            setStatus(1)
            setUuid(UUID.randomUUID().toString())
            // The message is dated by server time, not the device clock.
            setDate(Date(serverTimeProvider.serverTime))
            setConversationId(conversationId)
            setSenderId(mainUserId)
            setMediaUrl(fileUri.toString())
            setCaption(caption)
        }
    }

    private fun isVideo(fileUri: Uri): Boolean {
        val extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()) ?: return false
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase())
        return mimeType?.startsWith("video/") == true
    }

    /** A conversation that no longer exists fails the Completable, so nothing is sent. */
    private fun updateConversationState(conversationId: Long, messageItem: MessageItem): Completable {
        return conversationRepository.getConversation(conversationId)
                .doOnComplete(ConversationNotExistAction)
                .map { conversationItem ->
                    conversationItem.apply {
                        setLastMessage(messageItem)
                        setVisible(true)
                    }
                }
                .flatMapCompletable { conversationItem -> conversationRepository.saveConversation(conversationItem, true) }
    }
}
