/*
 * Base view model for media messages: at construction it derives three sub models from the shared
 * CommonParams message, namely the text model, the media preview model and the caption model.
 */
package com.solvarel.chat.details.adapter.outgoingmedia

import android.content.Context
import com.solrevik.button.db.model.MediaContentItem
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.ContainerViewModel
import com.solvarel.chat.details.adapter.MediaCaptionViewModel
import com.solvarel.chat.details.adapter.MediaPreviewViewModel
import com.solvarel.chat.details.adapter.MessageViewModel

abstract class MediaContentViewModel(
        context: Context,
        searchText: String,
        currentSearchItem: Int,
        searchPositions: Array<Int>?,
        isHtmlEnabled: Boolean,
        mediaContentItem: MediaContentItem?,
        defaultMediaBucket: String?,
        commonParams: CommonParams
) : ContainerViewModel(commonParams) {
    /**
     * Kotlin runs these initializers in declaration order after the ContainerViewModel
     * constructor, so position is already available here.
     */
    private val messageViewModel = MessageViewModel.create(context, commonParams.message, searchText, isHtmlEnabled,
            position, currentSearchItem, searchPositions)

    val mediaContentViewModel = MediaPreviewViewModel.create(context, mediaContentItem, defaultMediaBucket,
            commonParams.message.id, commonParams.viewType)

    /**
     * Built from the message alone, unlike the other two models.
     */
    val mediaCaptionViewModel = MediaCaptionViewModel.create(commonParams.message)

}
