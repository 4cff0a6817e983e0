package com.solvarel.home.chat

import java.util.Date

/**
 * The daily stories row of the chats tab: the channel ([id], [title], [subtitle], [avatar]) with
 * its offers as [children], shown as a carousel.
 */
data class DailyStoriesViewModel(
        val id: Long,
        val title: String?,
        val subtitle: String?,
        val count: Int,
        val date: Date,
        val avatar: String?,
        val children: List<OfferViewModel>
) : ChatIndexViewModel() {

    override fun date(): Long = date.time
}
