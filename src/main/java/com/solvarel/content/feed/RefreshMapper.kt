/*
 * Maps a Unit event to the Refresh intention, which carries no data of its own.
 */
package com.solvarel.content.feed

import com.solvarel.content.feed.mvi.TheFeedIntention
import io.reactivex.functions.Function

internal object RefreshMapper : Function<Unit, TheFeedIntention.Refresh> {
    override fun apply(t: Unit) = TheFeedIntention.Refresh
}
