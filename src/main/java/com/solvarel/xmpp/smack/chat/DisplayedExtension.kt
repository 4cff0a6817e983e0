/*
 * Maps a displayed receipt element to the model DisplayedExtension. Parsing happens in the nested
 * Provider, which stores the optional stamp and id attributes. Conversion happens in toExtension,
 * which needs both. Namespace and element name are delegated to the model class.
 */
package com.solvarel.xmpp.smack.chat

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider

class DisplayedExtension : BaseDeliveryExtension<com.solvarel.xmpp.chat.DisplayedExtension>() {

    override fun toExtension(): com.solvarel.xmpp.chat.DisplayedExtension? {
        val stamp = stamp
        // Returns null unless both stamp and id arrived. For example, an element with only an id
        // yields no model object. The !! re-reads id because a mutable property is not smart-cast.
        if (stamp != null && id != null) {
            return com.solvarel.xmpp.chat.DisplayedExtension(id!!, stamp)
        }
        return null
    }

    override fun getNamespace(): String {
        return com.solvarel.xmpp.chat.DisplayedExtension.namespace
    }

    override fun getElementName(): String {
        return com.solvarel.xmpp.chat.DisplayedExtension.elementName
    }

    class Provider : EmbeddedExtensionProvider<DisplayedExtension>() {

        override fun createReturnExtension(
            currentElement: String,
            currentNamespace: String,
            attributeMap: Map<String, String>,
            content: List<ExtensionElement>
        ): DisplayedExtension {
            val result = DisplayedExtension()
            // Each attribute is read only if present. The stamp string is parsed by the formatter
            // shared with the other receipt types, and its exceptions are not caught here.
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
