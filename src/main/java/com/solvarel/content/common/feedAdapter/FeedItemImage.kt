/*
 * Shows one remote image in a fixed-size frame whose width is the screen width minus a margin on
 * each side and whose height is two thirds of that width. When the view is attached, a placeholder
 * bitmap with rounded corners and a gradient is drawn as its background; it is dropped again on
 * detach. load passes the URL to Glide, which decodes the image at the frame size and then runs a
 * center crop and a rounded-corner step. The spinner and error views switch with the request's
 * outcome.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.colorCompat
import com.solvarel.common.android.view.dimension
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.veon.russia.R

class FeedItemImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val radius = dimension(R.dimen.radius_24dp).toFloat()
    private val outerMargin = dimension(R.dimen.margin_16dp)

    private val borderColor = colorCompat(R.color.veon_white_darker_border)
    private val borderColorBottom = colorCompat(R.color.veon_grey_bottom_shadow)

    private val placeholderColor = colorCompat(R.color.veon_lighter_grey)
    private val placeholderGradientColorStart = colorCompat(R.color.veon_transparent_black_4c)
    private val placeholderGradientColorEnd = colorCompat(R.color.veon_transparent_black_bf)

    /**
     * Built on the first load and reused by every later load, so it holds the gradient that was
     * set before that first call.
     */
    private var bitmapTransformations: Array<BitmapTransformation>? = null
    /**
     * Each access looks the view up again. The non-null assertion holds only after selfInflate,
     * which is why init inflates before anything else.
     */
    private val imageView
        get() = findViewById<ImageView>(R.id.content_feed_item_image_image)!!
    private val placeholderView
        get() = findViewById<ImageView>(R.id.content_feed_item_image_placeholder)!!
    private val spinnerView
        get() = findViewById<ProgressBar>(R.id.content_feed_item_image_spinner)!!
    private val errorView
        get() = findViewById<ImageView>(R.id.content_feed_item_image_error)!!

    private val itemWidth: Int
    private val itemHeight: Int

    private var gradientAlpha: Int = 255
    private var gradientColors: IntArray = intArrayOf(Color.TRANSPARENT)

    init {
        // This must run first, because the lines below reach placeholderView through findViewById.
        selfInflate(R.layout.content_feed_item_image)

        val parentWidth = resources.displayMetrics.widthPixels
        // For example, a 1080 px wide screen with a 48 px outerMargin gives itemWidth 984 and
        // itemHeight 656.
        itemWidth = parentWidth - outerMargin * 2
        // 2:3 aspect ratio
        itemHeight = (itemWidth * 0.6666667f).toInt()

        placeholderView.minimumWidth = itemWidth
        placeholderView.minimumHeight = itemHeight

        // This pins the frame to the computed size, so the placeholder and the loaded image line
        // up.
        applyLayoutParams(itemWidth, itemHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            // The preview editor skips this step, since it calls into Glide's bitmap pool.
            placeholderView.background = getPlaceholderBitmap()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            placeholderView.background = null
        }
    }

    /**
     * This only takes effect if it is called before the first load, because the transformations
     * capture these values once.
     */
    fun setImageGradient(colors: IntArray, alpha: Int = 255) {
        this.gradientColors = colors
        this.gradientAlpha = alpha
    }

    fun load(url: String?) {
        if (this.bitmapTransformations == null) {
            this.bitmapTransformations = arrayOf(
                CenterCrop(context),
                FeedItemImageRoundTransformation(context, radius, borderColor, borderColorBottom, gradientColors, this.gradientAlpha)
            )
        }
        loadImage(url)
    }

    private fun loadImage(url: String?) {
        // The error view from an earlier failed request is hidden and the spinner is shown until
        // one of the listener callbacks runs.
        errorView.setGone()
        spinnerView.makeVisible()
        Glide.with(context)
            .load(url ?: "")
            .override(itemWidth, itemHeight)
            .transform(*bitmapTransformations!!)
            .listener(object : RequestListener<String, GlideDrawable> {
                // Returning false lets Glide go on with its own failure handling on the target.
                override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                    spinnerView.setGone()
                    errorView.makeVisible()
                    return false
                }

                // Returning false lets Glide put the drawable into imageView as usual.
                override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                    spinnerView.setGone()
                    return false
                }

            })
            .into(imageView)
    }

    private fun getPlaceholderBitmap(): BitmapDrawable {

        val bitmapPool = Glide.get(context).bitmapPool
        // A pooled bitmap of the same size and config is reused when one is available; otherwise a
        // new one is allocated.
        val bitmap = bitmapPool?.get(itemWidth, itemHeight, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = placeholderColor

        val w = itemWidth.toFloat()
        val h = itemHeight.toFloat()

        // The placeholder uses its own fixed dark gradient at full alpha, not the colors given
        // through setImageGradient.
        val gradientColors = intArrayOf(placeholderGradientColorStart, placeholderGradientColorEnd)
        RoundedCornerCanvas.drawRoundedCorners(w, h, radius, borderColor, borderColorBottom, gradientColors, 255, paint, bitmap)
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * The cache key in getId appends the gradient colors and alpha. For example, colors [1,2] with
     * alpha 255 give an id ending in "[1,2]255", so images with different gradients are cached
     * apart.
     */
    private class FeedItemImageRoundTransformation(context: Context, val radius: Float, val borderColor: Int, val borderColorBottom: Int, val gradientColors: IntArray, val gradientAlpha: Int) : BitmapTransformation(context) {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val w = toTransform.width
            val h = toTransform.height

            // The output keeps the size of the incoming bitmap, not outWidth and outHeight.
            val bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bitmap.setHasAlpha(true)

            val paint = Paint()
            paint.isAntiAlias = true
            // With CLAMP, the shader paints the source pixels inside whatever shapes
            // drawRoundedCorners fills with this paint, and repeats the edge pixels outside the
            // source bounds.
            paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            RoundedCornerCanvas.drawRoundedCorners(w.toFloat(), h.toFloat(), radius, borderColor, borderColorBottom, gradientColors, gradientAlpha, paint, bitmap)
            return bitmap
        }

        // Cache key of this transformation
        override fun getId(): String = "com.solvarel.FeedItemImageRoundTransformation1" + gradientColors.joinToString(",", "[", "]") + gradientAlpha
    }
}
