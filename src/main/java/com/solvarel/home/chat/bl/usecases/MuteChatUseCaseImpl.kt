/*
 * Mutes a chat by starting a service with an intent that carries the emitter. A create-based
 * Completable ends only when that emitter is signalled.
 */
package com.solvarel.home.chat.bl.usecases

import android.content.Context
import io.reactivex.Completable

class MuteChatUseCaseImpl(appContext: Context) : MuteChatUseCase {
    private val context = appContext
    override fun execute(chatId: Long, muteTimeMinutes : Int) : Completable =
            Completable.create { emitter ->
                context.startService(MuteChatIntentsKt.createMuteIntent(context, emitter, muteTimeMinutes, chatId))
            }
}
