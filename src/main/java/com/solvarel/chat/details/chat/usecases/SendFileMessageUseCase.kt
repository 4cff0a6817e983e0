package com.solvarel.chat.details.chat.usecases

import android.net.Uri
import android.webkit.MimeTypeMap
import com.solvarel.providers.NetworkServiceProvider
import com.solvarel.providers.ServerTimeProvider
import com.solvarel.repositories.ConversationRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.MessagesRepository
import io.reactivex.Completable

/**
 * Sends a local file ([fileUri]) to conversation [conversationId] as a media message of the main
 * user with [caption]: a video file (by its extension's MIME type) as a video message (type 2),
 * any other file as an image message (type 1). The message is stored first (the network send
 * needs its stored id), then made the conversation's last message, then handed to the network
 * service.
 */
class SendFileMessageUseCase(networkServiceProvider: NetworkServiceProvider,
        serverTimeProvider: ServerTimeProvider,
        mainUserRepository: MainUserRepository,
        messagesRepository: MessagesRepository,
        conversationRepository: ConversationRepository)
    : OutgoingMessageUseCase(networkServiceProvider, serverTimeProvider, mainUserRepository, messagesRepository, conversationRepository) {

    fun execute(conversationId: Long, fileUri: Uri, caption: String): Completable =
            send(conversationId, if (isVideo(fileUri)) 2 else 1) {
                setMediaUrl(fileUri.toString())
                setCaption(caption)
            }

    private fun isVideo(fileUri: Uri): Boolean {
        val extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()) ?: return false
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase())
        return mimeType?.startsWith("video/") == true
    }
}
