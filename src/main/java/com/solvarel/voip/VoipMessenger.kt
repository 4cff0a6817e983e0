package com.solvarel.voip

import com.solvarel.common.prefs.Prefs
import com.solvarel.xmpp.MessageIdGenerator
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.model.XmppMessageType
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Single

/**
 * The call's XMPP side for the signed-in user: the Jingle handler that sends the session's
 * requests from the user's full JID, chat messages about a call to a peer, and whether calls may
 * go peer to peer (a stored preference, on by default).
 */
class VoipMessenger(private val messagingProvider: MessagingProvider,
                    private val userAccountRepository: UserAccountRepository,
                    private val messageIdGenerator: MessageIdGenerator,
                    private val jidFactory: JidFactory,
                    private val prefs: Prefs) {

    fun localFullJid(): String = userAccountRepository.getUserFullJid().full

    fun createJingleHandler(errors: (Throwable) -> Unit): JingleHandlerImpl =
            JingleHandlerImpl(messagingProvider, jidFactory, localFullJid(), errors)

    /** Sends [body] as a chat message to [peerBareJid]; emits the message id. */
    fun sendMessage(peerBareJid: String, body: String): Single<String> {
        val message = XmppMessage(messageIdGenerator.newMessageId(),
                userAccountRepository.getUserFullJid(),
                jidFactory.bareJid(peerBareJid),
                XmppMessageType.CHAT,
                body = body)
        return messagingProvider.send(message)
    }

    var isP2pEnabled: Boolean
        get() = prefs.getBoolean(KEY_P2P_ENABLED, true)
        set(value) = prefs.putBoolean(KEY_P2P_ENABLED, value)

    companion object {
        const val KEY_P2P_ENABLED = "voip.p2p.enabled"
    }
}
