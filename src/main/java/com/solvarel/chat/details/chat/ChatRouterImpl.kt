/*
 * Turns chat-screen navigation requests into commands applied to the navigator registered under
 * this conversation's screen name. Each method looks that navigator up afresh, and if none is
 * registered the request is dropped without effect. A request becomes one of four things: an
 * Intent started directly, an Intent started for a result tagged with the calling view id, an
 * event wrapped in a HolderCommand, or a lambda run against the current activity. Beyond the app
 * context and conversation id, no state is kept between calls.
 */
package com.solvarel.chat.details.chat

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.solrevik.button.stories.common.dialogs.DeleteConversationDialog
import com.solrevik.button.MainActivity
import com.solrevik.button.events.chat.OpenGroupChatInfoEvent
import com.solrevik.button.events.chat.OpenPersonalChatInfoEvent
import com.solrevik.button.stories.common.viewer.ViewerActivity
import com.solrevik.button.stories.friends.activities.AddUsersActivity
import com.solrevik.button.stories.friends.activities.UserPageActivity
import com.solvarel.chat.keyboards.MediaPickerActivity
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.content.content.ContentActivity
import com.solvarel.mvi.ActivityCommand
import com.solvarel.mvi.ActivityResultCommand
import com.solvarel.mvi.HolderCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.sharing.media.MediaItemViewModel
import com.solvarel.sharing.multisharing.ui.VeonContentMultiSharingActivity
import com.solvarel.veon.russia.R

class ChatRouterImpl (
    navigatorHolder: NavigatorHolder,
    private val appContext: Context,
    private val conversationId: Long
) : ChatRouter(navigatorHolder) {

    /**
     * A getter, not a stored field, so each call sees whichever navigator is registered at that
     * moment; it yields null while the screen has none attached.
     */
    private val conversationNavigator get() = navigatorHolder.getNavigator(ChatRouter.getScreenName(conversationId))

    override fun openShareMessagesScreen(messagesIds: List<Long>, viewId: Int) {
        conversationNavigator?.let {
            // The ids go into the Intent as a primitive long array, e.g. listOf(5L, 9L) becomes
            // longArrayOf(5, 9).
            val messages = messagesIds.toLongArray()
            val intent = Intent(appContext, VeonContentMultiSharingActivity::class.java).apply {
                putExtra("message_ids_array", messages)
                action = "SHARE_MESSAGES"
            }
            // 1004 is the request code for sharing messages
            it.applyCommand(ActivityResultCommand(1004, intent, viewId))
        }

    }

    override fun openOffer(offerId: String) {
        // The content screen is opened with the chat-detail analytics content type, so the open is
        // attributed to this chat screen.
        conversationNavigator?.applyCommand(ContentActivity.openContentCommand(appContext, offerId, AnalyticsContract.ContentType.CHAT_DETAIL.contentTypeName))
    }

    override fun openMediaContent(mediaContentItemId: Long) {
        conversationNavigator?.let {
            val intent = Intent(appContext, ViewerActivity::class.java).apply {
                putExtra("EXTRA_MEDIA_CONTAINER_ID", mediaContentItemId)
            }
            it.applyCommand(IntentCommand(intent))
        }
    }

    override fun openUserPage(contactSeq: String) {
        conversationNavigator?.let {
            val intent = Intent(appContext, UserPageActivity::class.java)
            intent.putExtra("EXTRA_BUTTON_USER", contactSeq)
            it.applyCommand(IntentCommand(intent))
        }
    }

    /**
     * The conversationId argument shadows the constructor property; the event carries the
     * argument, while navigator lookup still uses the constructor id.
     */
    override fun openGroupChatInfo(conversationId: Long) {
        conversationNavigator?.applyCommand(HolderCommand(OpenGroupChatInfoEvent(conversationId)))
    }

    override fun callToParticipant(participantSeq: String) {
        // The lambda receives whatever activity the navigator runs it against; if that is not
        // MainActivity, no call is started.
        conversationNavigator?.applyCommand(ActivityCommand { if(it is MainActivity) it.startVoIpCall(participantSeq) })
    }

    override fun openClearConversationScreen(conversationId: Long) {
        // The dialog is shown only when the current activity is a FragmentActivity, since it needs
        // its support fragment manager; the argument id, not the constructor id, is cleared.
        conversationNavigator?.applyCommand(ActivityCommand { if (it is FragmentActivity) DeleteConversationDialog.newInstance(conversationId, "", false).show(it.supportFragmentManager, "CLEAR_CONVERSATIONS") })
    }

    override fun openPersonalChatInfo(userId: Long) {
        conversationNavigator?.applyCommand(HolderCommand(OpenPersonalChatInfoEvent(userId)))
    }

    override fun openShareContactScreen(conversationId: Long) {
        conversationNavigator?.let {
            val intent = Intent(appContext, AddUsersActivity::class.java).apply {
                // Both labels are resolved from resources through the app context each time the
                // screen is opened.
                putExtra(Intent.EXTRA_TITLE, appContext.getString(R.string.contacts_tab))
                putExtra("EXTRA_DONE_BUTTON_TITLE", appContext.getString(R.string.common_done))
                putExtra("EXTRA_SHARE_USERS", true)
                putExtra("EXTRA_CONVERSATION_ID", conversationId)
            }
            it.applyCommand(IntentCommand(intent))
        }
    }

    override fun openSelectMediaScreen(viewId: Int, mediaItemsList: ArrayList<MediaItemViewModel>) {
        conversationNavigator?.let {
            val intent = Intent(appContext, MediaPickerActivity::class.java).apply {
                putExtra("EXTRA_IS_MULTISELECT", true)
                putExtra("EXTRA_GET_MEDIA_TYPE", 3)
                // The caller's current items are passed as a parcelable list, so
                // MediaItemViewModel must be Parcelable for this to compile.
                putParcelableArrayListExtra("EXTRA_MEDIA_ITEMS", mediaItemsList)
            }
            // 1007 is the request code for selecting media
            it.applyCommand(ActivityResultCommand(1007, intent, viewId))
        }
    }
}
