package com.solvarel.home.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.navigation.GenericCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import android.support.v4.app.FragmentActivity

/**
 * Routes of the map tab, through whichever navigator its current screen registered under
 * [SCREEN_NAME].
 */
class VeonMapRouter(navigatorHolder: NavigatorHolder, private val context: Context) : Router(navigatorHolder) {

    /**
     * After the value proposition: the map tab shows what the resolver now picks (the map itself
     * once sharing is enabled).
     */
    fun openMap() {
        navigatorHolder.getNavigator(SCREEN_NAME)?.applyCommand(GenericCommand { activity ->
            (activity as? FragmentActivity)?.let { MapScreen.findIn(it)?.showResolvedFragment() }
        })
    }

    /** Opens a link of the value proposition (e.g. the privacy statement) in the browser. */
    fun openLink(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) != null) {
            navigatorHolder.getNavigator(SCREEN_NAME)?.applyCommand(IntentCommand(intent))
        }
    }

    /** The system's location settings; the fragment hears back in onActivityResult. */
    fun openLocationSettings() {
        navigatorHolder.getNavigator(SCREEN_NAME)?.applyCommand(IntentCommand(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
    }

    /** The pre-call checks of a call to this friend, which go on to the call. */
    fun startCall(bareJid: String) {
        val intent = Intent().setClassName(context, VOIP_PREPARATION_ACTIVITY).putExtra(EXTRA_VOIP_JID, bareJid)
        navigatorHolder.getNavigator(SCREEN_NAME)?.applyCommand(IntentCommand(intent))
    }

    /** The conversation with this friend. */
    fun openChat(bareJid: String) {
        val intent = Intent().setClassName(context, CHAT_ACTIVITY).putExtra(EXTRA_CHAT_INFO, ChatInfo.Unknown(bareJid))
        navigatorHolder.getNavigator(SCREEN_NAME)?.applyCommand(IntentCommand(intent))
    }

    /** The home screen opens the user's profile for this extra. */
    fun openProfile(userId: Long) {
        val intent = Intent().setClassName(context, HOME_ACTIVITY).putExtra(EXTRA_COMBINED_USER_ID, userId)
        navigatorHolder.getNavigator(SCREEN_NAME)?.applyCommand(IntentCommand(intent))
    }

    companion object {
        const val SCREEN_NAME = "VeonMap"
        private const val VOIP_PREPARATION_ACTIVITY = "com.solvarel.voip.preparation.VoipPreparationActivity"
        private const val EXTRA_VOIP_JID = "VoipPreparationActivity.EXTRA_JID"
        private const val CHAT_ACTIVITY = "com.solrevik.button.stories.conversation.activities.ChatActivity"
        private const val EXTRA_CHAT_INFO = "ChatActivity.EXTRA_CHAT_INFO"
        private const val HOME_ACTIVITY = "com.solrevik.button.Button"
        private const val EXTRA_COMBINED_USER_ID = "EXTRA_COMBINED_USER_ID"
    }
}
