/*
 * Gives a Completable that either runs the asynchronous removal of stale conversations or
 * completes at once, chosen by the build check.
 */
package com.solvarel.home.chat.bl.usecases

import android.content.Context
import com.solrevik.button.db.model.callhistory.ConversationQueries
import com.solvarel.common.rx.toCompletable
import com.solvarel.utils.isRussiaOrItalyBuild
import io.reactivex.Completable

class RemoveRewardUseCaseImpl(appContext: Context) : RemoveRewardUseCase {
    private val context = appContext
    override fun execute(): Completable =
            Completable.defer {
                if (isRussiaOrItalyBuild()) {
                    // The repository returns an RxJava 1 Completable; convert it to RxJava 2
                    val action = ConversationQueries.removeStaleConversationsAsync(context)
                    return@defer action.toCompletable()
                }

                return@defer Completable.complete()
            }
}
