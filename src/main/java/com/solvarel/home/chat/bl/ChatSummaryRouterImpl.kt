/*
 * Sends the chat summary screen to other screens. Most open methods build a command or Intent with
 * the application context and give it to the navigator registered under "ChatSummary". If no
 * navigator is registered, the ?. call skips the request. openChat works differently: it first
 * looks up the user and their one-to-one conversation, then either calls openLegacyChat or hands
 * off to ChatHelper.
 */
package com.solvarel.home.chat.bl

import android.content.Context
import android.content.Intent
import com.solrevik.button.db.model.callhistory.ConversationQueries
import com.solrevik.button.db.model.callhistory.UserStore
import com.solrevik.button.ui.conversation.StartConversation
import com.solrevik.button.ui.phone.PhoneBlank
import com.solrevik.button.stories.conversation.activities.ChatActivity
import com.solrevik.button.utils.ChatHelper
import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.content.accounts.OfficialAccountActivity
import com.solvarel.content.content.ContentActivity
import com.solvarel.email.VerifyEmailActivity
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.mvi.ScreenCommand
import com.jaldatro.common.logging.Logger

class ChatSummaryRouterImpl constructor(navigatorHolder: NavigatorHolder,
                                        private val appContext: Context)
    : ChatSummaryRouter(navigatorHolder) {

    /**
     * The navigator is looked up again on every read, so each call sees whatever is registered at
     * that moment. Null means the command is dropped.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator("ChatSummary")

    override fun openOffer(offerId: String) {
        // The content type passed is always DISCOVER_DAILY's name, whatever the offer is.
        navigator?.applyCommand(
                ContentActivity.openContentCommand(appContext, offerId,
                        AnalyticsContract.ContentType.DISCOVER_DAILY.getContentTypeName()))
    }

    override fun openChannel(channelId: String) {
        navigator?.applyCommand(OfficialAccountActivity.openLegacyChannelCommand(appContext, channelId))
    }

    override fun openOfficialAccount(channelId: String) {
        navigator?.applyCommand(OfficialAccountActivity.openOACommand(appContext, channelId))
    }

    override fun openLegacyChat(chatId: Long) {
        navigator?.applyCommand(ScreenCommand(StartConversation(chatId, null)))
    }

    override fun openXmppChat(chatInfo: ChatInfo) {
        // The Intent is only created when a navigator exists.
        navigator?.let {
            val intent = ChatActivity.createIntent(appContext, chatInfo)
            it.applyCommand(IntentCommand(intent))
        }
    }

    override fun openChat(userId: Long) {
        val userItem = UserStore.findUserById(appContext, userId)
        // An unknown user id is logged, and the method returns without navigating.
        if (userItem == null) {
            Logger.e("userItem with %s is null!", userId)
            return
        }

        val conversationItem = ConversationQueries.getP2PConversationForUser(appContext, userId)
        // With no existing one-to-one conversation, findOrCreateChat gets the user's identifier.
        // This path skips the navigator, so it runs even when no navigator is registered.
        if (conversationItem == null) {
            ChatHelper.findOrCreateChat(appContext, listOf(userItem.identifier), true)
        } else {
            openLegacyChat(conversationItem.id)
        }
    }

    override fun openShowChooseFriends() {
        navigator?.applyCommand(ScreenCommand(PhoneBlank()))
    }

    override fun openNewChat() {
        navigator?.let {
            // Unlike openXmppChat, this Intent carries no ChatInfo.
            val intent = Intent(appContext, ChatActivity::class.java)
            it.applyCommand(IntentCommand(intent))
        }
    }

    override fun openEmailVerification() {
        navigator?.applyCommand(VerifyEmailActivity.openActivityCommand(appContext))
    }
}
