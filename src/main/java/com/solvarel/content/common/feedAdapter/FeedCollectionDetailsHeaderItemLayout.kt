/*
 * Renders the header of a collection details list: a background image with title and description,
 * a loading spinner, and an overlay group. render ignores any view model other than
 * FeedCollectionDetailsHeaderItemViewModel. An empty one blanks the texts without loading
 * anything, while a full one fills the texts and starts a Glide request. The shared glideListener
 * then hides the spinner and does one of two things: on success it shows the overlay with clear
 * text backgrounds, and on failure it hides the overlay and gives title and description rounded
 * grey backgrounds.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solvarel.common.android.utils.DrawableUtils
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.common.android.utils.isAtLeastLollipop
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.common.android.view.visible
import com.solvarel.common.text.hasText
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class FeedCollectionDetailsHeaderItemLayout(context: Context): ConstraintLayout(context), ItemRenderer<FeedItemViewModel> {

    private val headerImage: ImageView by ViewDelegates.bindView(this, R.id.content_collection_details_header_image)
    private val headerTitle: TextView by ViewDelegates.bindView(this, R.id.content_collection_details_header_title)
    private val headerDescription: TextView by ViewDelegates.bindView(this, R.id.content_collection_details_header_description)
    private val headerProgress: ProgressBar by ViewDelegates.bindView(this, R.id.content_collection_details_empty_header_progress)
    private val overlayGroup: View by ViewDelegates.bindView(this, R.id.content_collection_details_header_overlay_group)
    /**
     * Transparent placeholder shown in headerImage while Glide loads; it is assigned in init, and
     * only outside edit mode.
     */
    private lateinit var headerImagePlaceholder: ColorDrawable
    private val colorTransparent = getColor(R.color.transparent)

    init {
        selfInflate(R.layout.content_feed_collection_details_header_item)
        if (!isInEditMode) {
            applyLayoutParams()
            headerImagePlaceholder = ColorDrawable(colorTransparent)
            setBackgroundColor(ResourceUtils.getColor(context, R.color.light_grey))
            // indeterminateTintList exists from Lollipop on; older versions tint the indeterminate
            // drawable directly to the same color.
            when {
                isAtLeastLollipop() -> headerProgress.indeterminateTintList = ColorStateList.valueOf(headerProgress.getColor(R.color.almost_black))
                else ->
                    DrawableUtils.tint(headerProgress.indeterminateDrawable, ContextCompat.getColor(context, R.color.almost_black))
            }
        }
    }

    /**
     * Takes the general FeedItemViewModel type; any other subtype leaves the view untouched.
     */
    override fun render(data: FeedItemViewModel) {
        if (data is FeedItemViewModel.FeedCollectionDetailsHeaderItemViewModel) {
            // Empty data clears both texts and keeps the description visible, then returns before
            // any image request and leaves headerProgress as it was.
            if (data.isEmpty) {
                headerTitle.text = ""
                headerDescription.makeVisible()
                headerDescription.text = ""
                return
            }
            headerTitle.text = data.title
            // The description view is hidden when hasText reports no text, so a header without a
            // description shows only the title.
            headerDescription.visible = hasText(data.description)
            headerDescription.text = data.description
            // glideListener is declared below init, but render only runs after construction, so
            // the listener is initialized by the time it is passed here.
            Glide
                    .with(context)
                    .load(data.imageUrl)
                    .placeholder(headerImagePlaceholder)
                    .listener(glideListener)
                    .into(headerImage)
        }
    }

    /**
     * One listener instance is shared by all requests from this header; it only toggles views and
     * keeps no per-request state.
     */
    private val glideListener = object : RequestListener<String, GlideDrawable> {
        override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
            headerProgress.setGone()
            // Any grey shape from an earlier failed load is replaced by a transparent color, so a
            // later success undoes the backgrounds set in onException.
            headerTitle.background = null
            headerDescription.background = null
            headerTitle.setBackgroundColor(colorTransparent)
            headerDescription.setBackgroundColor(colorTransparent)
            overlayGroup.makeVisible()
            // Returning false lets Glide set the image into headerImage itself.
            return false
        }

        override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
            headerProgress.setGone()
            // On failure the texts get rounded grey backgrounds and the overlay group is hidden;
            // returning false leaves Glide's own error handling in place.
            headerTitle.background = ResourceUtils.getDrawable(context, R.drawable.rounded_mid_grey_rect_filled_shape_corner21)
            headerDescription.background = ResourceUtils.getDrawable(context, R.drawable.rounded_mid_grey_rect_filled_shape_corner21)
            overlayGroup.setGone()
            return false
        }
    }
}
