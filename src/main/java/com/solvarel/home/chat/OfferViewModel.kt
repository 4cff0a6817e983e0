package com.solvarel.home.chat

/**
 * One offer of a daily stories row on the chats tab: what the row shows (title, image, text,
 * button) and where it leads (offer page, button link). An offer with a video plays it.
 */
data class OfferViewModel(
        val id: Long,
        val title: String?,
        val imageUrl: String?,
        val text: String?,
        val offerUrl: String?,
        val buttonUrl: String?,
        val buttonName: String?,
        val videoUrl: String? = null
)
