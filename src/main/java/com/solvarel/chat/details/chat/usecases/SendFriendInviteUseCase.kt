/*
 * Sends a friend invite for a user identifier by starting NetworkService with an intent that
 * carries a ResultReceiver, and turns the coded reply into a Completable. Identifiers already
 * invited in this instance, or whose stored contact has status 2, complete at once without
 * sending. After a successful invite, the identifier is remembered and the contact is saved with
 * status 2.
 */
package com.solvarel.chat.details.chat.usecases

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import com.solrevik.button.db.model.callhistory.UserStore
import com.solrevik.button.network.services.NetworkService
import com.solvarel.common.rx.tryOnComplete
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Scheduler
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject

/**
 * Sends invitation for user and memorize sent requests
 */

class SendFriendInviteUseCase @Inject constructor(
    private val context: Context,
    private val scheduler: Scheduler,
) {

    /**
     * This is an in-memory record for each instance only. The copy-on-write set lets doOnComplete
     * add entries from another thread while execute reads them.
     */
    private val invitedSeqs = CopyOnWriteArraySet<String>()

    fun execute(seq: String): Completable {
        if (invitedSeqs.contains(seq)) {
            return Completable.complete()
        }

        // The cache check and the store lookup run on the caller's thread when execute is called,
        // not on subscription. An unknown identifier completes without sending anything.
        val contact = UserStore.findByIdentifier(context, seq) ?: return Completable.complete()

        // status 2 means the invite was already sent
        return if (contact.status == 2) {
            invitedSeqs.add(seq)
            Completable.complete()
        } else {
            // Nothing is sent until someone subscribes, and subscribeOn makes startService run on
            // the injected scheduler.
            Completable
                .create { emitter ->
                    emitter.requestInvite(seq)
                }
                .subscribeOn(scheduler)
                .doOnComplete {
                    // Marking the identifier in memory and in the store makes later calls skip the
                    // send.
                    invitedSeqs.add(seq)
                    contact.status = 2
                    UserStore.refreshUser(context, contact)
                }
        }
    }

    private fun CompletableEmitter.requestInvite(seq: String) {
        // The main-looper Handler delivers onReceiveResult on the main thread.
        val resultReceiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                val userSeq = resultData?.getString("USER_SEQ")
                // Replies for other identifiers, and result codes other than 22 or 23, are
                // ignored, so the Completable stays pending until a matching reply arrives.
                if (seq != userSeq) return
                when (resultCode) {
                    22 -> tryOnComplete()
                    23 -> {
                        tryOnError(RuntimeException("Can not send invite"))
                    }
                }
            }
        }
        // The USER_SEQ extra uses the same key that the receiver reads back to match replies.
        val intent = Intent(context, NetworkService::class.java)
            .putExtra("RESULT_RECEIVER", resultReceiver)
            .putExtra("USER_SEQ", seq)
            .setAction("REQUEST_INVITE_USER_ACTION")
        context.startService(intent)
    }
}
