/*
 * Adds each batch of missed calls to a count stored in the preferences, then posts or replaces one
 * notification with that total and the callers' names. Each caller's name is looked up by seq,
 * blocking the calling thread; if none is found, the phone number is used.
 */
package com.solvarel.voip

import android.app.NotificationManager
import android.content.Context
import android.support.v4.app.NotificationCompat
import com.solvarel.common.prefs.Prefs
import com.solvarel.repositories.UserRepository
import com.solvarel.utils.createNotificationChannel
import com.solvarel.veon.russia.R
import com.solvarel.voip.cdr.MissedCallNotificationProvider

/**
 * Shows the missed-call notification: the callers by name (a known user's name for a seq, else the
 * phone number the record carried), and the running count of missed calls not yet seen, kept in
 * the preferences until [clearMissedCalls].
 */
class VoipManager(private val context: Context,
                  private val prefs: Prefs,
                  private val userRepository: UserRepository) : MissedCallNotificationProvider {

    override fun showNotification(seqMsisdnMap: Map<String, String>, missedCallCount: Int) {
        // The count accumulates across batches: a stored 2 plus 3 new gives 5, which is saved and
        // shown in the title.
        val total = prefs.getInt(KEY_MISSED_CALLS, 0) + missedCallCount
        prefs.putInt(KEY_MISSED_CALLS, total)
        val callers = seqMsisdnMap.map { (seq, msisdn) -> callerName(seq) ?: msisdn }
        // The channel is created before the builder uses its id.
        createNotificationChannel(context, R.string.voip_call_title, CHANNEL_ID)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_call_missed)
                .setContentTitle(context.getString(R.string.voip_missed_calls_title, total))
                .setContentText(callers.joinToString(", "))
                .setAutoCancel(true)
                .build()
        // The fixed id makes each post replace the previous notification. When there is no
        // manager, nothing is posted, but the count is already saved.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.notify(NOTIFICATION_ID, notification)
    }

    fun missedCallCount(): Int = prefs.getInt(KEY_MISSED_CALLS, 0)

    /**
     * Resets the stored count and removes the notification posted under the same id.
     */
    fun clearMissedCalls() {
        prefs.putInt(KEY_MISSED_CALLS, 0)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.cancel(NOTIFICATION_ID)
    }

    /**
     * Takes only the first emission of the lookup. An absent user, an error or an empty stream
     * gives null, and a blank name also becomes null, so the caller falls back to the number.
     */
    private fun callerName(seq: String): String? =
            userRepository.observeUserBySeq(seq)
                    .firstElement()
                    .map { it.toNullable()?.name ?: "" }
                    .onErrorComplete()
                    .blockingGet()
                    ?.takeIf { it.isNotBlank() }

    companion object {
        const val KEY_MISSED_CALLS = "voip.missed.calls"
        const val CHANNEL_ID = "voip_missed_calls"
        const val NOTIFICATION_ID = 0x5c11
    }
}
