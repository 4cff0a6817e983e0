/*
 * Carries a set of capability names between the XMPP layer and the model CapabilitiesExtension.
 * toXML writes the names space-joined into the ext attribute, and the nested Provider splits that
 * attribute back into a set. toExtension then hands the set to the model type.
 */
package com.solvarel.xmpp.smack.lastseen

import com.solvarel.xmpp.lastseen.CapabilitiesExtension
import com.solvarel.xmpp.lastseen.CapabilitiesExtensionInfo
import com.solvarel.xmpp.model.ExtensionMapper
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.xmlpull.v1.XmlPullParser

class SmackCapabilitiesExtension(
    private val capabilities: Set<String>
) : ExtensionMapper<CapabilitiesExtension>, ExtensionElement {

    override fun toExtension(): CapabilitiesExtension = CapabilitiesExtension(capabilities)

    override fun getElementName(): String = CapabilitiesExtensionInfo.elementName

    override fun getNamespace(): String = CapabilitiesExtensionInfo.namespace

    /**
     * Serialized as an empty element carrying the node, ver and ext attributes.
     */
    override fun toXML(enclosingNamespace: String?): CharSequence {
        val xml = XmlStringBuilder(this)
        xml.attribute("node", "http://messenger.example/caps")
        xml.attribute("ver", "0.1")
        // Names are joined in the set's iteration order, and an empty set yields an empty ext
        // value.
        xml.attribute("ext", capabilities.joinToString(" "))
        xml.closeEmptyElement()
        return xml
    }

    class Provider : ExtensionElementProvider<SmackCapabilitiesExtension>() {
        override fun parse(
            parser: XmlPullParser,
            initialDepth: Int
        ): SmackCapabilitiesExtension {
            val capabilitiesString = parser.getAttributeValue("", ATTR_NAME_CAPABILITIES)
            // Splitting on a single space, ext="a b a" gives {a, b}, because duplicates collapse.
            // An empty value or a doubled space yields an empty-string entry.
            val capabilities = capabilitiesString.split(CAPABILITIES_SEPARATOR).toSet()
            return SmackCapabilitiesExtension(capabilities)
        }
    }

    private companion object {
        const val ATTR_NAME_CAPABILITIES = "ext"
        const val CAPABILITIES_SEPARATOR = " "
    }
}
