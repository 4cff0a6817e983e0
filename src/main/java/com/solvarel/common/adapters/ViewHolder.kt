package com.solvarel.common.adapters

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A row that shows one item of type [Data].
 */
abstract class ViewHolder<Data>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(data: Data)
}
