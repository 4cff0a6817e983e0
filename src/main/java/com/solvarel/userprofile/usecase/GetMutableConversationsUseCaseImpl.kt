/*
 * Finds the one-to-one conversation with a user and classifies it as muted, unmuted or empty. The
 * query runs lazily on subscription, and an absent result becomes None and then EmptyConversation.
 * A found conversation goes through the mute check, whose Boolean picks the wrapper type.
 */
package com.solvarel.userprofile.usecase

import android.content.Context
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.toOptional
import com.solrevik.button.db.ServerClock
import com.solrevik.button.db.model.callhistory.ConversationQueries
import com.solrevik.button.db.model.ConversationItem
import io.reactivex.Single

internal class GetMutableConversationsUseCaseImpl(private val appContext: Context) :
    GetMutableConversationsUseCase {

    override fun execute(userId: Long): Single<MutableConversation> = getConversationItemForUser(userId)
        .flatMap { optionalConversation ->
            when (optionalConversation) {
                is Some -> {
                    val conversation = optionalConversation.value
                    isMuted(conversation)
                        .map { muted ->
                            if (muted) {
                                MutableConversation.MutedConversation(conversation)
                            } else {
                                MutableConversation.UnmutedConversation(conversation)
                            }
                        }
                }
                is None -> Single.just(MutableConversation.EmptyConversation)
            }
        }

    private fun getConversationItemForUser(userId: Long): Single<Optional<ConversationItem>> = Single.fromCallable {
        // toOptional turns a null query result into None, since a Single cannot emit null.
        ConversationQueries.getP2PConversationForUser(appContext, userId).toOptional()
    }

    private fun isMuted(conversationItem: ConversationItem): Single<Boolean> = Single.fromCallable {
        val muteDate = conversationItem.mutedUntil
        // Muted means mutedUntil is set and not yet past by server time. For example, server time
        // 1000 with mutedUntil 1000 gives 0, still muted, while mutedUntil 999 gives 1, unmuted.
        muteDate != null && (ServerClock.getServerTime() - muteDate.time) <= 0
    }

}
