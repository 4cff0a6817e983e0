/*
 * Renders one suggested story card in a feed carousel. The card is a fixed-size tile with an end
 * margin, and it shows a loaded image under a gradient, a description, and either a spinner or a
 * warning icon for the load state. The constructor inflates the layout and wires a click that
 * reports the current content id to the FeedItemClickListener. render stores that id, sets the
 * text and starts a Glide request, whose listener replaces the spinner with either nothing or the
 * warning icon. Separately, a placeholder background is built when the view is attached to a
 * window and dropped when it is detached.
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
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.getDimensionPixelSizeCompat
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.common.android.view.setMarginEndResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class FeedCarouselStoryItemLayout(
    context: Context,
    clickListener: FeedItemClickListener
) : ConstraintLayout(context), ItemRenderer<FeedItemViewModel.SuggestedOAStoryItemViewModel> {

    private val itemImagePlaceholder: ImageView by ViewDelegates.bindView(this, R.id.feed_suggested_oa_item_image_placeholder)
    private val backgroundImage: ImageView by ViewDelegates.bindView(this, R.id.feed_suggested_oa_item_image)
    private val description: TextView by ViewDelegates.bindView(this, R.id.feed_suggested_oa_item_description)
    private val progressSpinner: ProgressBar by ViewDelegates.bindView(this, R.id.feed_suggested_oa_item_spinner)
    private val warningIcon: ImageView by ViewDelegates.bindView(this, R.id.feed_suggested_oa_item_warning_icon)

    /**
     * Fixed tile size in pixels, used both for the layout params and to size the placeholder
     * drawable, so the two stay matched.
     */
    private val layoutWidth = getDimensionPixelSizeCompat(R.dimen.width_140dp)
    private val layoutHeight = getDimensionPixelSizeCompat(R.dimen.height_92dp)
    private val borderColor = getColor(R.color.veon_white_darker_border)
    private val bottomBorderColor = getColor(R.color.veon_grey_bottom_shadow)
    /**
     * Corner radius in pixels as a float, shared by the placeholder drawable and the image
     * transformation so both get the same rounding.
     */
    private val itemCornerRadius = getDimensionPixelSizeCompat(R.dimen.radius_8dp).toFloat()
    private val placeholderColor = getColor(R.color.veon_lighter_grey)
    /**
     * Two colors passed to GradientOverlayTransformation for loaded images; the placeholder uses
     * its own three-stop list below, with two transparent stops and black last.
     */
    private val imageGradientColors = intArrayOf(getColor(R.color.veon_transparent_black_4c),
            getColor(R.color.veon_transparent_black_bf))
    private val placeholderGradientColors = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, getColor(R.color.veon_black))

    /**
     * Set only by render, so the click handler depends on render having run; a click before the
     * first render would read it uninitialized and throw.
     */
    private lateinit var contentId: String

    init {
        selfInflate(R.layout.content_feed_suggested_oa_content_item)

        // In the layout editor only the inflated views are shown; sizing, margin and the click
        // listener are skipped.
        if (!isInEditMode) {
            applyLayoutParams(layoutWidth, layoutHeight)
            setMarginEndResCompat(R.dimen.margin_8dp)
            // The lambda reads contentId at click time, so a reused tile reports the id of
            // whatever it last rendered.
            setOnClickListener {
                clickListener.onContentClick(contentId)
            }
        }
    }

    /**
     * The placeholder drawable is rebuilt on every attach from the fixed size, radius and colors,
     * and released again in onDetachedFromWindow, so it exists only while the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        itemImagePlaceholder.background = FeedItemUtils.generatePlaceholderImageDrawable(
                context = context,
                layoutWidth = layoutWidth,
                layoutHeight = layoutHeight,
                itemCornerRadius = itemCornerRadius,
                borderColor = borderColor,
                bottomBorderColor = bottomBorderColor,
                placeholderColor = placeholderColor,
                placeholderGradientColors = placeholderGradientColors,
                resources = resources
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        itemImagePlaceholder.background = null
    }

    /**
     * Each bind starts a new Glide request into backgroundImage; Glide clears any earlier request
     * on the same target view, so a reused tile does not receive the previous item's image.
     */
    override fun render(data: FeedItemViewModel.SuggestedOAStoryItemViewModel) {
        contentId = data.contentId
        loadImage(data.imageUrl)
        description.text = data.description
    }

    /**
     * The spinner is shown and the warning hidden before the request, so a reused tile starts from
     * the loading state whatever its last load ended in.
     */
    private fun loadImage(url: String?) {
        progressSpinner.makeVisible()
        warningIcon.setGone()
        Glide
            .with(context)
            .load(url)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(context), GradientOverlayTransformation(
                context,
                itemCornerRadius,
                borderColor,
                bottomBorderColor,
                imageGradientColors)
            )
            .listener(object : RequestListener<String, GlideDrawable> {
                override fun onResourceReady(resource: GlideDrawable?,
                                             model: String?,
                                             target: Target<GlideDrawable>?,
                                             isFromMemoryCache: Boolean,
                                             isFirstResource: Boolean): Boolean {
                    progressSpinner.setGone()
                    warningIcon.setGone()

                    // Returning false lets Glide go on and set the drawable into backgroundImage
                    // itself.
                    return false
                }

                override fun onException(e: Exception?,
                                         model: String?,
                                         target: Target<GlideDrawable>?,
                                         isFirstResource: Boolean): Boolean {
                    progressSpinner.setGone()
                    warningIcon.makeVisible()

                    // Returning false here too leaves Glide's default failure handling in place;
                    // the warning icon is the only added signal.
                    return false
                }
            })
            .into(backgroundImage)
    }
}
