/*
 * Holds the optional media item for an audio message row and derives the id and duration used to
 * render it.
 */
package com.solvarel.chat.details.adapter.audio

import com.solrevik.button.db.model.MediaContentItem
import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.ContainerViewModel

sealed class AudioViewModel(
        val mediaContentItem: MediaContentItem?,
        commonParams: CommonParams
) : ContainerViewModel(commonParams) {
    /**
     * A null item or id gives an empty string.
     */
    val mediaId: String = mediaContentItem?.mediaId.orEmpty()

    /**
     * A missing item or duration gives 0f.
     */
    val duration: Float = mediaContentItem?.duration ?: 0f
}
