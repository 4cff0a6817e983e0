/*
 * Turns a fixed list of preview models into one Loaded feed result when called, mapping each with
 * toFeedItemViewModel.
 */
package com.solvarel.content.feed.mvi

import com.solvarel.content.common.feedAdapter.toFeedItemViewModel
import com.solvarel.content.model.business.M4PreviewModel
import java.util.concurrent.Callable

class ItemsStateCallable(private val list: List<M4PreviewModel>) : Callable<TheFeedResult> {

    override fun call(): TheFeedResult {
        return TheFeedResult.Loaded(list.map { it.toFeedItemViewModel() })
    }
}
