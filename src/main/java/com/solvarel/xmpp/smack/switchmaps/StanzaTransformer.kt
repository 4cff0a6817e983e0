/*
 * Converts incoming Smack stanzas into the app's XmppStanza model, usable directly or as an RxJava
 * mapping function. apply sorts each stanza into IQ, Message or Presence and rejects anything
 * else. IQs and Messages are rebuilt as model objects and then get their mappable extensions
 * copied over through Utils.convertKnownExtensions. Presence is handed whole to
 * PresenceTransformer.fromSmack, so that path does not go through the extension copy here. The
 * object keeps no mutable state, so calls need no particular order.
 */
package com.solvarel.xmpp.smack.switchmaps

import com.solvarel.xmpp.archive.XmppMamResultIq as MamResultIq
import com.solvarel.xmpp.chat.XmppConversationResultIq
import com.solvarel.xmpp.discovery.XmppDiscoveryResultIq
import com.solvarel.xmpp.jingle.JingleSessionIq
import com.solvarel.xmpp.jingle.XmppJingleCredentialsResultIq
import com.solvarel.xmpp.lastseen.LastSeenResponse
import com.solvarel.xmpp.model.XmppErrorMessage
import com.solvarel.xmpp.model.XmppIq
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.model.XmppMessageType
import com.solvarel.xmpp.model.XmppStanza
import com.solvarel.xmpp.smack.SmackJid
import com.solvarel.xmpp.smack.archive.MamResultIq as SmackMamResultIq
import com.solvarel.xmpp.smack.chat.IqConversationResult
import com.solvarel.xmpp.smack.discovery.SmackDiscoveryResultIq
import com.solvarel.xmpp.smack.jingle.SmackIqJingleCredentialsResult
import com.solvarel.xmpp.smack.jingle.SmackIqJingleSession
import com.solvarel.xmpp.smack.lastseen.LastSeenResultIq
import com.solvarel.xmpp.smack.vcard.SmackIqVCardResult
import com.solvarel.xmpp.vcard.VCardData
import com.solvarel.xmpp.vcard.XmppVCardResultIq
import io.reactivex.functions.Function
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.Stanza

/**
 * A singleton Function, so it can be passed straight to Rx operators such as map. An exception
 * thrown from apply there reaches subscribers as onError.
 */
object StanzaTransformer : Function<Stanza, XmppStanza> {
    private val presenceTransformer = PresenceTransformer

    /** The one transformer, for callers that ask for it by name. */
    val instance: StanzaTransformer
        get() = this

    /**
     * Gives the same result as apply, for callers that do not use the RxJava interface.
     */
    fun transform(stanza: Stanza): XmppStanza = apply(stanza)

    /**
     * Only IQ, Message and Presence are accepted. Any other Stanza subclass throws
     * IllegalArgumentException, with the stanza's text in the message.
     */
    override fun apply(stanza: Stanza): XmppStanza {
        return when (stanza) {
            is IQ -> createIq(stanza)
            is Message -> createMessage(stanza)
            is Presence -> presenceTransformer.fromSmack(stanza)
            else -> throw IllegalArgumentException("Can not transform stanza " + stanza)
        }
    }

