/*
 * Adds the delivery status of the underlying message to the shared-contact data, for outgoing
 * bubbles that show it in their footer.
 */
package com.solvarel.chat.details.adapter.sharecontacts

import android.content.Context

import com.solrevik.button.db.model.Contact
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.DeliveryStatus

class OutgoingShareContactsViewModel(
        context: Context,
        searchText: String,
        currentSearchItem: Int,
        searchPositions: Array<Int>?,
        sharedContact: Contact?,
        commonParams: CommonParams
) : ShareContactsViewModel(context, searchText, currentSearchItem, searchPositions, sharedContact, commonParams) {

    /**
     * Read once at construction, so a later status change needs a new view model.
     */
    val deliveryStatus: DeliveryStatus = commonParams.message.deliveryStatus
}
