/*
 * Turn a stream error into a feed result, logging it first so the failure is recorded and shown as
 * state.
 */
package com.solvarel.content.feed.mvi

import com.jaldatro.common.logging.Logger
import io.reactivex.functions.Function

/**
 * The stored feed could not be observed.
 */
internal object InitErrorMapper : Function<Throwable, TheFeedResult> {
    override fun apply(t: Throwable): TheFeedResult {
        Logger.error(t)
        return TheFeedResult.DbRequestFailed
    }
}

internal object ToggleErrorMapper : Function<Throwable, TheFeedResult> {
    override fun apply(t: Throwable): TheFeedResult {
        // The throwable is kept for the view.
        Logger.error(t)
        return TheFeedResult.ToggleFailed(t)
    }
}
