/*
 * Turns three data sources (XMPP conversations, chats and channels) into chat list view models and
 * merges them with ChatSummaryComparator; it also supplies the localized mute, unmute and
 * mute-error texts from string resources through the application context.
 */
package com.solvarel.home.chat

import android.content.Context
import com.solvarel.common.prefs.Prefs
import com.solvarel.common.text.mergeSortedList
import com.solvarel.home.chat.bl.ChannelData
import com.solvarel.home.chat.bl.ChatData
import com.solvarel.home.chat.bl.XmppChatData
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.veon.russia.R

class ChatSummaryConverter(private val appContext: Context, private val prefs: Prefs) : ChatNavigator {

    override fun convert(conversations: List<XmppChatData>, chats: List<ChatData>, channels: List<ChannelData>, mainUser: UserSummary): List<ChatIndexViewModel> {
        val chatSummaries = conversations.map { it.toChatSummaryViewModel(appContext, mainUser) }

        // The MEDIA_BUCKET preference is read once for each chat and is passed as null when it is
        // unset.
        val personalChats = chats.map { it.summary.toChatSummaryViewModel(appContext, mainUser,
                it.members, it.sharedUser, it.addedDeletedUser, prefs.getString("MEDIA_BUCKET", null)) }

        val channelsViewModel = channels.map { it.channel.toChannelViewModel(it.dailyOffers) }

        // Each source is mapped on its own first, so an empty source gives an empty list to merge,
        // and the three lists go in this order.
        return mergeSortedList(ChatSummaryComparator(), chatSummaries, personalChats, channelsViewModel)
    }

    override fun getMuteChatText(): String {
        return appContext.getString(R.string.common_muted)
    }

    override fun getUnmuteChatText(): String {
        return appContext.getString(R.string.common_unmuted)
    }

    override fun getChatMuteChangeErrorText(): String {
        return appContext.getString(R.string.error_mute_chat)
    }
}
