package com.solvarel.common.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * The form of [TypedAdapterDelegate] that also names the holder type. A holder that is a [ViewHolder]
 * is bound to its item as there; any other holder (a footer row with fixed content) is only created.
 */
fun <Data, Holder : RecyclerView.ViewHolder> TypedAdapterDelegate(
        createViewHolder: (parent: ViewGroup) -> Holder
): AdapterDelegate = object : AdapterDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, items: List<Any>) {
        val data = items[position] as? Data ?: throw IllegalStateException("Incorrect data for position ${position}. Was ${items[position]}. Check your items list.")
        (holder as? ViewHolder<Data>)?.bind(data)
    }
}
