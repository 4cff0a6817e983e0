/*
 * Bundles what a GIF chat message row needs: the message, its media id and aspect ratio, whether
 * it plays, and a text view model carrying the search highlight state. Every value is computed
 * once at construction from CommonParams and the optional MediaContentItem.
 */
package com.solvarel.chat.details.adapter.gif

import android.content.Context
import com.solrevik.button.db.model.MediaContentItem
import com.solvarel.chat.details.adapter.CommonMessage
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.ContainerViewModel
import com.solvarel.chat.details.adapter.MessageViewModel
import com.solvarel.common.NullSafeChecks

abstract class GifItemViewModel constructor(
        context: Context,
        searchText: String,
        currentSearchItem: Int,
        searchPositions: Array<Int>?,
        isHtmlEnabled: Boolean,
        mediaContentItem: MediaContentItem?,
        commonParams: CommonParams
) : ContainerViewModel(commonParams) {
    val messageItem: CommonMessage = commonParams.message

    val extMediaId: String? = mediaContentItem?.mediaId
    /**
     * Falls back to 2f when mediaContentItem is null or has no ratio; the private setter leaves
     * callers read-only access.
     */
    var aspectRatio: Float = mediaContentItem?.aspectRatio ?: 2f
        private set

    // set when the message content type equals 1
    val play: Boolean = NullSafeChecks.isEqual(commonParams.message.contentType, 1)

    /**
     * Built during construction, so it uses whatever value itemPosition holds at that moment.
     */
    val messageViewModel = MessageViewModel.create(
            context,
            commonParams.message,
            searchText,
            isHtmlEnabled,
            itemPosition,
            currentSearchItem,
            searchPositions
    )
}
