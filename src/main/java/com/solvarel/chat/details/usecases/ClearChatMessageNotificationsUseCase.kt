/*
 * Clears the chat message notification for one bare JID as a Completable. The clear runs on the
 * injected execution scheduler, and completion is delivered on the scheduler the caller passes in.
 */
package com.solvarel.chat.details.usecases

import android.content.Context
import com.solvarel.chat.providers.ChatMessageNotificationProvider
import io.reactivex.Completable
import io.reactivex.Scheduler

class ClearChatMessageNotificationsUseCase(
        context: Context,
        private val executionScheduler: Scheduler,
        private val chatMessageNotificationProvider: ChatMessageNotificationProvider) {

    private val appContext: Context = context.applicationContext

    fun execute(bareJid: String, observeOnScheduler: Scheduler): Completable {
        // fromAction defers the clear until subscription, so nothing is cleared if the result is
        // never subscribed.
        return Completable.fromAction {
                    chatMessageNotificationProvider.clearChatMessageNotification(bareJid)
                }
                .subscribeOn(executionScheduler)
                .observeOn(observeOnScheduler)
    }

}
