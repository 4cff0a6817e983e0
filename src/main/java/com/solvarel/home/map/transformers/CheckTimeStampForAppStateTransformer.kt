/*
 * Maps a stream of foreground/background flags to whether the app came back from background within
 * a minute. A false input records the time in latestTimeStamp and emits false. A true input emits
 * true on first launch or while under a minute has passed since that record; the state lives in
 * the instance across emissions.
 */
package com.solvarel.home.map.transformers

import android.text.format.DateUtils
import com.solvarel.common.TimeProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.sql.Timestamp

class CheckTimeStampForAppStateTransformer(private val timeProvider: TimeProvider) :
    ObservableTransformer<Boolean, Boolean> {

    /**
     * Zero means no background transition has been seen yet, which marks the first launch.
     */
    var latestTimeStamp = 0L

    override fun apply(upstream: Observable<Boolean>): ObservableSource<Boolean> {
        return upstream.map {
            val currentTimeStamp = Timestamp(timeProvider.now()).time
            when {
                // first launch
                it && latestTimeStamp == 0L -> true
                // background
                !it -> {
                    latestTimeStamp = Timestamp(timeProvider.now()).time
                    false
                }
                // less than 1 minute since the app went to background
                currentTimeStamp < latestTimeStamp + DateUtils.MINUTE_IN_MILLIS -> true
                // more than 1 minute since the app went to background
                else -> false
            }
        }
    }
}
