package com.solvarel.content.accounts.details

import com.solvarel.chat.chatinfo.ChatInfo

/**
 * Where an official account's details screen leads: back, into a content item or a chat with the
 * account.
 */
interface OfficialAccountDetailsRouter {

    fun goBack()

    fun openContent(contentId: String)

    fun openChat(chatInfo: ChatInfo)
}
