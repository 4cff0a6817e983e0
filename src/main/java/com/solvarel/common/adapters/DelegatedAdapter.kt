package com.solvarel.common.adapters

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.ViewGroup

/**
 * A RecyclerView adapter whose rows are made by one [AdapterDelegate] per view type. Subclasses
 * hold the [items] and map each position to its view type in getItemViewType.
 */
abstract class DelegatedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract val items: List<Any>

    private val delegates = SparseArray<AdapterDelegate>()

    /** Set by screens whose divider decoration treats this list's rows as sections; the adapter only keeps it. */
    var isSectionAware: Boolean = false

    /** Registers the delegate for a view type; a second one for the same type replaces the first. */
    fun addDelegate(viewType: Int, delegate: AdapterDelegate) {
        delegates.put(viewType, delegate)
    }

    fun registerDelegate(viewType: Int, delegate: AdapterDelegate) = addDelegate(viewType, delegate)

    fun attachDelegate(viewType: Int, delegate: AdapterDelegate) = addDelegate(viewType, delegate)

    fun addRenderer(viewType: Int, delegate: AdapterDelegate) = addDelegate(viewType, delegate)

    fun registerRenderer(viewType: Int, delegate: AdapterDelegate) = addDelegate(viewType, delegate)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            delegateFor(viewType).onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateFor(getItemViewType(position)).onBindViewHolder(holder, position, items)
    }

    private fun delegateFor(viewType: Int): AdapterDelegate =
            delegates.get(viewType) ?: throw IllegalStateException("No delegate registered for view type $viewType")
}
