package com.solvarel.content.channel.mvi

/**
 * The channel a channel screen shows: its local id, title, description and artwork.
 */
data class ChannelViewModel(
    val id: Long,
    val title: String,
    val description: String,
    val imageUrl: String?
)
