/*
 * Shows the consent settings screen as a list that mixes header rows and consent rows. The init
 * block registers one view factory per type code. getItemViewType maps each item's class to one of
 * those codes, so the base adapter builds the matching layout. Only consent rows get the
 * callbacks.
 */
package com.solvarel.consents.settings

import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer

class SettingsConsentsAdapter(
        private val callbacks: SettingsConsentsAdapterCallbacks
) : DelegatedAdapter() {

    override var items: List<SettingsConsentsViewModel> = emptyList()

    init {
        addRenderer(TYPE_HEADER, TypedAdapterDelegate { parent ->
            val itemView = SettingsConsentsHeaderItemLayout(parent.context)
            ViewHolderRenderer<SettingsConsentsHeaderViewModel, SettingsConsentsHeaderItemLayout>(itemView)
        })

        addRenderer(TYPE_CONSENT, TypedAdapterDelegate { parent ->
            val itemView = SettingsConsentsItemLayout(parent.context, callbacks)
            ViewHolderRenderer<SettingsConsentsItemViewModel, SettingsConsentsItemLayout>(itemView)
        })
    }

    /**
     * Throws for any item that is neither a header nor a consent view model, so every new item
     * class needs a branch here and a renderer in init.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is SettingsConsentsHeaderViewModel -> TYPE_HEADER
            is SettingsConsentsItemViewModel -> TYPE_CONSENT
            else -> error("Unknown viewType. Position: $position, item: $item")
        }
    }

    companion object {
        /**
         * These codes are both the keys used in addRenderer and the values returned by
         * getItemViewType, so the two must stay in step.
         */
        const val TYPE_HEADER = 0
        const val TYPE_CONSENT = 1
    }
}
