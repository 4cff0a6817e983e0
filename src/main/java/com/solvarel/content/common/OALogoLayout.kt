/*
 * Shows an account logo in an ImageView, fetched by URL with Glide, center-cropped, then redrawn
 * with rounded corners, a border and a background fill. Loading and error placeholder bitmaps are
 * drawn in code, at a size read from the view's own layout_width and layout_height. The error
 * version can also carry the first letter of a given text. The loading placeholder is made once at
 * construction. The error placeholder is rebuilt on every load call before the request starts,
 * because the request reads it from a field.
 */
package com.solvarel.content.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.support.v4.content.res.ResourcesCompat
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.solvarel.common.android.view.getColor
import com.solvarel.content.common.CanvasBorderKt.getCanvasWithBorderAppliedToBitmap
import com.solvarel.common.android.view.getDimensionPixelSizeCompat
import com.solvarel.common.text.isNotNullOrBlank
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger

class OALogoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Replaced on each load call, and null whenever a placeholder dimension is zero.
     */
    private var placeholderError: BitmapDrawable? = null

    private val placeholderWidth: Int
    private val placeholderHeight: Int
    private val placeholderColor: Int = getColor(R.color.veon_grey_divider_eee)
    private val radius: Float
    private val errorTextColor = getColor(R.color.veon_black_lighter)
    private val errorTextSize = getDimensionPixelSizeCompat(R.dimen.text_size_30sp).toFloat()
    private val borderColor = getColor(R.color.veon_grey_border)
    private val backgroundColor = getColor(R.color.veon_white)

    /**
     * Glide applies these in array order, so cropping happens before rounding.
     */
    private val bitmapTransformations: Array<BitmapTransformation>
    /**
     * Drawn once without text, and null whenever either placeholder dimension is zero.
     */
    private val placeholderLoader: BitmapDrawable?

    init {
        val styleable = R.styleable.OALogoLayout
        // layout_width and layout_height are appended after the styleable attributes to read the placeholder size
        val array = context.obtainStyledAttributes(attrs, styleable + intArrayOf(android.R.attr.layout_width, android.R.attr.layout_height), defStyleAttr, 0)
        // With n styleable attributes, indices n and n+1 are the appended layout_width and
        // layout_height, and each falls back to 0 when absent.
        placeholderWidth = array.getDimensionPixelSize(styleable.size, 0)
        placeholderHeight = array.getDimensionPixelSize(styleable.size + 1, 0)
        // Index 0 is the first OALogoLayout styleable attribute, read as the corner radius with an
        // 8dp default.
        radius = array.getDimensionPixelSize(0, getDimensionPixelSizeCompat(R.dimen.radius_8dp)).toFloat()
        // The typed array is recycled only after its last read.
        array.recycle()

        bitmapTransformations = arrayOf(CenterCrop(context), OALogoRoundTransformation(context, radius, borderColor, backgroundColor))

        placeholderLoader = getPlaceholderBitmap(null)
        // A zero dimension disables both placeholders, but logo loading itself still runs.
        if (placeholderWidth == 0 || placeholderHeight == 0) Logger.warn("Placeholder dimensions hasn't set, no loader and error placeholder will be shown")
    }

    /**
     * Only the first character of errorText is used, and only for the error placeholder.
     */
    fun load(url: String?, errorText: String? = null) {
        placeholderError = getPlaceholderBitmap(errorText)

        loadLogo(url)
    }


    /**
     * A null url starts no request, so the view keeps whatever it already shows.
     */
    private fun loadLogo(url: String?) {
        if (url != null) {
            Glide.with(context)
                    .load(url)
                    .transform(*bitmapTransformations)
                    .let { if (placeholderError != null) it.error(placeholderError) else it }
                    .let { if (placeholderLoader != null) it.placeholder(placeholderLoader) else it }
                    .into(this)
        }
    }

    /**
     * Makes a bitmap of exactly placeholderWidth by placeholderHeight pixels and fills it through
     * the border helper using the divider color with no background. It can then draw one centered
     * letter on the canvas that helper returns.
     */
    private fun getPlaceholderBitmap(errorText: String?): BitmapDrawable? =
            if (placeholderWidth == 0 || placeholderHeight == 0) null
            else Bitmap.createBitmap(placeholderWidth, placeholderHeight, Bitmap.Config.ARGB_8888).apply {
                setHasAlpha(true)

                val paint = Paint().apply {
                    isAntiAlias = true
                    style = Paint.Style.FILL
                    color = placeholderColor
                }

                val canvas = getCanvasWithBorderAppliedToBitmap(placeholderWidth.toFloat(),
                        placeholderHeight.toFloat(), radius, borderColor, paint,
                        null, this)

                // A null or blank text leaves a plain filled shape with no letter.
                if (errorText.isNotNullOrBlank()) {
                    val typeface = ResourcesCompat.getFont(context, R.font.font_heavy)

                    // A separate text paint is used, so the fill paint above stays unchanged.
                    val paint = TextPaint().apply {
                        isAntiAlias = true
                        style = Paint.Style.FILL
                        color = errorTextColor
                        textSize = errorTextSize
                        textAlign = Paint.Align.CENTER
                        this.typeface = typeface
                    }

                    val x = (placeholderWidth / 2).toFloat()
                    // The baseline is shifted so the glyphs sit centered vertically. For height
                    // 100, ascent -28 and descent 8, y = 50 - (-20 / 2) = 60. The integer halving
                    // means a width of 101 gives x = 50.
                    val y = (placeholderHeight / 2) - ((paint.descent() + paint.ascent()) / 2)
                    // The first character is uppercased using the default locale.
                    canvas.drawText(errorText!![0].toString().toUpperCase(), x, y, paint)
                }
            }.let { BitmapDrawable(resources, it) }

    companion object {
    }

    private class OALogoRoundTransformation(context: Context, private val radius: Float,
                                              private val borderColor: Int, private val backgroundColor: Int) : BitmapTransformation(context) {

        /**
         * The result keeps the source bitmap's size, not outWidth and outHeight. The source is
         * painted through a clamped shader so it fills the bordered rounded shape. A pooled bitmap
         * of that size and config is reused when the pool has one, and a new bitmap is created
         * otherwise.
         */
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val width = toTransform.width
            val height = toTransform.height

            val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
                    ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setHasAlpha(true)

            val paint = Paint().apply {
                isAntiAlias = true
                shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }

            getCanvasWithBorderAppliedToBitmap(width.toFloat(), height.toFloat(), radius,
                    borderColor, paint, backgroundColor, bitmap)

            return bitmap
        }

        /**
         * Glide uses this string to identify the transformation when keying cached results, and it
         * is the same for every radius and color.
         */
        override fun getId(): String {
            return "com.solvarel.OALogoRoundTransformation1"
        }
    }
}
