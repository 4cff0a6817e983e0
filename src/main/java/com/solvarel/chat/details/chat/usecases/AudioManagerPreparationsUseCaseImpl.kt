/*
 * Prepares the shared audio player manager when the returned Completable is subscribed: it
 * initializes the singleton with the application context only if it is not yet initialized, then
 * cancels its progress updates.
 */
package com.solvarel.chat.details.chat.usecases

import android.content.Context
import com.solrevik.button.stories.conversation.audio.AudioPlayerManager
import io.reactivex.Completable

class AudioManagerPreparationsUseCaseImpl(context: Context) : AudioManagerPreparationsUseCase {

    private val appContext = context.applicationContext

    override fun execute(): Completable = Completable.fromCallable {
        val audioPlayerManager = AudioPlayerManager.getInstance()
        if (!audioPlayerManager.isInitialized) {
            audioPlayerManager.initialize(appContext)
        }

        audioPlayerManager.cancelProgressUpdate()
    }

}
