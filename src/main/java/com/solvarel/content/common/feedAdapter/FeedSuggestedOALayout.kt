/*
 * Renders a feed card made of a header and a horizontally scrolling list. The view inflates its
 * own layout, gives the nested recycler its own FeedAdapter, and routes clicks on both the header
 * and the list items to the same FeedItemClickListener. Each call to render pushes the view
 * model's header and items into those children.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getColorCompat
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setMarginTopResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class FeedSuggestedOALayout(context: Context, feedItemClickListener: FeedItemClickListener) : ConstraintLayout(context), ItemRenderer<FeedItemViewModel.FeedSuggestedOAViewModel> {
    private val oaItemsRecyclerView: RecyclerView by bindView(R.id.content_feed_suggested_oa_item_recycler)
    private val headerView: FeedItemHeaderLayout  by bindView(R.id.content_feed_suggested_account_item_header)
    /**
     * The adapter is created per card before the init block runs, so it already exists when setup
     * attaches it to the recycler.
     */
    private val adapter: FeedAdapter = FeedAdapter(feedItemClickListener)

    init {
        selfInflate(R.layout.content_feed_suggested_oa_item)
        // In the layout editor preview only the inflated layout is shown; all setup and wiring is
        // skipped.
        if (!isInEditMode) {
            applyLayoutParams()
            setMarginTopResCompat(R.dimen.margin_16dp)
            setBackgroundColor(getColorCompat(R.color.veon_transparent))

            oaItemsRecyclerView.adapter = adapter
            oaItemsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            headerView.setOnClickListener(feedItemClickListener)
        }
    }

    override fun render(data: FeedItemViewModel.FeedSuggestedOAViewModel) {

        headerView.setHeader(data.header)
        // Each render hands the adapter the full item list, so a reused card shows only the latest
        // view model's items.
        adapter.setItemsImmediately(data.items)
    }
}
