/*
 * Feeds a list of media items to image or video thumbnail views and can mark one item as selected.
 * Each registered delegate builds its thumbnail view and gives it the same click listener.
 * getItemViewType maps each item's MediaType to the matching view type id.
 */
package com.solvarel.sharing.media

import android.view.ViewGroup
import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer

class MediaCollectionAdapter(
    private val onItemClickListener: OnCollectionItemClickListener
) : DelegatedAdapter() {

    override var items = listOf<MediaItemViewModel>()
        private set

    init {
        registerDelegate(
            TYPE_IMAGE,
            TypedAdapterDelegate { parent: ViewGroup ->
                ViewHolderRenderer(ImageThumbnailLayout(parent.context).apply {
                    setOnItemClickListener(onItemClickListener)
                })
            })
        registerDelegate(
            TYPE_VIDEO,
            TypedAdapterDelegate { parent: ViewGroup ->
                ViewHolderRenderer(VideoThumbnailLayout(parent.context).apply {
                    setOnItemClickListener(onItemClickListener)
                })
            }
        )
    }

    override fun getItemViewType(position: Int) =
        when (items[position].type) {
            MediaType.IMAGE -> TYPE_IMAGE
            MediaType.VIDEO -> TYPE_VIDEO
        }

    fun setData(data: List<MediaItemViewModel>, selectedIdx: Int) {
        items = data
        // -1 means no item is selected
        if (items.isNotEmpty() && selectedIdx != -1) {
            // items is the caller's list, so this flips the flag on the caller's own item object.
            // selectedIdx must be a valid index, or the list lookup throws.
            items[selectedIdx].isSelected = true
        }
        // A full refresh is used because both the list and one item's selection flag may have
        // changed.
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Any two distinct values work, because they are only compared against each other.
         */
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1
    }
}
