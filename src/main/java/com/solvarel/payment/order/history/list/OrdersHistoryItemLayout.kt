/*
 * Shows one order-history row: init inflates the row layout and builds the image transformations
 * once, then render fills it from an item's receipt and can be called again when the row is
 * reused. The offer image loads through Glide, center-cropped and then given rounded corners, or
 * is cleared when there is no URL. The price text depends on whether the receipt has an available
 * price, and its color depends on the receipt status. A tap passes the receipt's orderId to
 * orderHistoryItemCallback, so that callback must be assigned before the row can be tapped.
 */
package com.solvarel.payment.order.history.list

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getDimension
import com.solvarel.common.android.view.getString
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setTextColorCompat
import com.solvarel.common.android.view.wrapContent
import com.solvarel.list.ItemRenderer
import com.solvarel.payment.order.receipt.ReceiptPrice
import com.solvarel.veon.russia.R

class OrdersHistoryItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    ItemRenderer<OrderHistoryItemWrapper.Item> {

    val image by bindView<ImageView>(R.id.order_item_image)
    private val oaName by bindView<TextView>(R.id.order_item_oa_name)
    private val orderTitle by bindView<TextView>(R.id.order_item_title)
    private val orderPrice by bindView<TextView>(R.id.order_item_price)
    private val orderUpdateDate by bindView<TextView>(R.id.order_item_date)
    /**
     * Built once and reused on every render; applied in order, so the image is cropped first and
     * the cropped result then gets its corners rounded.
     */
    private val bitmapTransformations: Array<BitmapTransformation>

    /**
     * lateinit: reading it before assignment throws, which would happen in the click listener if a
     * tap comes before it is set.
     */
    lateinit var orderHistoryItemCallback: OrderHistoryItemCallback

    init {
        // Inflates item_orders_history into this layout; render later reads these child views.
        selfInflate(R.layout.item_orders_history)

        bitmapTransformations = arrayOf(
            CenterCrop(context),
            OrderHistoryItemImageTransformation(
                context,
                getDimension(R.dimen.radius_10dp)
            )
        )

        // Skipped in the layout editor preview.
        if (!isInEditMode) {
            layoutParams = ViewGroup.LayoutParams(matchParent(), wrapContent())
        }
    }

    override fun render(data: OrderHistoryItemWrapper.Item) {
        val receipt = data.receipt

        val imageUrl = receipt.offerImageUrl
        // Without a URL, clearing the Glide request stops an earlier load for a reused row from
        // landing here; the drawable is then emptied.
        if (imageUrl != null) {
            Glide.with(context)
                .load(imageUrl)
                .transform(*bitmapTransformations)
                .into(image)
        } else {
            Glide.clear(image)
            image.setImageDrawable(null)
        }

        oaName.text = receipt.officialAccountInfo.title

        orderTitle.text = receipt.offerTitle

        // Any price other than Available shows the free label.
        orderPrice.text = when (val receiptPrice = receipt.receiptPrice) {
            is ReceiptPrice.Available -> receiptPrice.format()
            else -> getString(R.string.orders_history_item_free)
        }
        orderPrice.setTextColorCompat(receipt.status.colorRes)

        orderUpdateDate.text = data.updateDate

        // Replaced on each render, so a reused row reports the orderId of its latest receipt.
        setOnClickListener { orderHistoryItemCallback.onSelectOrder(receipt.orderId) }
    }

    interface OrderHistoryItemCallback {
        fun onSelectOrder(orderId: String)
    }

    /**
     * Paints the source through a clamped shader into a rounded rectangle of the source's own
     * size, so pixels outside the corners stay transparent.
     */
    private class OrderHistoryItemImageTransformation(context: Context, val radius: Float) : BitmapTransformation(context) {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val width = toTransform.width
            val height = toTransform.height
            // Takes a same-sized ARGB_8888 bitmap from Glide's pool if one is free, otherwise
            // allocates a new one.
            var bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }

            // Alpha must be enabled so the cut corners stay see-through.
            bitmap.setHasAlpha(true)

            val mode = Shader.TileMode.CLAMP
            val paint = Paint()
            paint.isAntiAlias = true
            paint.shader = BitmapShader(toTransform, mode, mode)
            Canvas(bitmap).drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)

            return bitmap
        }

        /**
         * Glide includes this fixed id in the cache key of transformed images.
         */
        override fun getId(): String = "OrderHistoryItemImageTransformation"
    }
}
