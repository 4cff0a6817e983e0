/*
 * Renders one offer card in a feed carousel as a fixed-size rounded tile. The tile has a
 * background image, a description, an offer price, an optional retail price and an optional logo.
 * The init block inflates the layout and sets size, margin, background, spinner tint and the click
 * handler. render then fills the views from a view model and stores the id that the click handler
 * reports. Glide callbacks switch between the spinner and the warning icon as the image loads or
 * fails.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.utils.isAtLeastLollipop
import com.solvarel.common.android.utils.tint
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.getDimensionPixelSizeCompat
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.android.view.setMarginEndResCompat
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.content.common.OALogoLayout
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

/**
 * clickListener is only captured by the click handler set up in init, so the class keeps no field
 * for it.
 */
class FeedCarouselOfferWithPriceItemLayout(context: Context, clickListener: FeedItemClickListener) : ConstraintLayout(context),
        ItemRenderer<FeedItemViewModel.FeedOfferWithPriceCarouselItemViewModel> {

    private val backgroundImage: ImageView by bindView(R.id.feed_offer_w_price_carousel_item_image)
    private val description: TextView by bindView(R.id.feed_offer_w_price_carousel_item_description)
    private val progressSpinner: ProgressBar by bindView(R.id.feed_offer_w_price_carousel_item_spinner)
    private val warningIcon: ImageView by bindView(R.id.feed_offer_w_price_carousel_item_warning_icon)

    private val retailPriceView: TextView by bindView(R.id.feed_offer_w_price_carousel_item_retail_price)
    private val offerPriceView: TextView by bindView(R.id.feed_offer_w_price_carousel_item_offer_price)

    private val logoView: OALogoLayout by bindView(R.id.feed_offer_w_price_carousel_item_oa_logo)

    private val layoutWidth = getDimensionPixelSizeCompat(R.dimen.width_140dp)
    private val layoutHeight = getDimensionPixelSizeCompat(R.dimen.height_92dp)
    private val borderColor = getColor(R.color.veon_white_darker_border)
    private val bottomBorderColor = getColor(R.color.veon_grey_bottom_shadow)

    /**
     * Used as the corner radius of the image overlay, so that it matches the 8dp radius of the
     * card background.
     */
    private val itemCornerRadius = getDimensionPixelSizeCompat(R.dimen.radius_8dp).toFloat()

    /**
     * The click handler reads this, so render must run before any click; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentId: String

    init {
        selfInflate(R.layout.content_feed_carousel_offer_with_price_item)

        // In the layout editor only the XML is inflated; sizing, styling and the click handler are
        // applied only at runtime.
        if (!isInEditMode) {
            applyLayoutParams(layoutWidth, layoutHeight)
            setMarginEndResCompat(R.dimen.margin_8dp)
            setBackgroundResource(R.drawable.shape_filled_dark_grey_radius_8)

            progressSpinner.apply {
                if (isAtLeastLollipop) {
                    indeterminateTintList = ColorStateList.valueOf(getColor(R.color.white))
                } else {
                    // Tint lists are not supported before Lollipop, so tint the drawable directly
                    indeterminateDrawable.tint(ContextCompat.getColor(context, R.color.white))
                }
            }

            // The handler reads contentId at click time, not at setup, so it always reports the
            // item most recently passed to render.
            setOnClickListener { clickListener.onContentClick(contentId) }
        }
    }

    override fun render(data: FeedItemViewModel.FeedOfferWithPriceCarouselItemViewModel) {
        // Rebinding a recycled view replaces this id, so clicks follow the current item.
        contentId = data.contentId

        loadImage(data.imageUrl)
        description.text = data.description
        offerPriceView.text = data.offerPrice
        // A null or empty retail price hides its view, which leaves only the offer price. The view
        // is made visible again explicitly because a reused view may still be hidden from an
        // earlier item.
        if (data.retailPrice.isNotNullOrEmpty()) {
            retailPriceView.text = data.retailPrice
            retailPriceView.makeVisible()
        } else {
            retailPriceView.setGone()
        }

        // The logo view is made visible before load for the same reason: a reused view may have
        // been hidden by an earlier item with no logo.
        if (data.logoUrl.isNotNullOrEmpty()) {
            logoView.makeVisible()
            logoView.load(data.logoUrl)
        } else {
            logoView.setGone()
        }
    }

    private fun loadImage(url: String?) {
        // Each load resets the status views, so a reused view does not keep the warning icon from
        // a previous failed image.
        progressSpinner.makeVisible()
        warningIcon.setGone()
        // CenterCrop runs before the overlay, so the overlay, border and corners are drawn on the
        // cropped bitmap. Both gradient colors use the same resource.
        Glide.with(context)
                .load(url)
                .transform(
                        CenterCrop(context),
                        GradientOverlayTransformation(
                                context,
                                radius = itemCornerRadius,
                                borderColor = borderColor,
                                borderBottomColor = bottomBorderColor,
                                colors = intArrayOf(
                                        getColor(R.color.black_40pc),
                                        getColor(R.color.black_40pc)
                                )
                        )
                )
                .listener(object : RequestListener<String, GlideDrawable> {
                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        progressSpinner.setGone()
                        warningIcon.makeVisible()

                        // Returning false lets Glide continue its default failure handling for the
                        // target.
                        return false
                    }

                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        progressSpinner.setGone()
                        warningIcon.setGone()

                        // Returning false lets Glide set the loaded drawable into backgroundImage
                        // itself.
                        return false
                    }
                })
                .into(backgroundImage)
    }
}
