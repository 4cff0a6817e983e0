/*
 * Routes contacts-screen actions to the navigator registered under the key
 * "CombinedContactsRouter". Each method turns its argument into one navigation command: an intent
 * that starts the chat screen, a data command carrying a phone id or a conversation reference, or
 * a fragment command that places the friend picker in the content container. The navigator is
 * looked up on every call, so when none is registered the action is dropped without an error.
 */
package com.solvarel.home.contacts.logic

import android.content.Context
import com.solrevik.button.ui.phone.PhoneIdObject
import com.solrevik.button.ui.conversation.ConversationRef
import com.solrevik.button.stories.conversation.activities.ChatActivity
import com.solrevik.button.stories.friends.fragments.ChooseFriendsFragment
import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.content.model.business.legacy.OfferSummary
import com.solvarel.navigation.DataCommand
import com.solvarel.navigation.FragmentCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R

class CombinedContactsRouterImpl(
        navigatorHolder: NavigatorHolder,
        private val appContext: Context
) : CombinedContactsRouter(navigatorHolder) {

    /**
     * This getter reads the holder on every access, so a navigator attached or removed later takes
     * effect on the next call.
     */
    private val currentNavigator: Navigator?
        get() = navigatorHolder["CombinedContactsRouter"]

    override fun openAssistanceContact(chatInfo: ChatInfo) {
        currentNavigator?.apply {
            applyCommand(IntentCommand(ChatActivity.createIntent(appContext, chatInfo)))
        }
    }

    override fun openFriendContact(userId: Long) {
        currentNavigator?.apply {
            applyCommand(DataCommand(PhoneIdObject(userId)))
        }
    }

    override fun openOffer(offerSummary: OfferSummary) {
        currentNavigator?.apply {
            // The conversation reference pairs the offer id with the MGM_INVITE_FRIENDS content
            // type name from the analytics contract.
            applyCommand(DataCommand(ConversationRef(offerSummary.id, AnalyticsContract.ContentType.MGM_INVITE_FRIENDS.contentTypeName)))
        }
    }

    override fun openChooseFriends() {
        currentNavigator?.apply {
            // A new ChooseFriendsFragment is built on each call and targeted at the R.id.content
            // container.
            applyCommand(FragmentCommand(
                    ChooseFriendsFragment(),
                    R.id.content
            ))

        }
    }
}
