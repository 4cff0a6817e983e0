/*
 * Unmutes a chat with the same mute intent, using a mute time of 0. Completion also waits on the
 * emitter passed in.
 */
package com.solvarel.home.chat.bl.usecases

import android.content.Context
import io.reactivex.Completable

class UnmuteChatUseCaseImpl(appContext: Context) : UnmuteChatUseCase {
    private val context = appContext
    override fun execute(chatId: Long) : Completable =
            Completable.create { emitter ->
                context.startService(MuteChatIntentsKt.createMuteIntent(context, emitter, 0, chatId))
            }
}
