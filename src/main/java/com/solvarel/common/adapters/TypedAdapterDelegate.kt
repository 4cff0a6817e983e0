/*
 * Adapts a single item type to a RecyclerView: view holders come from the creator lambda, and
 * binding casts the item at the given position to Data.
 */
package com.solvarel.common.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

class TypedAdapterDelegate<Data>(
        private val creator: (parent: ViewGroup) -> ViewHolder<Data>
) : AdapterDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder<Data> = creator(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, items: List<Any>) {
        // A list entry of the wrong type fails here with the position and the value, rather than
        // being bound as the wrong data.
        val data = items[position] as? Data ?: throw IllegalStateException("Incorrect data for position ${position}. Was ${items[position]}. Check your items list.")
        (holder as ViewHolder<Data>).bind(data)
    }
}
