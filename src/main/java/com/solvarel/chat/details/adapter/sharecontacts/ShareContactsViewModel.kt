/*
 * Base data for shared-contact bubbles: it resolves the contact's display name and styles it for
 * in-conversation search. The incoming and outgoing view models extend it.
 */
package com.solvarel.chat.details.adapter.sharecontacts

import android.content.Context

import com.solrevik.button.db.model.Contact
import com.solrevik.button.utils.TextFormatUtils
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.ContainerViewModel
import com.solvarel.chat.details.adapter.applySearchStyles
import com.solvarel.veon.russia.R

sealed class ShareContactsViewModel(
        context: Context,
        searchText: String,
        currentSearchItem: Int,
        searchPositions: Array<Int>?,
        val sharedContact: Contact?,
        commonParams: CommonParams
) : ContainerViewModel(commonParams) {

    val text: CharSequence

    init {
        // The localized unknown string is handed over as the fallback name.
        val name = TextFormatUtils.getContactName(sharedContact, context.getString(R.string.common_unknown))
        // Uses itemPosition inherited from ContainerViewModel, which is already set because the
        // base constructor runs before this init block.
        text = applySearchStyles(context, searchText, name, itemPosition, currentSearchItem, searchPositions)
    }
}
