package com.solvarel.chat.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solvarel.di.VeonDagger
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Receives the chat push handed over by the FCM service (through an alarm) and passes its chat id
 * and message to ReceivedChatPushUseCase.
 */
class ChatPushReceiver : BroadcastReceiver() {
    @Inject lateinit var receivedChatPushUseCase: ReceivedChatPushUseCase

    override fun onReceive(context: Context, intent: Intent) {
        val chatId = intent.getStringExtra(EXTRA_CHAT_ID)
        val message = intent.getStringExtra(EXTRA_MESSAGE)
        // A broadcast without both extras is not a chat push.
        if (chatId == null || message == null) {
            Timber.w("Chat push without chat id or message")
            return
        }
        VeonDagger.getInstance(context).appComponent.inject(this)
        // goAsync keeps the receiver alive until the use case finishes on the IO scheduler.
        val pendingResult = goAsync()
        receivedChatPushUseCase.execute(chatId, message)
                .subscribeOn(Schedulers.io())
                .doFinally { pendingResult.finish() }
                .subscribe({}, { Timber.e(it, "Chat push failed") })
    }

    companion object {
        const val EXTRA_CHAT_ID = "extra.chat.id"
        const val EXTRA_MESSAGE = "extra.message"

        @JvmStatic
        fun createIntent(context: Context, chatId: String, message: String): Intent =
                Intent(context, ChatPushReceiver::class.java)
                        .putExtra(EXTRA_CHAT_ID, chatId)
                        .putExtra(EXTRA_MESSAGE, message)
    }
}
