/*
 * Renders a story card in the feed. Construction inflates the layout and sets margins, background
 * and click handling, and render fills the header, image and title from a FeedStoryItemViewModel,
 * keeping its id for the card click. The child views are not cached: each one is looked up through
 * findViewById every time it is used.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.widget.TextView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getColorCompat
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setMarginEndResCompat
import com.solvarel.common.android.view.setMarginStartResCompat
import com.solvarel.common.android.view.setMarginTopResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class FeedStoryItemLayout(context: Context,
                          clickListener: FeedItemClickListener) : ConstraintLayout(context), ItemRenderer<FeedItemViewModel> {

    /**
     * Each access searches the view hierarchy again, and !! throws if the id is missing from the
     * inflated layout.
     */
    private val headerView get() = findViewById<FeedItemHeaderLayout>(R.id.content_feed_story_item_header)!!

    private val imageView get() = findViewById<FeedItemImage>(R.id.content_feed_story_item_image)!!

    private val titleView get() = findViewById<TextView>(R.id.content_feed_story_item_title)!!

    private lateinit var storyId: String

    init {
        selfInflate(R.layout.content_feed_story_item)
        if (!isInEditMode) {
            applyLayoutParams()
            setMarginStartResCompat(R.dimen.margin_16dp)
            setMarginEndResCompat(R.dimen.margin_16dp)
            setMarginTopResCompat(R.dimen.margin_16dp)

            setBackgroundResource(R.drawable.shape_filled_white_radius_24)
            // storyId is read only when the card is tapped; before the first render it is unset
            // and reading it throws.
            setOnClickListener { clickListener.onContentClick(storyId) }
            headerView.setOnClickListener(clickListener)
        }
    }

    override fun render(data: FeedItemViewModel) {
        // Any other view model kind returns early, leaving the earlier content in place.
        if (data !is FeedItemViewModel.FeedStoryItemViewModel) return
        storyId = data.id

        headerView.setHeader(data.header)

        // Only the colours are passed here; unlike the offer card, there is no alpha argument.
        imageView.setImageGradient(gradientColors)
        imageView.load(data.imageUrl)

        titleView.text = data.title
    }

    /**
     * Three stops: transparent, transparent, then black. The array is assigned after the init
     * block runs, which works because only render reads it.
     */
    private val gradientColors = intArrayOf(
            Color.TRANSPARENT,
            Color.TRANSPARENT,
            getColorCompat(R.color.veon_black)
    )

}
