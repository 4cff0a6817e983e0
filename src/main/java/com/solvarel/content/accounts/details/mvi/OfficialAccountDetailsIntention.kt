package com.solvarel.content.accounts.details.mvi

import com.solvarel.content.common.feedAdapter.ChatChannel

sealed class OfficialAccountDetailsIntention {
    /** The screen was (re)started; observe the account and fetch it and its feed. */
    object Load : OfficialAccountDetailsIntention()

    /** The toolbar's back action. */
    object GoBack : OfficialAccountDetailsIntention()

    /** Pull to refresh: the account and the feed from its first page. */
    object Refresh : OfficialAccountDetailsIntention()

    /** The feed's next page. */
    object LoadMore : OfficialAccountDetailsIntention()

    /** follow is the requested state: true follows the account, false unfollows it. */
    data class Follow(val follow: Boolean) : OfficialAccountDetailsIntention()

    data class ContentClick(val contentId: String) : OfficialAccountDetailsIntention()

    data class ChatClick(val jid: String, val channel: ChatChannel, val pictureUrl: String?) : OfficialAccountDetailsIntention()
}
