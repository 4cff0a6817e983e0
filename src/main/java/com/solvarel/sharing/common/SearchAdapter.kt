/*
 * Shows a mixed list of search results and header entries, picking a renderer for each item by its
 * runtime type. The init block registers one renderer per view type. getItemViewType maps each
 * item to that type, and drawDivider uses that mapping to leave out the divider directly below a
 * header. setData diffs the old and new lists before swapping them in.
 */
package com.solvarel.sharing.common

import android.support.v7.util.DiffUtil
import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration
import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.DiffCallback
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer

class SearchAdapter(private val eventListener: SearchAdapterListener) : DelegatedAdapter(), DividerItemDecoration.DividerChecker {

    private companion object {
        const val TYPE_CHAT = 0
        const val TYPE_HEADER = 1
    }

    init {
        addRenderer(TYPE_CHAT, TypedAdapterDelegate {
            it.context.run {
                ViewHolderRenderer<SearchViewModel, SearchItemLayout>(SearchItemLayout(this).apply { setCallback(eventListener) })
            }
        })
        addRenderer(TYPE_HEADER, TypedAdapterDelegate {
            ViewHolderRenderer<Int, HeaderViewLayout>(HeaderViewLayout(it.context))
        })
    }

    override var items: List<Any> = listOf()

    /**
     * Any item that is neither a SearchViewModel nor an Int throws, so setData may only receive
     * those two kinds.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is SearchViewModel -> TYPE_CHAT
            is Int -> TYPE_HEADER
            else -> throw IllegalArgumentException("Unknown view model $item")
        }
    }

    /**
     * For example, position 0 never gets a divider, and position 3 gets one unless item 2 is an
     * Int header.
     */
    override fun drawDivider(position: Int): Boolean {
        return position > 0 && getItemViewType(position - 1) != TYPE_HEADER
    }

    fun setData(data: List<Any>) {
        // The diff is computed against the old list before items is replaced, then dispatched so
        // only changed rows update.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        diffResult.dispatchUpdatesTo(this)
    }
}
