package com.solvarel.sharing.media

/**
 * Told when an item of the media collection becomes the selected one; deselected is the item
 * selected before, if any.
 */
interface MediaCollectionListener {
    fun onItemSelected(selected: MediaItemViewModel, deselected: MediaItemViewModel?)
}
