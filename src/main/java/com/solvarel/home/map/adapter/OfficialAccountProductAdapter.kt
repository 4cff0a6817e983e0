/*
 * Shows a list of product models or, while loading, one placeholder row, and a mode flag picks
 * which. The type and count overrides read that flag, and setLoadingMode swaps the backing list to
 * match before refreshing. updateItems stores a new list, then leaves loading mode so the new data
 * shows.
 */
package com.solvarel.home.map.adapter

import android.view.ViewGroup
import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer

class OfficialAccountProductAdapter(
    var itemClickListener: (String) -> Unit,
    var buttonClickListener: (String) -> Unit
) : DelegatedAdapter() {

    companion object {
        /**
         * Count returned in loading mode; matches the single entry in dummyItems.
         */
        const val LOADING_MODE_SIZE = 1

        private const val MODE_NORMAL = 0
        private const val MODE_LOADING = 1

        private const val TYPE_PRODUCT = 0
        private const val TYPE_LOADING_PLACEHOLDER = 1
    }

    private val DUMMY_ID = "id"
    private val DUMMY_TITLE = "title"
    private val DUMMY_URL = "url"
    private val DUMMY_ITEM = OfficialAccountProductModel(DUMMY_ID, DUMMY_TITLE, DUMMY_URL, null, null)

    /**
     * Writing this directly changes the type and count results but neither swaps items nor
     * refreshes; setLoadingMode does both.
     */
    var mode = MODE_NORMAL
    private var realItems: ArrayList<OfficialAccountProductModel> = arrayListOf()
    // Single placeholder item shown while loading
    private var dummyItems: ArrayList<OfficialAccountProductModel> = ArrayList<OfficialAccountProductModel>(1).apply { add(DUMMY_ITEM) }
    override var items: ArrayList<OfficialAccountProductModel> = realItems

    init {
        addRenderer(TYPE_PRODUCT, TypedAdapterDelegate({ parent: ViewGroup ->
            ViewHolderRenderer<OfficialAccountProductModel, OfficialAccountProductItemLayout>(
                OfficialAccountProductItemLayout(parent.context).apply {
                    // Listener values are read as each layout is created, so a later reassignment
                    // reaches only layouts created after it.
                    setOnItemClickListener(itemClickListener)
                    setOnButtonClickListener(buttonClickListener)
                }
            )
        }))
        addRenderer(TYPE_LOADING_PLACEHOLDER, TypedAdapterDelegate({ parent: ViewGroup ->
            ViewHolderRenderer<OfficialAccountProductModel, OfficialAccountProductPlaceholderLayout>(
                OfficialAccountProductPlaceholderLayout(parent.context)
            )
        }))
    }

    override fun getItemViewType(position: Int): Int {
        // The type ignores position: in loading mode every row is a placeholder.
        return if (mode == MODE_NORMAL) TYPE_PRODUCT else TYPE_LOADING_PLACEHOLDER
    }

    override fun getItemCount(): Int {
        return if (mode == MODE_NORMAL) items.size else LOADING_MODE_SIZE
    }

    fun setLoadingMode(enabled: Boolean) {
        when {
            enabled -> {
                mode = MODE_LOADING
                items = dummyItems
            }
            else -> {
                mode = MODE_NORMAL
                items = realItems
            }
        }
        notifyDataSetChanged()
    }

    fun updateItems(items: List<OfficialAccountProductModel>) {
        // A copy, so later changes to the caller's list don't reach the adapter. items still
        // points at the old list until setLoadingMode(false) reassigns it.
        this.realItems = ArrayList(items)
        setLoadingMode(false)
    }
}
