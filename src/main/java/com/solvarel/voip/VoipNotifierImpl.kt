/*
 * Turns call notification requests into intents for VoipService. Each request carries a start,
 * update or stop action, and the service acts on that action.
 */
package com.solvarel.voip

import android.content.Context
import android.content.Intent
import com.solvarel.jingle.JingleSession
import com.solvarel.voip.rtc.VoipService

/**
 * Drives the call's foreground notification through [VoipService]: started when a call begins,
 * updated on each session state change, stopped when the call ends.
 */
class VoipNotifierImpl(context: Context) : VoipServiceProvider {

    /**
     * The application context is held when there is one, so the notifier does not keep a screen
     * alive.
     */
    private val context: Context = context.applicationContext ?: context

    override fun updateNotification(newState: JingleSession.SessionState) {
        // The state is passed as a Serializable extra, which works because Kotlin enums are
        // serializable.
        context.startService(Intent(context, VoipService::class.java)
                .setAction(VoipService.ACTION_UPDATE_CALL_SERVICE)
                .putExtra(VoipService.EXTRA_CALL_STATUS, newState))
    }

    override fun showVoipNotification(fullPeerJid: String, isOutboundCall: Boolean) {
        context.startService(Intent(context, VoipService::class.java)
                .setAction(VoipService.ACTION_START_CALL_SERVICE)
                .putExtra(VoipService.EXTRA_PEER_JID, fullPeerJid)
                .putExtra(VoipService.EXTRA_IS_OUTBOUND_CALL, isOutboundCall))
    }

    override fun clearVoipNotification() {
        context.startService(Intent(context, VoipService::class.java)
                .setAction(VoipService.ACTION_STOP_CALL_SERVICE))
    }
}
