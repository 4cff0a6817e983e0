/*
 * Shows a single "all collections" navigation button as a feed item: it inflates its own layout,
 * applies vertical padding and a transparent background, and forwards button taps to the feed
 * click listener. It renders no data from the bound item.
 */
package com.solvarel.content.collections.discoverscreen

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setPaddingBottomResCompat
import com.solvarel.common.android.view.setPaddingTopResCompat
import com.solvarel.content.common.feedAdapter.FeedItemClickListener
import com.solvarel.content.common.feedAdapter.FeedItemViewModel
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class ContentCollectionsButtonLayout(context: Context,
                                     feedItemClickListener: FeedItemClickListener)
    : LinearLayout(context), ItemRenderer<FeedItemViewModel> {

    private val navigationButton by bindView<TextView>(R.id.discover_content_collections_navigation_button)

    init {
        selfInflate(R.layout.content_discover_collections_navigation_button)

        // Layout params, padding, colour and the click listener are skipped in the layout editor
        // preview, where only the inflated layout is shown.
        if (!isInEditMode) {
            applyLayoutParams()
            setPaddingTopResCompat(R.dimen.padding_20dp)
            setPaddingBottomResCompat(R.dimen.padding_20dp)

            setBackgroundColor(getColor(R.color.veon_transparent))

            navigationButton.setOnClickListener {
                feedItemClickListener.onAllCollectionsClicked()
            }
        }
    }

    /**
     * Left empty because nothing in this view depends on the bound item.
     */
    override fun render(data: FeedItemViewModel) {

    }
}
