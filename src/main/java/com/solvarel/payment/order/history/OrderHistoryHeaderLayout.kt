/*
 * Renders a group header row of the order history. The child views are inflated into this layout
 * and looked up once in init. Each render sets only the title and count, so a recycled header
 * needs nothing but another render.
 */
package com.solvarel.payment.order.history

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.list.ItemRenderer
import com.solvarel.payment.order.history.list.OrderHistoryCategory
import com.solvarel.payment.order.history.list.OrderHistoryItemWrapper
import com.solvarel.veon.russia.R

/**
 * The header above each group of the order history: the group's name and how many orders it has.
 */
class OrderHistoryHeaderLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    ItemRenderer<OrderHistoryItemWrapper.Header> {

    private val title: TextView
    private val count: TextView

    init {
        // Attaching to this layout is what lets findViewById below find the children.
        inflate(context, R.layout.item_orders_history_header, this)
        // If the layout lacks either id, the !! throws while the header is being constructed.
        title = findViewById<TextView>(R.id.order_history_header_title)!!
        count = findViewById<TextView>(R.id.order_history_header_count)!!
        // The editor preview skips setting layout params.
        if (!isInEditMode) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun render(data: OrderHistoryItemWrapper.Header) {
        // The when covers all three categories, so adding a category fails to compile until it
        // gets a string.
        title.setText(
            when (data.category) {
                OrderHistoryCategory.COMPLETED -> R.string.orders_history_header_completed
                OrderHistoryCategory.PENDING -> R.string.orders_history_header_pending
                OrderHistoryCategory.DECLINED -> R.string.orders_history_header_declined
            }
        )
        // toString is needed, because setText with an Int would treat the count as a string
        // resource id.
        count.text = data.count.toString()
    }
}
