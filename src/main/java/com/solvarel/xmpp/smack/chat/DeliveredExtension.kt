/*
 * Maps a delivered receipt element to the model DeliveredExtension. The nested Provider fills the
 * inherited stamp and id fields from the element's attributes, and toExtension later turns that
 * state into the model object. Name and namespace come from the model class.
 */
package com.solvarel.xmpp.smack.chat

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider

class DeliveredExtension : BaseDeliveryExtension<com.solvarel.xmpp.chat.DeliveredExtension>() {

    override fun toExtension(): com.solvarel.xmpp.chat.DeliveredExtension? {
        // The mutable property is copied to a local so the null check can smart-cast it. Only the
        // stamp is required here, and id is passed through as it is.
        val stamp = stamp
        if (stamp != null) {
            return com.solvarel.xmpp.chat.DeliveredExtension(id, stamp)
        }
        return null
    }

    override fun getNamespace(): String {
        return com.solvarel.xmpp.chat.DeliveredExtension.namespace
    }

    override fun getElementName(): String {
        return com.solvarel.xmpp.chat.DeliveredExtension.elementName
    }

    class Provider : EmbeddedExtensionProvider<DeliveredExtension>() {

        override fun createReturnExtension(
            currentElement: String,
            currentNamespace: String,
            attributeMap: Map<String, String>,
            content: List<ExtensionElement>
        ): DeliveredExtension {

            val result = DeliveredExtension()
            // Both attributes are optional, and an absent one leaves its field at the default. The
            // stamp text goes through the shared formatter into a Date. An exception from
            // parseDateTime is not caught here, so a malformed stamp aborts this element's
            // parsing.
            attributeMap["stamp"]?.let { stampString ->
                result.stamp = BaseDeliveryExtension.dateFormatter()
                    .parseDateTime(stampString)
                    .toDate()
            }
            attributeMap["id"]?.let { id ->
                result.id = id
            }
            return result
        }
    }
}
