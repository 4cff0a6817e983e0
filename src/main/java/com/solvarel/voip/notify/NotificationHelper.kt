package com.solvarel.voip.notify

import android.content.Context
import android.content.Intent
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.voip.preparation.VoipPreparationActivity

/**
 * Starts a call from outside the call screens (a notification, search, a contact): opens the
 * pre-call checks for the peer's bare JID in a new task.
 */
class NotificationHelper(navigatorHolder: NavigatorHolder, private val context: Context) : VoipRouter(navigatorHolder) {

    override fun startWithJid(bareJid: String) {
        context.startActivity(VoipPreparationActivity.startWithJid(context, bareJid)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
