package com.solvarel.home.chat

/**
 * Orders the rows of the chats tab newest first, by their last activity.
 */
class ChatSummaryComparator : Comparator<ChatIndexViewModel> {

    override fun compare(first: ChatIndexViewModel, second: ChatIndexViewModel): Int =
            second.date().compareTo(first.date())
}
