/*
 * Renders one offer entry of the feed as a card. The constructor inflates the layout and sets
 * margins, background and click handling once, and render later fills the header, image and title
 * from a FeedOfferItemViewModel. The id that render saves is what a tap on the card reports
 * through onContentClick, so render must run before the card can be clicked.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.widget.TextView
import com.solvarel.common.android.utils.viewById
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getColorCompat
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setMarginEndResCompat
import com.solvarel.common.android.view.setMarginStartResCompat
import com.solvarel.common.android.view.setMarginTopResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class FeedOfferItemLayout(context: Context,
                          clickListener: FeedItemClickListener) : ConstraintLayout(context), ItemRenderer<FeedItemViewModel> {

    private val headerView: FeedItemHeaderLayout by viewById(R.id.content_feed_offer_item_header)

    private val imageView: FeedItemImage by viewById(R.id.content_feed_offer_item_image)

    private val titleView: TextView by viewById(R.id.content_feed_offer_item_title)

    private lateinit var offerId: String

    init {
        selfInflate(R.layout.content_feed_offer_item)
        // isInEditMode is true in a layout preview, so layout params, margins, background and
        // listeners are all skipped there.
        if (!isInEditMode) {
            applyLayoutParams()
            setMarginStartResCompat(R.dimen.margin_16dp)
            setMarginEndResCompat(R.dimen.margin_16dp)
            setMarginTopResCompat(R.dimen.margin_16dp)
            setBackgroundResource(R.drawable.shape_filled_white_radius_24)
            // offerId is read when the click happens, not now; a click before the first render
            // finds the lateinit unset and throws.
            setOnClickListener { clickListener.onContentClick(offerId) }
            headerView.setOnClickListener(clickListener)
        }
    }

    override fun render(data: FeedItemViewModel) {
        // Any other view model kind returns early, so the card keeps whatever the previous render
        // showed.
        if (data !is FeedItemViewModel.FeedOfferItemViewModel) return

        offerId = data.id

        headerView.setHeader(data.header)

        imageView.setImageGradient(gradientColors, GRADIENT_ALPHA)
        imageView.load(data.imageUrl)

        titleView.text = data.title
    }

    /**
     * Kotlin runs property initializers in declaration order, so this is set after the init block
     * runs; that works because only render reads it.
     */
    private val gradientColors = intArrayOf(
            getColorCompat(R.color.veon_black),
            getColorCompat(R.color.veon_black)
    )

    private companion object {
        const val GRADIENT_ALPHA = 31
    }
}
