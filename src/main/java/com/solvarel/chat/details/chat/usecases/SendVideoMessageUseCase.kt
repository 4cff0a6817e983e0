/*
 * Sends a video with a caption into a conversation by starting the media converter service. The
 * work runs only when the returned Completable is subscribed, and it completes once the service
 * start call returns.
 */
package com.solvarel.chat.details.chat.usecases

import android.content.Context
import android.net.Uri
import com.solrevik.button.media.services.MediaFilesConverterService
import io.reactivex.Completable

class SendVideoMessageUseCase constructor(private val appContext: Context) {

    fun execute(conversationId: Long, videoUri: Uri, mediaCaption: String) =
            Completable.fromCallable {
                // Only a URI whose scheme is "file" selects the file intent.
                if (videoUri.scheme == "file") {
                    appContext.startService(MediaFilesConverterService
                            .createVideoFromFileIntent(appContext,
                                    conversationId, videoUri, mediaCaption))
                } else {
                    // Any other scheme, such as content, or a null scheme, goes through the
                    // URI-based intent.
                    appContext.startService(MediaFilesConverterService
                            .createVideoFromUriIntent(appContext,
                                    conversationId, videoUri, mediaCaption))
                }
            }

}
