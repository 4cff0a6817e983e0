package com.solvarel.userprofile.mvi

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.support.v4.app.FragmentActivity
import com.solrevik.button.MainActivity
import com.solrevik.button.db.model.User
import com.solrevik.button.db.model.callhistory.ConversationQueries
import com.solrevik.button.db.model.callhistory.UserStore
import com.solrevik.button.stories.common.dialogs.DeleteConversationDialog
import com.solrevik.button.stories.conversation.activities.ChatActivity
import com.solrevik.button.stories.conversation.activities.CreateConversationActivity
import com.solrevik.button.utils.ChatHelper
import com.solvarel.mvi.ActivityCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.jaldatro.common.logging.Logger

/**
 * Opens what a contact's profile leads to. Every action takes the contact's local user id; the
 * ones about the conversation use the one-to-one conversation with that user. An unknown user, or
 * a missing conversation where one is needed, is logged and ignored.
 */
class UserProfileRouterImpl(navigatorHolder: NavigatorHolder, private val appContext: Context)
    : UserProfileRouter(navigatorHolder) {

    /**
     * Looked up on every call; while the profile screen has no navigator registered, nothing is
     * opened.
     */
    private val navigator: Navigator? get() = navigatorHolder.getNavigator(SCREEN_NAME)

    private fun findUser(userId: Long): User? =
        UserStore.findUserById(appContext, userId).also {
            if (it == null) Logger.e("User with id %s not found", userId)
        }

    private fun findConversationId(userId: Long): Long? =
        ConversationQueries.getP2PConversationForUser(appContext, userId)?.id.also {
            if (it == null) Logger.e("No conversation with user %s", userId)
        }

    private fun openConversation(conversationId: Long, openSearch: Boolean) {
        val intent = Intent(appContext, ChatActivity::class.java).apply {
            putExtra("EXTRA_CONVERSATION_ID", conversationId)
            putExtra("EXTRA_OPEN_SEARCH", openSearch)
        }
        navigator?.applyCommand(IntentCommand(intent))
    }

    /**
     * The phone book's editor, filled with the contact's number, so it can be saved or changed
     * there.
     */
    override fun editProfile(userId: Long) {
        val user = findUser(userId) ?: return
        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
            type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
            putExtra(ContactsContract.Intents.Insert.PHONE, user.phone)
            putExtra(ContactsContract.Intents.Insert.NAME, user.displayName)
        }
        navigator?.applyCommand(IntentCommand(intent))
    }

    override fun openClearConversationScreen(conversationId: Long) {
        // The profile passes its user id: the history cleared is that of the chat with the user.
        val chatId = findConversationId(conversationId) ?: return
        navigator?.applyCommand(ActivityCommand {
            if (it is FragmentActivity) {
                DeleteConversationDialog.newInstance(chatId, "", false).show(it.supportFragmentManager, "CLEAR_CONVERSATIONS")
            }
        })
    }

    override fun createGroupChat(userId: Long) {
        navigator?.applyCommand(IntentCommand(CreateConversationActivity.createIntent(appContext, longArrayOf(userId))))
    }

    override fun openCall(userId: Long) {
        val seq = findUser(userId)?.seq ?: return
        // Only the app's own screens can start a call (they ask for the microphone first).
        navigator?.applyCommand(ActivityCommand { if (it is MainActivity) it.startVoIpCall(seq) })
    }

    override fun shareContact(userId: Long) {
        val seq = findUser(userId)?.seq ?: return
        // The sharing screen is named rather than referenced, so the profile does not depend on it.
        val intent = Intent().setClassName(appContext, CONTENT_SHARING_ACTIVITY).apply {
            action = "SEND_BUTTON_CONTACT"
            putExtra("contact_seq", seq)
        }
        navigator?.applyCommand(IntentCommand(intent))
    }

    override fun searchChat(userId: Long) {
        val chatId = findConversationId(userId) ?: return
        openConversation(chatId, true)
    }

    /**
     * The one-to-one chat opens; when there is none yet, it is made with the user's identifier first.
     */
    override fun openChat(userId: Long) {
        val user = findUser(userId) ?: return
        val conversation = ConversationQueries.getP2PConversationForUser(appContext, userId)
            ?: ChatHelper.findOrCreateChat(appContext, listOf(user.identifier), true)
        if (conversation != null) {
            openConversation(conversation.id, false)
        }
    }

    private companion object {
        const val CONTENT_SHARING_ACTIVITY = "com.solvarel.sharing.multisharing.ui.VeonContentMultiSharingActivity"
    }
}
