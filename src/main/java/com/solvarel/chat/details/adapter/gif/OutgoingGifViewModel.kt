/*
 * Holds the data for one outgoing GIF message by passing every constructor argument to
 * GifItemViewModel and adding the message's delivery status for the layout's footer.
 */
package com.solvarel.chat.details.adapter.gif

import android.content.Context
import com.solrevik.button.db.model.MediaContentItem
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.DeliveryStatus

class OutgoingGifViewModel(
        context: Context,
        searchText: String,
        currentSearchItem: Int,
        searchPositions: Array<Int>?,
        isHtmlEnabled: Boolean,
        mediaContentItem: MediaContentItem?,
        commonParams: CommonParams)
    : GifItemViewModel(
        context,
        searchText,
        currentSearchItem,
        searchPositions,
        isHtmlEnabled,
        mediaContentItem,
        commonParams
) {
    /**
     * Read once at construction from commonParams.message, so later status changes need a new view
     * model.
     */
    val deliveryStatus : DeliveryStatus = commonParams.message.deliveryStatus
}
