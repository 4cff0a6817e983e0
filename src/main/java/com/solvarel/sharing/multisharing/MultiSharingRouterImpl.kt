package com.solvarel.sharing.multisharing

import android.content.Context
import android.content.Intent
import com.solvarel.navigation.GenericCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.NavigatorHolder

/**
 * Opens the chat through an intent to the app's launcher activity (the chat id as extra) and
 * closes the screen, both through the navigator the sharing screen attached under [SCREEN_NAME].
 */
class MultiSharingRouterImpl(private val navigatorHolder: NavigatorHolder,
                             private val appContext: Context) : MultiSharingRouter {

    override fun openConversation(conversationId: Long) {
        val intent = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName) ?: return
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val navigator = navigatorHolder.findNavigator(SCREEN_NAME)
        if (navigator != null) {
            navigator.applyCommand(IntentCommand(intent, finishCurrent = true))
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
        }
    }

    override fun close() {
        navigatorHolder.findNavigator(SCREEN_NAME)?.applyCommand(GenericCommand { it.finish() })
    }

    companion object {
        const val SCREEN_NAME = "multisharing"
        const val EXTRA_CONVERSATION_ID = "conversation_id"
    }
}
