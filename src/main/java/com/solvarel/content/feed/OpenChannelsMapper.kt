/*
 * Maps any incoming value to the OpenChannels intention, ignoring the value that triggered it.
 */
package com.solvarel.content.feed

import com.solvarel.content.feed.mvi.TheFeedIntention
import io.reactivex.functions.Function

internal object OpenChannelsMapper : Function<Any, TheFeedIntention.OpenChannels> {
    override fun apply(t: Any) = TheFeedIntention.OpenChannels
}
