package com.solvarel.home.channel

/**
 * One channel of the channels list: its id, title, description, icon and subscription state.
 */
data class ChannelItemViewModel(
        val id: String,
        val title: String,
        val description: String,
        val iconUrl: String?,
        val state: State
)
