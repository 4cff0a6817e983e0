/*
 * Renders a priced offer card. The constructor inflates the layout and sets margins, background
 * and click handling once, and render fills the header, image, title and the two price texts from
 * a FeedOfferWithPriceItemViewModel. Unlike the other feed cards, render is typed to that exact
 * subtype, so it needs no kind check. The id that each render stores in storyId is what a tap on
 * the card passes to onContentClick.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.widget.TextView
import com.solvarel.common.android.utils.viewById
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.getDimensionPixelSizeCompat
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.common.android.view.setMarginEndResCompat
import com.solvarel.common.android.view.setMarginStartResCompat
import com.solvarel.common.android.view.setMarginTopResCompat
import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class FeedOfferWithPriceItemLayout(context: Context,
                                   clickListener: FeedItemClickListener) : ConstraintLayout(context), ItemRenderer<FeedItemViewModel.FeedOfferWithPriceItemViewModel> {

    private val headerView: FeedItemHeaderLayout by viewById(R.id.content_feed_offer_w_price_item_header)

    private val imageView: FeedItemImage by viewById(R.id.content_feed_offer_w_price_item_image)

    private val titleView: TextView by viewById(R.id.content_feed_offer_w_price_item_title)

    private val retailPriceView: TextView by viewById(R.id.content_feed_offer_w_price_item_retail_price)

    private val offerPriceView: TextView by viewById(R.id.content_feed_offer_w_price_item_offer_price)

    private lateinit var storyId: String

    init {
        selfInflate(R.layout.content_feed_offer_with_price_item)
        if (!isInEditMode) {
            applyLayoutParams()
            setMarginStartResCompat(R.dimen.margin_16dp)
            setMarginEndResCompat(R.dimen.margin_16dp)
            setMarginTopResCompat(R.dimen.margin_16dp)

            setBackgroundResource(R.drawable.shape_filled_white_radius_24)
            // storyId is read at click time; until render has run once it is unset, and reading it
            // throws.
            setOnClickListener { clickListener.onContentClick(storyId) }
            // The header takes the listener itself as its own click handler, apart from the card's
            // onContentClick lambda.
            headerView.setOnClickListener(clickListener)
        }
    }

    override fun render(data: FeedItemViewModel.FeedOfferWithPriceItemViewModel) {
        storyId = data.id

        headerView.setHeader(data.header)

        // Both gradient stops are the same colour, and no alpha argument is passed, unlike the
        // plain offer card.
        imageView.setImageGradient(intArrayOf(
                getColor(R.color.black_40pc),
                getColor(R.color.black_40pc)))
        imageView.load(data.imageUrl)

        titleView.text = data.title

        // Both branches set visibility, so a later render that has a price shows the view again
        // even if an earlier render with an empty price hid it.
        if (data.retailPrice.isNotNullOrEmpty()) {
            retailPriceView.text = data.retailPrice
            makeVisible(retailPriceView)
        } else {
            setGone(retailPriceView)
        }

        // The offer price is set on every render, even when the retail price is hidden.
        offerPriceView.text = data.offerPrice
    }
}
