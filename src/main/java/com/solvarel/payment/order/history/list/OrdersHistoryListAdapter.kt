/*
 * Backs a list of order-history rows with two row kinds, orders and headers, each built by a
 * renderer registered under a view-type key in init. The subtype of each wrapper picks its view
 * type and so its renderer, setData diffs the old and new lists, and order rows take their ids
 * from their order id.
 */
package com.solvarel.payment.order.history.list

import android.support.v7.util.DiffUtil
import android.view.ViewGroup
import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.DiffCallback
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer
import com.solvarel.payment.order.history.OrderHistoryHeaderLayout

class OrdersHistoryListAdapter(private val ordersHistoryListAdapterListener: OrdersHistoryListAdapterListener):
    DelegatedAdapter() {
    override var items: List<OrderHistoryItemWrapper> = emptyList()

    private companion object {
        const val ORDER = 0
        const val HEADER = 1
    }

    init {
        // Stable ids let the RecyclerView match rows across setData calls, so getItemId below must
        // return the same id for the same row each time.
        setHasStableIds(true)
        addRenderer(ORDER, TypedAdapterDelegate { parent: ViewGroup ->
            ViewHolderRenderer<OrderHistoryItemWrapper.Item, OrdersHistoryItemLayout>(
                OrdersHistoryItemLayout(parent.context).apply { orderHistoryItemCallback = ordersHistoryListAdapterListener }
            )
        })
        addRenderer(HEADER, TypedAdapterDelegate { parent: ViewGroup ->
            ViewHolderRenderer<OrderHistoryItemWrapper.Header, OrderHistoryHeaderLayout>(
                OrderHistoryHeaderLayout(parent.context)
            )
        })
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is OrderHistoryItemWrapper.Item -> ORDER
            is OrderHistoryItemWrapper.Header -> HEADER
            else -> {throw  IllegalArgumentException("Unknown view model $item") }
        }
    }

    override fun getItemId(position: Int): Long {
        return determineItemId(position)
    }

    fun setData(data: List<OrderHistoryItemWrapper>) {
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, data))
        // Items must be swapped before dispatching, because the notifications make the
        // RecyclerView bind rows from items at their new positions.
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    // Orders use their id as a stable id; everything else falls back to the default.
    private fun determineItemId(position: Int): Long {
        return if (getItemViewType(position) == ORDER && items[position] is OrderHistoryItemWrapper.Item) {
            (items[position] as OrderHistoryItemWrapper.Item).order.orderId.hashCode().toLong()
        } else {
            super.getItemId(position)
        }
    }
}
