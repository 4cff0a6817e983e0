/*
 * Extends the shared text-message view model with a sender-name model and passes every other
 * argument unchanged to TextMessageViewModel.
 */
package com.solvarel.chat.details.adapter.layouts.text

import android.content.Context
import com.solrevik.button.db.model.CombinedContact
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.NameViewModel

class IncomingTextMessageViewModel(
    context: Context,
    searchText: String,
    currentSearchItem: Int,
    searchPositions: Array<Int>?,
    isHtmlEnabled: Boolean,
    messageOwner: CombinedContact?,
    commonParams: CommonParams
) : TextMessageViewModel(context, searchText, currentSearchItem, searchPositions, isHtmlEnabled, commonParams) {
    /**
     * Built once at construction from the message, its owner, which may be null, and the group-top
     * flag.
     */
    val nameViewModel: NameViewModel = NameViewModel.create(context, commonParams.message, messageOwner, commonParams.isOnTopOfGroup, true)
}
