/*
 * The markable marker carries no attributes or content, so every instance is alike: toXML writes
 * one self-closing element with its namespace and toExtension returns a new MarkableExtension.
 */
package com.solvarel.xmpp.smack.chat

import com.solvarel.xmpp.chat.MarkableExtension
import com.solvarel.xmpp.model.ExtensionMapper
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * <markable/>: asks the recipient to report delivery and display of the message.
 */
class SmackMarkableExtension : ExtensionMapper<MarkableExtension>, ExtensionElement {

    override fun toExtension(): MarkableExtension = MarkableExtension()

    override fun getElementName(): String = MarkableExtension.MarkableExtensionName.extensionName

    override fun getNamespace(): String = MarkableExtension.MarkableExtensionName.namespace

    override fun toXML(enclosingNamespace: String?): CharSequence = XmlStringBuilder(this).closeEmptyElement()

    /**
     * EmbeddedExtensionProvider reads the element's attributes and child extensions before calling
     * createReturnExtension; both are dropped here and a fresh empty instance is returned.
     */
    class Provider : EmbeddedExtensionProvider<SmackMarkableExtension>() {
        override fun createReturnExtension(currentElement: String,
                                           currentNamespace: String,
                                           attributeMap: Map<String, String>,
                                           content: List<ExtensionElement>): SmackMarkableExtension = SmackMarkableExtension()
    }
}
