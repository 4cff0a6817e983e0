/*
 * Stores the current wall-clock time under a preferences key when the returned Completable is
 * subscribed.
 */
package com.solvarel.chat.interactors.processors

import com.solvarel.common.prefs.Prefs
import io.reactivex.Completable

class LastHistoryTimeProcessor(
    private val preferences: Prefs
) {

    fun execute(): Completable {
        return Completable.fromAction {
            val currentTime = System.currentTimeMillis()
            val lastTimestamp: Long = preferences.getLong("XMPP_LAST_HISTORY_TIMESTAMP", 0L)
            // The stored value only moves forward, and a missing key reads as 0. So the first run
            // writes, and a clock that is set back never lowers it.
            if (currentTime > lastTimestamp) {
                preferences.putLong("XMPP_LAST_HISTORY_TIMESTAMP", currentTime)
            }
        }
    }

}
