/*
 * Renders one collection entry of a feed as a card: a title plus an image loaded by Glide, sized
 * to the screen width minus the outer margins and about two thirds as tall. The constructor
 * inflates the layout, sizes the overlay and placeholder, tints the spinner and wires the click to
 * the listener, which reports the id saved by render. Each render call stores the id, sets the
 * title and starts a load. The load shows the spinner, then hides it on success or swaps it for
 * the error image on failure. Images pass through a center crop and then the inner transformation
 * that rounds their corners.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solvarel.common.android.utils.DrawableUtils
import com.solvarel.common.android.utils.isAtLeastLollipop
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
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class FeedCollectionItemLayout(
    context: Context,
    clickListener: FeedItemClickListener) : ConstraintLayout(context), ItemRenderer<FeedItemViewModel> {

    private val errorView by viewById<ImageView>(R.id.content_collection_item_image_error)
    private val imageView by viewById<ImageView>(R.id.content_collection_item_image_image)
    private val spinnerView by viewById<ProgressBar>(R.id.content_collection_item_image_spinner)
    private val placeholderView by viewById<ImageView>(R.id.content_collection_item_image_placeholder)
    private val titleView by viewById<TextView>(R.id.content_collection_item_title)
    private val overlayView by viewById<View>(R.id.content_collection_item_image_overlay)

    private val outerMargin: Int = getDimensionPixelSizeCompat(R.dimen.margin_16dp)
    private val radius = getDimensionPixelSizeCompat(R.dimen.radius_24dp).toFloat()
    /**
     * The card spans the full screen width less outerMargin on each side; with a 1080 px screen
     * and a 48 px margin, itemWidth is 984 px.
     */
    private val itemWidth = resources.displayMetrics.widthPixels - outerMargin * 2
    /**
     * Height is truncated to an int after multiplying by about two thirds, so 984 px gives 656 px;
     * Glide also uses both values as the requested image size.
     */
    private val itemHeight = (itemWidth * 0.666666666666f).toInt()

    /**
     * Built on the first loadImage call and reused for every later render of this view, so the
     * same transformation objects back each Glide request.
     */
    private var bitmapTransformations: Array<BitmapTransformation>? = null

    /**
     * Set only by render; a click before the first collection item is rendered would read it
     * uninitialized and throw.
     */
    private lateinit var collectionId: String

    init {
        selfInflate(R.layout.content_feed_collection_item)

        // In the layout editor preview only the inflated layout is shown; sizing, tinting, margins
        // and the click handler are skipped.
        if (!isInEditMode) {
            applyLayoutParams()

            // Minimum sizes keep the overlay and placeholder at card size even before any image
            // has loaded.
            overlayView.minimumWidth = itemWidth
            overlayView.minimumHeight = itemHeight

            placeholderView.minimumWidth = itemWidth
            placeholderView.minimumHeight = itemHeight
            placeholderView.background = context.getDrawable(R.drawable.shape_filled_grey_mid_radius_24)

            spinnerView.apply {
                // ProgressBar tint lists exist only from Lollipop on, so older versions tint the
                // indeterminate drawable directly.
                if (isAtLeastLollipop()) {
                    indeterminateTintList = ColorStateList.valueOf(getColor(R.color.white))
                } else {
                    DrawableUtils.setTint(indeterminateDrawable, ContextCompat.getColor(context, R.color.white))
                }
            }

            setMarginStartResCompat(R.dimen.margin_16dp)
            setMarginEndResCompat(R.dimen.margin_16dp)
            setMarginTopResCompat(R.dimen.margin_20dp)

            setOnClickListener {
                clickListener.onCollectionClicked(collectionId)
            }
        }
    }

    override fun render(data: FeedItemViewModel) {
        // Other view model types are ignored and leave the view showing whatever it rendered
        // before.
        if (data is FeedItemViewModel.FeedCollectionItemViewModel) {
            collectionId = data.id

            titleView.text = data.title

            loadImage(data.imageUrl)
        }
    }

    private fun loadImage(url: String?) {
        if (bitmapTransformations == null) {
            bitmapTransformations = arrayOf(CenterCrop(context), FeedCollectionItemImageRoundedCornersTransformation(context, radius))
        }

        // Each load resets the state: the error image from an earlier failed load is hidden, and
        // the spinner shows until one of the listener callbacks below changes it.
        errorView.setGone()
        spinnerView.makeVisible()

        // The request is resized to itemWidth by itemHeight, and the transformations run in array
        // order, so the crop fills that size before the corners are rounded.
        Glide
            .with(context)
            .load(url)
            .override(itemWidth, itemHeight)
            .transform(*bitmapTransformations!!)
            .listener(object : RequestListener<String, GlideDrawable> {
                override fun onException(e: Exception?,
                                         model: String?,
                                         target: Target<GlideDrawable>?,
                                         isFirstResource: Boolean): Boolean {
                    spinnerView.setGone()
                    errorView.makeVisible()

                    // Returning false lets Glide go on to handle the failure for imageView as it
                    // normally would.
                    return false
                }

                override fun onResourceReady(resource: GlideDrawable?,
                                             model: String?,
                                             target: Target<GlideDrawable>?,
                                             isFromMemoryCache: Boolean,
                                             isFirstResource: Boolean): Boolean {
                    spinnerView.setGone()

                    // Returning false lets Glide set the loaded drawable into imageView itself.
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * Draws the incoming bitmap through a shader into a round-cornered rectangle of the same size,
     * so the source is not painted outside the rounded corners.
     */
    inner class FeedCollectionItemImageRoundedCornersTransformation(context: Context,
                                                                    val radius: Float) : BitmapTransformation(context) {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val w = toTransform.width
            val h = toTransform.height

            // Reuses a pooled ARGB_8888 bitmap of the source size when Glide has one, else
            // allocates a new one; alpha is enabled so the corners can stay transparent.
            val result = pool.get(w, h, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(w, h,
                                                                                      Bitmap.Config.ARGB_8888)
            result.setHasAlpha(true)

            val paint = Paint().apply {
                isAntiAlias = true
                // CLAMP tiling has no visible effect here because the rectangle matches the source
                // size exactly.
                shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
            val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())

            Canvas(result).apply {
                drawRoundRect(rect, radius, radius, paint)
            }

            return result
        }

        /**
         * Glide uses this string in its cache key for transformed images, so changing it makes
         * earlier cached results miss.
         */
        override fun getId() = "com.solvarel.FeedCollectionItemImageRoundedCornersTransformation1"
    }
}
