/*
 * Holds the data for one incoming media message row, as read by IncomingMediaMessageLayout. The
 * content, caption and search state go to MediaContentViewModel, and the sender becomes the name
 * model.
 */
package com.solvarel.chat.details.adapter.layouts.outgoingmedia

import android.content.Context
import com.solrevik.button.db.model.CombinedContact
import com.solrevik.button.db.model.MediaContentItem
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.NameViewModel
import com.solvarel.chat.details.adapter.outgoingmedia.MediaContentViewModel

/**
 * Unlike the GIF model, it takes no group-chat flag: NameViewModel.create always gets true here.
 */
class IncomingMediaMessageViewModel(
        context: Context,
        searchText: String,
        currentSearchItem: Int,
        searchPositions: Array<Int>?,
        isHtmlEnabled: Boolean,
        mediaContentItem: MediaContentItem?,
        defaultMediaBucket: String?,
        messageOwner: CombinedContact?,
        commonParams: CommonParams
) : MediaContentViewModel(context, searchText, currentSearchItem, searchPositions, isHtmlEnabled, mediaContentItem,
        defaultMediaBucket, commonParams) {
    /**
     * Built once when the model is created; the owner may be null.
     */
    val nameViewModel: NameViewModel = NameViewModel.create(context, commonParams.message, messageOwner,
            commonParams.isOnTopOfGroup, true)
}
