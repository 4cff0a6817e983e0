/*
 * Carries out navigation for the chat search of one conversation. Each method looks up the
 * Navigator registered under a key built from that conversation id. It hands the Navigator either
 * an Intent to start or an ActionCommand that runs against the current activity. When no navigator
 * is registered, the navigation methods do nothing. copyToClipboard needs no navigator and works
 * through the application context alone.
 */
package com.solvarel.chat.details.search

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.solrevik.button.MainActivity
import com.solrevik.button.ui.conversation.StartConversation
import com.solrevik.button.stories.common.viewer.ViewerActivity
import com.solrevik.button.stories.friends.activities.UserPageActivity
import com.solrevik.button.utils.EventBusHelper
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.content.content.ContentActivity
import com.solvarel.mvi.ActionCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.mvi.StartActivityForResultCommand
import com.solvarel.sharing.multisharing.ui.VeonContentMultiSharingActivity

class ChatSearchRouterImpl(navigationHolder: NavigatorHolder,
                           private val appContext: Context,
                           private val conversationId: Long)
    : ChatSearchRouter(navigationHolder) {

    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(createNavigatorKey(conversationId))

    override fun openChat(conversationId: Long) {
        // Pops the search screen off whichever fragment manager the activity uses, then posts
        // StartConversation for the given id, which may differ from the router's own
        // conversationId.
        navigator?.applyCommand(ActionCommand { activity ->
            if (activity is FragmentActivity) {
                activity.supportFragmentManager.popBackStack()
            } else {
                activity.fragmentManager.popBackStack()
            }
            EventBusHelper.post(StartConversation(conversationId, null))
        })
    }

    override fun openShareMessagesScreen(messagesIds: List<Long>, viewId: Int) {
        val navigator = navigator
        if (navigator != null) {
            // The message ids travel as a long array with the SHARE_MESSAGES action.
            val intent = Intent(appContext, VeonContentMultiSharingActivity::class.java).apply {
                putExtra("message_ids_array", messagesIds.toLongArray())
                action = "SHARE_MESSAGES"
            }
            // Started for a result with request code 1004, with viewId passed along to the
            // command.
            navigator.applyCommand(StartActivityForResultCommand(1004, intent, viewId))
        }
    }

    override fun openOffer(offerId: String) {
        // Tags the opened content with the SEARCH content type name.
        navigator?.applyCommand(ContentActivity.openContentCommand(appContext, offerId, AnalyticsContract.ContentType.SEARCH.contentTypeName))
    }

    override fun openMediaContent(mediaContentItemId: Long) {
        navigator?.let {
            val intent = Intent(appContext, ViewerActivity::class.java).apply {
                putExtra("EXTRA_MEDIA_CONTAINER_ID", mediaContentItemId)
            }
            it.applyCommand(IntentCommand(intent))
        }
    }

    override fun openUserPage(contactSeq: String) {
        navigator?.let {
            val intent = Intent(appContext, UserPageActivity::class.java).apply {
                putExtra("EXTRA_BUTTON_USER", contactSeq)
            }
            it.applyCommand(IntentCommand(intent))
        }
    }

    override fun callToParticipant(participantSeq: String) {
        // The call is placed only when the current activity is a MainActivity; for any other
        // activity the command does nothing.
        navigator?.applyCommand(ActionCommand { activity ->
            (activity as? MainActivity)?.startVoIpCall(participantSeq)
        })
    }

    override fun copyToClipboard(text: String) {
        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // Copies the text as plain text with no label.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text))
    }

    companion object
}
