/*
 * Converts the app's outgoing Extension model objects into Smack ExtensionElements, the reverse
 * direction of StanzaTransformer. It is one RxJava Function with a single type switch. Each call
 * builds a fresh Smack element, and any model type without a branch is rejected.
 */
package com.solvarel.xmpp.smack.switchmaps

import com.solvarel.xmpp.cdr.CallDetailRecord
import com.solvarel.xmpp.chat.BodyExtension
import com.solvarel.xmpp.chat.DelayInfoExtension
import com.solvarel.xmpp.chat.DeliveredExtension
import com.solvarel.xmpp.chat.DispatchedExtension
import com.solvarel.xmpp.chat.MarkableExtension
import com.solvarel.xmpp.chat.SessionClosedExtension
import com.solvarel.xmpp.lastseen.CapabilitiesExtension
import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.oob.OobData
import com.solvarel.xmpp.smack.cdr.SmackCdrExtension
import com.solvarel.xmpp.smack.chat.CloseSessionExtension
import com.solvarel.xmpp.smack.chat.SmackBodyExtension
import com.solvarel.xmpp.smack.chat.DeliveredExtension as SmackDeliveredExtension
import com.solvarel.xmpp.smack.chat.DispatchedExtension as SmackDispatchedExtension
import com.solvarel.xmpp.smack.chat.DisplayedExtension as SmackDisplayedExtension
import com.solvarel.xmpp.smack.chat.SmackMarkableExtension
import com.solvarel.xmpp.smack.lastseen.SmackCapabilitiesExtension
import com.solvarel.xmpp.smack.oob.OobExtension
import io.reactivex.functions.Function
import org.jivesoftware.smack.packet.ExtensionElement

/**
 * Holds no state. Each call creates and returns a new element, so results are not shared between
 * stanzas.
 */
class XmppExtensionTransformer : Function<Extension, ExtensionElement> {
    override fun apply(extension: Extension): ExtensionElement {
        // Markable and Dispatched carry no data. Delivered copies id and stamp. DelayInfoExtension
        // becomes the Smack displayed element with only its stamp. Capabilities go into a Set, so
        // duplicates collapse. OobData's description becomes desc. A call detail record copies all
        // nine fields as-is. The early return in some branches and the plain value in others give
        // the same result. Unlisted types throw IllegalArgumentException naming the class's simple
        // name.
        return when (extension) {
            is MarkableExtension -> return SmackMarkableExtension()
            is DeliveredExtension -> return SmackDeliveredExtension().also { it.id = extension.id; it.stamp = extension.stamp }
            is DelayInfoExtension -> return SmackDisplayedExtension().also { it.stamp = extension.stamp }
            is DispatchedExtension -> return SmackDispatchedExtension()
            is SessionClosedExtension -> CloseSessionExtension()
            is CapabilitiesExtension -> SmackCapabilitiesExtension(extension.capabilities.toSet())
            is BodyExtension -> SmackBodyExtension().also { it.setBody(extension.body) }
            is OobData -> OobExtension(url = extension.url, desc = extension.description)
            is CallDetailRecord -> SmackCdrExtension(
                    sid = extension.sid,
                    initiator = extension.initiator,
                    responder = extension.responder,
                    ring = extension.ring,
                    answer = extension.answer,
                    msisdn = extension.msisdn,
                    userSeq = extension.userSeq,
                    terminationReason = extension.terminationReason,
                    duration = extension.duration)
            else -> throw IllegalArgumentException("Sending " + extension.javaClass.simpleName + " extensions is not supported")
        }
    }
}
