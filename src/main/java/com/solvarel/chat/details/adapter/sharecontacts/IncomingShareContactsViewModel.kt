/*
 * Holds the display data for a contact shared by someone else, adding a name view model for the
 * message's sender to the shared-contact text.
 */
package com.solvarel.chat.details.adapter.sharecontacts

import android.content.Context

import com.solrevik.button.db.model.Contact
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.NameViewModel

class IncomingShareContactsViewModel(
        context: Context,
        searchText: String,
        currentSearchItem: Int,
        searchPositions: Array<Int>?,
        sharedContact: Contact?,
        messageOwner: Contact?,
        commonParams: CommonParams
) : ShareContactsViewModel(context, searchText, currentSearchItem, searchPositions, sharedContact, commonParams) {

    /**
     * Built once at construction from the message, its owner and whether this item tops a group.
     */
    val nameViewModel: NameViewModel = NameViewModel.create(context, commonParams.message, messageOwner, commonParams.isOnTopOfGroup, true)
}
