/*
 * Maps each outgoing model stanza to the matching Smack stanza through a type dispatch in apply,
 * then copies the model's id and recipient onto the result. Messages are built field by field,
 * with each extension converted by one shared XmppExtensionTransformer; presences go through
 * PresenceTransformer and the IQ kinds through their Smack classes. Model addresses become Smack
 * JIDs through toSmack.
 */
package com.solvarel.xmpp.smack.switchmaps

import com.solvarel.xmpp.archive.XmppMamRequestIq
import com.solvarel.xmpp.discovery.XmppDiscoveryRequestIq
import com.solvarel.xmpp.jingle.AvatarRequest
import com.solvarel.xmpp.jingle.HttpStorageRequest
import com.solvarel.xmpp.jingle.JingleSessionIq
import com.solvarel.xmpp.jingle.TurnRequest
import com.solvarel.xmpp.lastseen.LastSeenRequest
import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.model.XmppMessageType
import com.solvarel.xmpp.model.XmppPresence
import com.solvarel.xmpp.model.XmppStanza
import com.solvarel.xmpp.smack.SmackJid
import com.solvarel.xmpp.smack.archive.MamRequestIq
import com.solvarel.xmpp.smack.discovery.DiscoveryRequest
import com.solvarel.xmpp.smack.jingle.SmackIqAvatarStorageCredentialsRequest
import com.solvarel.xmpp.smack.jingle.SmackIqHttpStorageCredentialsRequest
import com.solvarel.xmpp.smack.jingle.SmackIqJingleSession
import com.solvarel.xmpp.smack.jingle.SmackIqTurnCredentialsRequest
import com.solvarel.xmpp.smack.lastseen.SmackLastSeenRequestIq
import com.solvarel.xmpp.smack.vcard.SmackIqVCardRequest
import com.solvarel.xmpp.vcard.XmppVCardRequestIq
import io.reactivex.functions.Function
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jxmpp.jid.impl.JidCreate

/**
 * Converts the model's stanzas into Smack stanzas for sending (the reverse of StanzaTransformer):
 * messages with their extensions, presences, Jingle IQs and discovery requests. Any other stanza
 * throws IllegalArgumentException.
 */
object XmppStanzaTransformer : Function<XmppStanza, Stanza> {

    /**
     * One instance is shared by every call of apply, since this is a singleton object.
     */
    private val extensionTransformer = XmppExtensionTransformer()

    override fun apply(xmppStanza: XmppStanza): Stanza {
        // A model stanza matching no branch throws, so each new stanza kind needs a branch here
        // before it can be sent.
        val stanza: Stanza = when (xmppStanza) {
            is XmppPresence -> PresenceTransformer.toSmack(xmppStanza)
            is XmppMessage -> createMessage(xmppStanza)
            is JingleSessionIq -> SmackIqJingleSession(xmppStanza.action, xmppStanza.sid,
                    xmppStanza.initiator?.let { toSmack(it) }, xmppStanza.responder?.let { toSmack(it) },
                    xmppStanza.isNotification, xmppStanza.reason, xmppStanza.data)
            is XmppDiscoveryRequestIq -> DiscoveryRequest(toSmack(xmppStanza.to), xmppStanza.bucketId,
                    xmppStanza.discoveryContacts, xmppStanza.expireSec)
            is XmppVCardRequestIq -> SmackIqVCardRequest(toSmack(xmppStanza.to))
            is TurnRequest -> SmackIqTurnCredentialsRequest(toSmack(xmppStanza.to))
            is HttpStorageRequest -> SmackIqHttpStorageCredentialsRequest(toSmack(xmppStanza.to))
            is AvatarRequest -> SmackIqAvatarStorageCredentialsRequest(toSmack(xmppStanza.to))
            is LastSeenRequest -> SmackLastSeenRequestIq(toSmack(xmppStanza.to), xmppStanza.id)
            is XmppMamRequestIq -> MamRequestIq(toSmack(xmppStanza.to), xmppStanza.queryId,
                    xmppStanza.startDate, xmppStanza.endDate, xmppStanza.startAfter, xmppStanza.with)
            else -> throw IllegalArgumentException("Sending ${xmppStanza.javaClass.simpleName} is not supported")
        }
        // Applied after construction, so a non-null model id and recipient replace whatever the
        // Smack constructor set; a null one leaves that value as it was.
        xmppStanza.id?.let { stanza.stanzaId = it }
        xmppStanza.to?.let { stanza.to = toSmack(it) }
        return stanza
    }

    private fun createMessage(xmppMessage: XmppMessage): Message {
        val message = Message()
        // Only ERROR is mapped by name; every other type takes the Message.Type constant at the
        // same ordinal, so both enums must list those types in the same order.
        message.type = when (xmppMessage.type) {
            XmppMessageType.ERROR -> Message.Type.error
            else -> Message.Type.values()[xmppMessage.type.ordinal]
        }
        // Null thread, subject and body leave the Smack message's defaults untouched.
        xmppMessage.thread?.let { message.thread = it }
        xmppMessage.subject?.let { message.subject = it }
        xmppMessage.body?.let { message.body = it }
        // Extensions are added in the order the model returns them.
        xmppMessage.getExtensions().forEach { message.addExtension(extensionTransformer.apply(it)) }
        return message
    }

    /**
     * A SmackJid already wraps a Smack JID and is unwrapped; any other Jid is parsed from its
     * string form.
     */
    private fun toSmack(jid: Jid): org.jxmpp.jid.Jid =
            (jid as? SmackJid)?.jid ?: JidCreate.from(jid.asString())
}
