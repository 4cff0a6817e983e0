/*
 * Converts presences in both directions between the app's XmppPresence model and Smack's Presence.
 * Type and mode go through one-to-one enum mappings. Outgoing extensions are converted one by one,
 * and incoming known extensions are copied by Utils. toSmack sets only type, status, priority,
 * mode and extensions; fromSmack also keeps the stanza id and wraps the from and to addresses in
 * SmackJid.
 */
package com.solvarel.xmpp.smack.switchmaps

import com.solvarel.xmpp.model.XmppPresence
import com.solvarel.xmpp.model.XmppPresence.Mode
import com.solvarel.xmpp.model.XmppPresence.Type
import com.solvarel.xmpp.smack.SmackJid
import org.jivesoftware.smack.packet.Presence

internal object PresenceTransformer {

    /**
     * Because this is an object, one extension transformer instance serves every toSmack call.
     */
    private val extensionTransformer = XmppExtensionTransformer()

    fun toSmack(xmppPresence: XmppPresence): Presence {
        // Int.MIN_VALUE marks an unset priority and is sent as 0. For example, priority MIN_VALUE
        // becomes 0, while 5 stays 5.
        val presence = org.jivesoftware.smack.packet.Presence(toSmackType(xmppPresence.type),
                xmppPresence.status,
                if (xmppPresence.priority == Int.MIN_VALUE) 0 else xmppPresence.priority,
                toSmackMode(xmppPresence.mode))

        // Each extension is converted, then added in list order.
        xmppPresence.extensions
                .map { extensionTransformer.apply(it) }
                .forEach { presence.addExtension(it) }

        return presence
    }

    fun fromSmack(presence: org.jivesoftware.smack.packet.Presence): XmppPresence {
        // The priority is copied as Smack reports it, with no reverse mapping of the MIN_VALUE
        // marker.
        val result = XmppPresence(presence.stanzaId,
                SmackJid(presence.from),
                SmackJid(presence.to),
                fromSmackType(presence.type),
                presence.status,
                presence.priority,
                fromSmackMode(presence.mode))

        // Extensions are copied after construction, straight into the new model object.
        Utils.convertKnownExtensions(presence, result)

        return result
    }

    /**
     * There is no else branch, so a new Smack type constant stops compilation until it is mapped
     * here.
     */
    private fun fromSmackType(type: org.jivesoftware.smack.packet.Presence.Type): Type {
        return when (type) {
            org.jivesoftware.smack.packet.Presence.Type.available -> Type.AVAILABLE
            org.jivesoftware.smack.packet.Presence.Type.unavailable -> Type.UNAVAILABLE
            org.jivesoftware.smack.packet.Presence.Type.subscribe -> Type.SUBSCRIBE
            org.jivesoftware.smack.packet.Presence.Type.subscribed -> Type.SUBSCRIBED
            org.jivesoftware.smack.packet.Presence.Type.unsubscribe -> Type.UNSUBSCRIBE
            org.jivesoftware.smack.packet.Presence.Type.unsubscribed -> Type.UNSUBSCRIBED
            org.jivesoftware.smack.packet.Presence.Type.error -> Type.ERROR
            org.jivesoftware.smack.packet.Presence.Type.probe -> Type.PROBE
        }
    }

    /**
     * A null mode means none is set and stays null. Each remaining mode maps to its same-named
     * model constant.
     */
    private fun fromSmackMode(mode: org.jivesoftware.smack.packet.Presence.Mode?): Mode? {
        return when (mode) {
            null -> null
            org.jivesoftware.smack.packet.Presence.Mode.chat -> Mode.CHAT
            org.jivesoftware.smack.packet.Presence.Mode.available -> Mode.AVAILABLE
            org.jivesoftware.smack.packet.Presence.Mode.away -> Mode.AWAY
            org.jivesoftware.smack.packet.Presence.Mode.xa -> Mode.XA
            org.jivesoftware.smack.packet.Presence.Mode.dnd -> Mode.DND
        }
    }

    /**
     * This is the inverse of fromSmackType. Keep both in step when a type is added.
     */
    private fun toSmackType(type: Type): org.jivesoftware.smack.packet.Presence.Type {
        return when (type) {
            Type.AVAILABLE -> org.jivesoftware.smack.packet.Presence.Type.available
            Type.UNAVAILABLE -> org.jivesoftware.smack.packet.Presence.Type.unavailable
            Type.SUBSCRIBE -> org.jivesoftware.smack.packet.Presence.Type.subscribe
            Type.SUBSCRIBED -> org.jivesoftware.smack.packet.Presence.Type.subscribed
            Type.UNSUBSCRIBE -> org.jivesoftware.smack.packet.Presence.Type.unsubscribe
            Type.UNSUBSCRIBED -> org.jivesoftware.smack.packet.Presence.Type.unsubscribed
            Type.ERROR -> org.jivesoftware.smack.packet.Presence.Type.error
            Type.PROBE -> org.jivesoftware.smack.packet.Presence.Type.probe
        }
    }

    /**
     * This mirrors fromSmackMode, and null passes through as no mode.
     */
    private fun toSmackMode(mode: Mode?): org.jivesoftware.smack.packet.Presence.Mode? {
        return when (mode) {
            null -> null
            Mode.CHAT -> org.jivesoftware.smack.packet.Presence.Mode.chat
            Mode.AVAILABLE -> org.jivesoftware.smack.packet.Presence.Mode.available
            Mode.AWAY -> org.jivesoftware.smack.packet.Presence.Mode.away
            Mode.XA -> org.jivesoftware.smack.packet.Presence.Mode.xa
            Mode.DND -> org.jivesoftware.smack.packet.Presence.Mode.dnd
        }
    }
}
