package com.solvarel.sharing.multisharing.events

import com.solvarel.sharing.media.MediaItemViewModel

/**
 * The media to send; isFinal is true when the user pressed send with it.
 */
data class MediaSelection(val items: List<MediaItemViewModel>, val isFinal: Boolean)
