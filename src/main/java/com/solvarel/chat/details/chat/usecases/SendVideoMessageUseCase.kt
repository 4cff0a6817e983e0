package com.solvarel.chat.details.chat.usecases

import android.content.Context
import android.net.Uri
import com.solrevik.button.media.services.MediaFilesConverterService
import io.reactivex.Completable

class SendVideoMessageUseCase constructor(private val appContext: Context) {

    fun execute(conversationId: Long, videoUri: Uri, mediaCaption: String) =
            Completable.fromCallable {
                // Substring match on the whole URI string, so "file" anywhere in it, not only in
                // the scheme, selects the file intent.
                if (videoUri.toString().contains("file")) {
                    appContext.startService(MediaFilesConverterService
                            .createVideoFromFileIntent(appContext,
                                    conversationId, videoUri, mediaCaption))
                } else {
                    appContext.startService(MediaFilesConverterService
                            .createVideoFromUriIntent(appContext,
                                    conversationId, videoUri, mediaCaption))
                }
            }

}
