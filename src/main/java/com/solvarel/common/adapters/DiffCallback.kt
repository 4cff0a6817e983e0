package com.solvarel.common.adapters

import android.support.v7.util.DiffUtil

/**
 * Diffs two item lists by equality: an equal item counts as the same, unchanged row.
 */
class DiffCallback(
        private val oldItems: List<Any>,
        private val newItems: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
}
