package com.solvarel.chat.details.chat.usecases

import com.solrevik.button.stories.conversation.audio.AudioPlayerManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Run when a chat screen goes away: the voice message it was playing stops (paused, so it can be
 * resumed from the same point later) and the progress updates of the player are cancelled.
 */
class ShutDownUseCaseImpl : ShutDownUseCase {

    override fun execute(): Completable = Completable.fromAction {
        val audioPlayerManager = AudioPlayerManager.getInstance()
        audioPlayerManager.cancelProgressUpdate()
        audioPlayerManager.mediaPlayer?.let { player ->
            if (player.isPlaying) {
                player.pause()
            }
        }
    }.subscribeOn(AndroidSchedulers.mainThread())
}
