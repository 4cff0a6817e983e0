/*
 * Renders one suggested offer card in the feed. The card is inflated at a fixed size and shows a
 * remotely loaded background image, an optional logo, a description and a price tag, and it
 * reports taps by content id. The owning list calls render for each item; render stores the id
 * that the click listener reads and starts a Glide load whose listener switches between a spinner
 * and a warning icon. A placeholder background is built when the view attaches to a window and
 * dropped when it detaches, so it exists only while the card is attached.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.getDimensionPixelSizeCompat
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.common.android.view.setMarginEndResCompat
import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.content.common.OALogoLayout
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import com.solvarel.content.common.feedAdapter.FeedItemUtils.generatePlaceholderImageDrawable

internal class FeedCarouselOfferItemLayout(
        context: Context,
        clickListener: FeedItemClickListener
) : ConstraintLayout(context), ItemRenderer<FeedItemViewModel.SuggestedOAOfferItemViewModel> {

    private val itemImagePlaceholder by bindView<ImageView>(R.id.feed_suggested_oa_item_image_placeholder)
    private val backgroundImage by bindView<ImageView>(R.id.feed_suggested_oa_item_image)
    private val description by bindView<TextView>(R.id.feed_suggested_oa_item_description)
    private val progressSpinner by bindView<ProgressBar>(R.id.feed_suggested_oa_item_spinner)
    private val warningIcon by bindView<ImageView>(R.id.feed_suggested_oa_item_warning_icon)
    private val priceTagIcon by bindView<ImageView>(R.id.feed_suggested_oa_item_offer_price_tag)
    private val logo by bindView<OALogoLayout>(R.id.feed_suggested_oa_logo)

    private val layoutWidth = getDimensionPixelSizeCompat(R.dimen.width_140dp)
    private val layoutHeight = getDimensionPixelSizeCompat(R.dimen.height_92dp)
    private val borderColor = getColor(R.color.veon_white_darker_border)
    private val bottomBorderColor = getColor(R.color.veon_grey_bottom_shadow)
    private val placeholderColor = getColor(R.color.veon_lighter_grey)
    /**
     * The placeholder drawable and the image transformation share this radius and these border
     * colors, so both are drawn with the same corners and edges.
     */
    private val itemCornerRadius = getDimensionPixelSizeCompat(R.dimen.radius_8dp).toFloat()
    private val imageGradientColors = intArrayOf(
            getColor(R.color.veon_transparent_black_4c),
            getColor(R.color.veon_transparent_black_bf)
    )
    private val placeholderGradientColors = intArrayOf(
            Color.TRANSPARENT,
            Color.TRANSPARENT,
            getColor(R.color.veon_black)
    )

    /**
     * Set by render. A tap before the first render would throw, because this lateinit property
     * would still be uninitialized.
     */
    private lateinit var contentId: String

    init {
        selfInflate(R.layout.content_feed_suggested_oa_content_item)

        // In edit mode, sizing and the click listener are skipped, so a layout preview shows only
        // the inflated XML.
        if (!isInEditMode) {
            applyLayoutParams(layoutWidth, layoutHeight)
            setMarginEndResCompat(R.dimen.margin_8dp)
            // The lambda reads contentId when the tap happens, so a reused card reports whichever
            // item it rendered last.
            setOnClickListener { clickListener.onContentClick(contentId) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Built again on every attach from the card's own size, radius and colors.
        itemImagePlaceholder.background = generatePlaceholderImageDrawable(
                context,
                layoutWidth,
                layoutHeight,
                itemCornerRadius,
                borderColor,
                bottomBorderColor,
                placeholderColor,
                placeholderGradientColors,
                resources
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the drawable on detach means a detached card holds no placeholder until its
        // next attach rebuilds it.
        itemImagePlaceholder.background = null
    }

    override fun render(data: FeedItemViewModel.SuggestedOAOfferItemViewModel) {
        this.contentId = data.contentId

        loadImage(data.imageUrl)

        // A null or empty logo URL hides the logo with gone, so a reused view does not keep
        // showing an earlier item's logo.
        if (data.logoUrl.isNotNullOrEmpty()) {
            logo.load(data.logoUrl)
            logo.makeVisible()
        } else {
            logo.setGone()
        }

        description.text = data.description
        // Shown for every item, whatever its data.
        priceTagIcon.makeVisible()
    }

    private fun loadImage(url: String?) {
        // Both indicators are reset before each load, which clears the spinner or warning state
        // left by a previous item on a reused view.
        progressSpinner.makeVisible()
        warningIcon.setGone()
        Glide.with(context)
                .load(url)
                .transform(
                        com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                        GradientOverlayTransformation(
                                context,
                                itemCornerRadius,
                                borderColor,
                                bottomBorderColor,
                                imageGradientColors
                        )
                )
                .listener(object : RequestListener<String, GlideDrawable> {
                    // The spinner gives way to the warning icon. Returning false leaves Glide's
                    // own failure handling for the target in place.
                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        progressSpinner.setGone()
                        warningIcon.makeVisible()
                        return false
                    }
                    // Returning false lets Glide set the drawable into backgroundImage itself;
                    // this listener only hides both indicators.
                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        progressSpinner.setGone()
                        warningIcon.setGone()
                        return false
                    }
                })
                .into(backgroundImage)
    }
}
