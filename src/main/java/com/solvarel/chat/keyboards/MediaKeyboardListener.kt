package com.solvarel.chat.keyboards

import com.solvarel.sharing.media.MediaItemViewModel

/** What the host of a MediaKeyboard does with the gallery items picked in it. */
interface MediaKeyboardListener {

    /** Opens the picked items (their media store ids), at [position] of them. */
    fun onOpenItems(itemIds: List<Long>, position: Int = 0)

    /** Sends the picked items (copied to their upload files). */
    fun onSubmitItems(items: List<MediaItemViewModel>)
}
