/*
 * Starts the media conversion service to turn an image uri and caption into a message; the
 * Completable completes once the service is started, not when conversion ends.
 */
package com.solvarel.chat.details.chat.usecases

import android.content.Context
import android.net.Uri
import com.solrevik.button.media.services.MediaFilesConverterService
import io.reactivex.Completable

class SendImageMessageUseCase(private val appContext: Context) {

    fun execute(conversationId: Long, imageUri: Uri, imageCaption: String): Completable {
        return Completable.fromCallable {
            if (imageUri.toString().startsWith("file")) { // check type of uri
                appContext.startService(MediaFilesConverterService.createImageFromFileIntent(appContext, conversationId, imageUri, imageCaption))
            } else {
                appContext.startService(MediaFilesConverterService.createConvertFromUriIntent(appContext, conversationId, imageUri, imageCaption))
            }
        }
    }
}
