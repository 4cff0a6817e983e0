package com.solvarel.content.accounts.details.mvi

import com.solvarel.content.common.feedAdapter.ChatChannel

sealed class OfficialAccountDetailsAction {
    object Init : OfficialAccountDetailsAction()

    object GetLastState : OfficialAccountDetailsAction()

    /** forced reloads the account and the feed from its first page; otherwise the feed's next page. */
    data class Refresh(val forced: Boolean) : OfficialAccountDetailsAction()

    data class OpenContent(val id: String) : OfficialAccountDetailsAction()

    object GoBack : OfficialAccountDetailsAction()

    /** following is the requested state. */
    data class FollowToggle(val following: Boolean) : OfficialAccountDetailsAction()

    /** id is the chat's jid. */
    data class OpenChat(val id: String, val channel: ChatChannel, val title: String?) : OfficialAccountDetailsAction()
}
