/*
 * Keeps two values for each action name in one preferences file: how many times it was tracked and
 * when it was last tracked. Reads of an action that was never tracked, or was cleared, return
 * zero. Observers follow only the count entry.
 */
package com.solvarel.common.android.utils

import android.content.Context
import com.solvarel.common.android.prefs.AndroidPrefs
import com.solvarel.common.prefs.reactive.ReactivePrefsImpl
import io.reactivex.Observable

class ActionTrackerImpl(context: Context) : ActionTracker {
    private val preferences = AndroidPrefs(context, PREF_NAME)
    private val reactivePreferences = ReactivePrefsImpl(preferences)

    override fun trackAction(action: String) {
        val count = preferences.getInt(getCountKey(action), 0)
        // Both keys are written in one batch, so the count and the time change together.
        preferences.batchEdit {
            putInt(getCountKey(action), count + 1)
            putLong(getTimeKey(action), System.currentTimeMillis())
        }
    }

    override fun clearAction(action: String) {
        // The time key stands for the whole entry; if it is absent, nothing is removed, not even
        // the count.
        if (preferences.contains(getTimeKey(action))) {
            preferences.batchEdit {
                remove(getTimeKey(action))
                remove(getCountKey(action))
            }
        }
    }

    override fun actionLastTimeInvoke(action: String): Long {
        return preferences.getLong(getTimeKey(action), 0)
    }

    override fun actionInvokeCount(action: String): Int {
        return preferences.getInt(getCountKey(action), 0)
    }

    override fun observeActionChanges(action: String): Observable<Unit> {
        // Each emitted count is mapped to Unit, so subscribers learn only that a change happened,
        // not the new value.
        return reactivePreferences.observeInt(getCountKey(action), 0).map { Unit }
    }

    /**
     * The key is the action name plus a suffix, so each action owns two entries in the shared
     * file.
     */
    private fun getTimeKey(action: String) = action + SUFFIX_TIME

    private fun getCountKey(action: String) = action + SUFFIX_COUNT

    private companion object {
        const val PREF_NAME = "ACTION_TRACKER"
        const val SUFFIX_TIME = "TIME_SUFFIX"
        const val SUFFIX_COUNT = "COUNT_SUFFIX"
    }
}
