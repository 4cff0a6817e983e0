package com.solvarel.content.channel.mvi

/**
 * One story or offer of a channel as its grid shows it. id is the content (offer) id that opens
 * the content screen; validUntil is epoch milliseconds, zero or less when the content has no end.
 */
data class ContentViewModel(
    val id: String,
    val title: String?,
    val description: String?,
    val type: String?,
    val imageUrl: String?,
    val thumbnailUrl: String? = null,
    val backgroundImageUrl: String? = null,
    val videoUrl: String? = null,
    val logoUrl: String? = null,
    val iconUrl: String? = null,
    val validUntil: Long = 0L,
    val showLogo: Boolean = true,
    val channelId: String,
    val isDaily: Boolean
)
