/*
 * Renders one official-account product as a rounded card that a list can reuse for different
 * items. The constructor inflates the layout, styles the card and wires the click handlers once.
 * render then fills the views from a model and stores it, so the handlers report the id of
 * whichever model was rendered last. Taps on the image or title go to the item listener, and taps
 * on the button go to the button listener. Glide loads the image while a placeholder stays visible
 * until loading succeeds.
 */
package com.solvarel.home.map.adapter

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.wrapContent
import com.solvarel.common.android.view.makeInvisible
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class OfficialAccountProductItemLayout @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): CardView(context, attrs, defStyleAttr), ItemRenderer<OfficialAccountProductModel> {

    private val productImage: ImageView by bindView(R.id.map_official_account_product_item_image)
    private val placeholderImage: ImageView by bindView(R.id.map_official_account_product_item_image_placeholder)
    private val titleView by bindView<TextView>(R.id.map_official_account_product_item_title)
    private val priceView by bindView<TextView>(R.id.map_official_account_product_item_price)
    private val oldPriceView by bindView<TextView>(R.id.map_official_account_product_item_old_price)
    private val viewButton by bindView<TextView>(R.id.map_official_account_product_item_button)

    /**
     * Null until the first render, so taps before then call neither listener.
     */
    private var model: OfficialAccountProductModel? = null
    private var onItemClickListener: ((String) -> Unit)? = null
    private var onButtonClickListener: ((String) -> Unit)? = null

    init {
        selfInflate(R.layout.map_official_account_product_item)
        // Styling and click wiring are skipped in the layout editor preview.
        if (!isInEditMode) {
            applyLayoutParams(matchParent, wrapContent)
            setBackgroundResource(R.drawable.shape_filled_white_radius_9)
            radius = resources.getDimension(R.dimen.radius_9dp)
            cardElevation = 0f
            setContentPadding(0, 0, 0, 0)

            productImage.setOnClickListener {
                model?.let {
                    onItemClickListener?.invoke(it.id)
                }
            }
            titleView.setOnClickListener {
                model?.let {
                    onItemClickListener?.invoke(it.id)
                }
            }
            viewButton.setOnClickListener {
                model?.let {
                    onButtonClickListener?.invoke(it.id)
                }
            }
            // The strike-through flag is set once here because paint flags persist across later
            // renders.
            oldPriceView.paintFlags = oldPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    override fun render(data: OfficialAccountProductModel) {
        // The placeholder is shown again on every render because a previous item's successful load
        // may have hidden it in this reused view.
        placeholderImage.makeVisible()
        Glide.with(context)
            .load(data.imageUrl)
            .centerCrop()
            .listener(requestListener)
            .into(productImage)
        model = data
        titleView.text = data.title

        // Both prices must be non-empty to show either one. Invisible rather than gone keeps the
        // card height the same for unpriced items.
        if (data.hasPrice()) {
            oldPriceView.makeVisible()
            oldPriceView.text = data.oldPrice
            priceView.makeVisible()
            priceView.text = data.price
        } else {
            oldPriceView.makeInvisible()
            priceView.makeInvisible()
        }
    }

    /**
     * Passing null removes the listener, and later button taps do nothing.
     */
    fun setOnButtonClickListener(clickListener: ((String) -> Unit)?) {
        onButtonClickListener = clickListener
    }

    fun setOnItemClickListener(clickListener: ((String) -> Unit)?) {
        onItemClickListener = clickListener
    }

    // Hides the placeholder once the product image has been loaded.
    private val requestListener = object : RequestListener<String, GlideDrawable> {
        override fun onResourceReady(
            resource: GlideDrawable,
            model: String?,
            target: Target<GlideDrawable>?,
            isFromMemoryCache: Boolean,
            isFirstResource: Boolean
        ): Boolean {
            placeholderImage.setGone()
            // Returning false lets Glide still place the drawable into productImage.
            return false
        }

        // Returning false on failure leaves the placeholder visible and lets Glide handle the
        // error normally.
        override fun onException(
            e: Exception?,
            model: String?,
            target: Target<GlideDrawable>?,
            isFirstResource: Boolean
        ): Boolean = false
    }
}
