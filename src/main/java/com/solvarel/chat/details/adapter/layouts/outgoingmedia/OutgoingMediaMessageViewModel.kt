/*
 * Holds the data for one outgoing media message row, as read by OutgoingMediaMessageView. Every
 * constructor argument goes to MediaContentViewModel.
 */
package com.solvarel.chat.details.adapter.layouts.outgoingmedia

import android.content.Context
import com.solrevik.button.db.model.MediaContentItem
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.outgoingmedia.MediaContentViewModel

/**
 * There is no sender and no name model here. The only added field is the delivery status, which
 * feeds the footer and the error flag.
 */
class OutgoingMediaMessageViewModel(
        context: Context,
        searchText: String,
        currentSearchItem: Int,
        searchPositions: Array<Int>?,
        isHtmlEnabled: Boolean,
        mediaContentItem: MediaContentItem?,
        defaultMediaBucket: String?,
        commonParams: CommonParams
) : MediaContentViewModel(context, searchText, currentSearchItem, searchPositions, isHtmlEnabled, mediaContentItem,
        defaultMediaBucket, commonParams) {
    /**
     * Read once at construction; the layout checks it against SEND_ERROR.
     */
    val deliveryStatus: DeliveryStatus = commonParams.message.deliveryStatus
}
