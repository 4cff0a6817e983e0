package com.solvarel.voip

import android.content.Context
import android.content.Intent

/**
 * Opens the call screen for an incoming Jingle session, as an inbound call from the peer's bare JID.
 */
class IncomingVoipHandler(private val context: Context) : IncomingVoipProvider {

    override fun inboundJingleSession(jid: String, isVideoCall: Boolean) {
        val bareJid = jid.substringBefore('/')
        context.startActivity(VoipActivity.createIntent(context, bareJid, false, isVideoCall)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
