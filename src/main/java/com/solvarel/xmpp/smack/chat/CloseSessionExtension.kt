/*
 * Represents an empty session-closed element as a Smack extension and maps it to the model
 * SessionClosedExtension. The namespace and element name are read from that model class, so the
 * written XML and the provider registration stay aligned with it. The nested Provider returns a
 * fresh instance for every parsed element.
 */
package com.solvarel.xmpp.smack.chat

import com.solvarel.xmpp.model.ExtensionMapper
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider
import org.jivesoftware.smack.util.XmlStringBuilder

class CloseSessionExtension :
    ExtensionMapper<com.solvarel.xmpp.chat.SessionClosedExtension>,
    ExtensionElement {

    /**
     * The element carries no data, so this always returns a new model object and never null.
     */
    override fun toExtension(): com.solvarel.xmpp.chat.SessionClosedExtension? {
        return com.solvarel.xmpp.chat.SessionClosedExtension()
    }

    override fun getNamespace(): String {
        return com.solvarel.xmpp.chat.SessionClosedExtension.namespace
    }

    override fun getElementName(): String {
        return com.solvarel.xmpp.chat.SessionClosedExtension.elementName
    }

    override fun toXML(enclosingNamespace: String?): CharSequence {
        // Opens the element with this extension's name and namespace, closes the start tag, then
        // writes the end tag, giving an element with no content.
        return XmlStringBuilder(this).rightAngleBracket().closeElement(elementName)
    }

    class Provider : EmbeddedExtensionProvider<CloseSessionExtension>() {
        override fun createReturnExtension(
            currentElement: String,
            currentNamespace: String,
            attributeMap: Map<String, String>,
            content: List<ExtensionElement>
        ): CloseSessionExtension {
            // Attributes and child elements are ignored, since nothing from them is kept.
            return CloseSessionExtension()
        }

    }

}
