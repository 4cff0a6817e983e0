/*
 * Holds the data for one incoming GIF row, as read by IncomingGifLayout. The base GifItemViewModel
 * takes the message content and search state, and this class adds only the sender's name model.
 */
package com.solvarel.chat.details.adapter.layouts.gif

import android.content.Context
import com.solrevik.button.db.model.CombinedContact
import com.solrevik.button.db.model.MediaContentItem
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.NameViewModel
import com.solvarel.chat.details.adapter.gif.GifItemViewModel

/**
 * messageOwner and isGroupChat are used only to build the name model; the other arguments go to
 * GifItemViewModel.
 */
class IncomingGifViewModel(
        context: Context,
        searchText: String,
        currentSearchItem: Int,
        searchPositions: Array<Int>?,
        isHtmlEnabled: Boolean,
        mediaContentItem: MediaContentItem?,
        messageOwner: CombinedContact?,
        isGroupChat: Boolean,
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
     * Built once when the model is created; the owner may be null.
     */
    val nameViewModel: NameViewModel = NameViewModel.create(context, commonParams.message, messageOwner,
            commonParams.isOnTopOfGroup, isGroupChat)
}
