package com.solvarel.content.model.business.legacy

/**
 * An offer of the legacy offers database, as the offer queries read it: its row id, its offer id,
 * images, texts, state, validity and the channel it belongs to with that channel's artwork.
 */
data class OfferSummary(
    val id: Long,
    val offerId: String,
    val smallImageUrl: String?,
    val mediumImageUrl: String?,
    val largeImageUrl: String?,
    val videoUrl: String?,
    val title: String?,
    val description: String?,
    val text: String?,
    val type: String?,
    val state: Int,
    val validDate: Long,
    val channelId: Long,
    val headerLogo: String?,
    val icon: String?
) {
    /**
     * The largest image the offer has.
     */
    val imageUrl: String?
        get() = largeImageUrl ?: mediumImageUrl ?: smallImageUrl

    val image: String?
        get() = imageUrl
}
