/*
 * RecyclerView adapter showing OptionItem rows, each drawn by a CreditCardPaymentOptionLayout that
 * reports clicks to the given listener. setData swaps in a new list, then applies its precomputed
 * diff, or does a full refresh when the diff is absent.
 */
package com.solvarel.payment.option.list

import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer
import com.solvarel.common.android.widget.recyclerview.diffutil.ListWithDiff
import com.solvarel.payment.option.list.item.CreditCardPaymentOptionLayout
import com.solvarel.payment.option.list.item.OptionItem

class OptionsListAdapter(private val optionsListAdapterListener: OptionsListAdapterListener) : DelegatedAdapter() {

    init {
        // Ids come from getItemId, so two tokens with equal hash codes would share an id.
        setHasStableIds(true)

        // View type 0 is the only type registered, and getItemViewType returns it for every
        // position.
        registerRenderer(0,
            TypedAdapterDelegate<OptionItem>(
                { parent ->
                    val context = parent.context
                    ViewHolderRenderer(
                        CreditCardPaymentOptionLayout(context)
                            .apply { setOnOptionsClickListener(optionsListAdapterListener) }
                    )
                }
            )
        )
    }

    override
    fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemId(position: Int) = items[position].paymentOption.token.hashCode().toLong()

    override var items: List<OptionItem> = emptyList()

    fun setData(listWithDiff: ListWithDiff<OptionItem>) {
        items = listWithDiff.list
        // items is replaced first, so the dispatched positions index into the new list.
        listWithDiff.diffResult?.dispatchUpdatesTo(this) ?: notifyDataSetChanged()
    }

    private companion object
}
