/*
 * Turns chat actions into navigation commands for the navigator registered under SCREEN_NAME. Each
 * method reads the navigator at call time, and if none is registered the call does nothing. The
 * application context is used for intents and strings.
 */
package com.solvarel.chat.details.support

import android.content.Context
import android.content.Intent
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.content.content.ContentActivity
import com.solvarel.navigation.ActivityForResultCommand
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.navigation.ShowMessageCommand
import com.solvarel.sharing.multisharing.ui.VeonContentMultiSharingActivity
import com.solvarel.veon.russia.R

class ChatWithSupportRouter(navigatorHolder: NavigatorHolder,
                            context: Context) : Router(navigatorHolder) {

    companion object {
        /**
         * Result code for the forward screen; its result comes back through the registered
         * navigator's onActivityResult.
         */
        const val CHAT_WITH_SUPPORT_FORWARD_REQUEST_CODE = 13
        const val SCREEN_NAME = "ChatWithSupport"
    }

    private val appContext = context.applicationContext

    /**
     * A getter rather than a stored value, so registration and removal are seen on every call.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(SCREEN_NAME)

    fun openMessageForwardScreen(messageIds: List<Long>) {
        navigator?.let {
            // The list becomes a LongArray extra, so [5, 9] becomes longArrayOf(5, 9), and an
            // empty list sends an empty array.
            val messagesArray = messageIds.toLongArray()
            val intent = Intent(appContext, VeonContentMultiSharingActivity::class.java)
                .putExtra("message_ids_array", messagesArray)
                .setAction("SHARE_MESSAGES")
            it.applyCommand(ActivityForResultCommand(CHAT_WITH_SUPPORT_FORWARD_REQUEST_CODE, intent))
        }
    }

    fun openOffer(offerId: String) {
        navigator?.let {
            it.applyCommand(
                ContentActivity.openContentCommand(
                    appContext,
                    offerId,
                    AnalyticsContract.ContentType.SUPPORT_CHAT_SEARCH.contentTypeName
                )
            )
        }
    }

    /**
     * Shows a network error, then goes back. Each command checks for the navigator on its own, so
     * either one can be skipped if the navigator is missing at that moment.
     */
    fun onCannotCreateConversation() {
        navigator?.let {
            it.applyCommand(
                ShowMessageCommand(appContext.getString(R.string.network_error))
            )
        }
        navigator?.let {
            it.applyCommand(BackCommand)
        }
    }
}
