package com.solvarel.common.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * Creates and binds the rows of one view type of a [DelegatedAdapter].
 */
interface AdapterDelegate {

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, items: List<Any>)
}