    /**
     * The when picks the first matching branch, so a Smack type that subclasses another listed
     * type converts by whichever is listed first. Conversation results fill both from and jid from
     * iq.from. A null vCard name or photo becomes an empty string. Jingle sessions are built in
     * createJingleSessionRequest. Any other IQ falls back to a bare XmppIq with only id, from and
     * to, so its payload survives only through its extensions.
     */
    private fun createIq(iq: IQ): XmppStanza {
        val xmppIq = when (iq) {
            is IqConversationResult -> XmppConversationResultIq(
                    id = iq.getStanzaId(),
                    from = SmackJid(iq.from),
                    to = SmackJid(iq.to),
                    conversationId = iq.conversationId,
                    jid = SmackJid(iq.from))
            is SmackMamResultIq -> MamResultIq(
                    id = iq.getStanzaId(),
                    from = SmackJid(iq.from),
                    to = SmackJid(iq.to),
                    complete = iq.complete,
                    lastId = iq.lastId,
                    count = iq.count)
            is SmackDiscoveryResultIq -> XmppDiscoveryResultIq(
                    id = iq.getStanzaId(),
                    from = SmackJid(iq.from),
                    to = SmackJid(iq.to)
            )
            is SmackIqJingleCredentialsResult -> XmppJingleCredentialsResultIq(
                    stanzaId = iq.getStanzaId(),
                    from = SmackJid(iq.from),
                    to = SmackJid(iq.to),
                    ttl = iq.ttl,
                    username = iq.username,
                    password = iq.password,
                    realm = iq.realm,
                    servers = iq.servers)
            is LastSeenResultIq -> LastSeenResponse(
                    stanzaId = iq.getStanzaId(),
                    from = SmackJid(iq.from),
                    to = SmackJid(iq.to),
                    lastSeen = iq.lastSeen)
            is SmackIqVCardResult -> XmppVCardResultIq(
                    stanzaId = iq.getStanzaId(),
                    from = SmackJid(iq.from),
                    to = SmackJid(iq.to),
                    vCard = VCardData(
                            name = iq.name ?: "",
                            photo = iq.photo ?: "")
            )
            is SmackIqJingleSession -> createJingleSessionRequest(iq)
            else -> XmppIq(
                    id = iq.getStanzaId(),
                    from = SmackJid(iq.from),
                    to = SmackJid(iq.to))
        }
        // Runs after every branch, including Jingle and the fallback. Each converted IQ therefore
        // carries the model form of whatever Smack extensions implement ExtensionMapper.
        Utils.convertKnownExtensions(iq, xmppIq)
        return xmppIq
    }

    private fun createMessage(message: Message): XmppStanza {
        // Error messages become XmppErrorMessage with only id, from and to. Thread, subject and
        // body are dropped for them.
        val xmppMessage = when (message.type) {
            Message.Type.error -> {
                XmppErrorMessage(
                        id = message.getStanzaId(),
                        from = SmackJid(message.from),
                        to = SmackJid(message.to))
            }
            else -> {
                // Every non-error type keeps thread, subject and body, with the type converted by
                // ordinal below.
                XmppMessage(
                        id = message.getStanzaId(),
                        from = SmackJid(message.from),
                        to = SmackJid(message.to),
                        type = message.type.toXmppMessageType(),
                        thread = message.thread,
                        subject = message.subject,
                        body = message.body)
            }
        }
        // Extensions are copied for error and normal messages alike.
        Utils.convertKnownExtensions(message, xmppMessage)
        return xmppMessage
    }

    /**
     * Maps by position rather than by name. XmppMessageType must declare its constants in the same
     * order as Message.Type, and at least as many. For example, the Smack constant at ordinal 3
     * becomes XmppMessageType.values()[3].
     */
    private fun Message.Type.toXmppMessageType(): XmppMessageType {
        return XmppMessageType.values()[this.ordinal]
    }

    /**
     * Initiator and responder are optional. Each is wrapped in SmackJid only when present and
     * stays null otherwise. Action, sid, reason and data are passed through unchanged.
     */
    private fun createJingleSessionRequest(xmppIq: SmackIqJingleSession): JingleSessionIq {
        return JingleSessionIq(
                stanzaId = xmppIq.getStanzaId(),
                to = SmackJid(xmppIq.to),
                from = SmackJid(xmppIq.from),
                action = xmppIq.action,
                sid = xmppIq.sid,
                initiator = xmppIq.initiator?.let { SmackJid(it) },
                responder = xmppIq.responder?.let { SmackJid(it) },
                isNotification = xmppIq.isNotification,
                reason = xmppIq.reason,
                data = xmppIq.data)
    }
}
