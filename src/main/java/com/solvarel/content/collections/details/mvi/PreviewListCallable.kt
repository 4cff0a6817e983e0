/*
 * Maps each M4PreviewModel to a feed item view model and wraps the list in a PreviewList, as a
 * Callable that Observable.fromCallable runs on subscription.
 */
package com.solvarel.content.collections.details.mvi

import com.solvarel.content.common.feedAdapter.toFeedItemViewModel
import com.solvarel.content.model.business.M4PreviewModel
import java.util.concurrent.Callable

class PreviewListCallable(private val previewList: List<M4PreviewModel>) : Callable<CollectionDetailsResult> {
    override fun call(): CollectionDetailsResult {
        return buildPreviewList()
    }

    fun buildPreviewList(): CollectionDetailsResult.PreviewList {
        return previewList.map { desc -> desc.toFeedItemViewModel() }.let { CollectionDetailsResult.PreviewList(it) }
    }
}
