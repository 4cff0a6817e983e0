/*
 * Maps any incoming value to the single Refresh intention, ignoring the value itself.
 */
package com.solvarel.content.feed

import com.solvarel.content.feed.mvi.TheFeedIntention
import io.reactivex.functions.Function

internal object ObjectToRefreshMapper : Function<Any, TheFeedIntention.Refresh> {
    override fun apply(t: Any) = TheFeedIntention.Refresh
}
