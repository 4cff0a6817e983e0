/*
 * Converts the discovery answer between XML and ContactsResponse: toXML nests contact, item and
 * tag elements in list order, Provider rebuilds the same three levels in one pass over parser
 * events, and toExtension hands the contacts on as a DiscoveryExtension.
 */
package com.solvarel.xmpp.smack.discovery

import com.solvarel.xmpp.discovery.ContactsResponse
import com.solvarel.xmpp.discovery.DiscoveryExtension
import com.solvarel.xmpp.discovery.DiscoveryExtensionName
import com.solvarel.xmpp.model.ExtensionMapper
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.xmlpull.v1.XmlPullParser

/**
 * The discovery service's answer to a discovery request, pushed in a message:
 * <discovery xmlns="urn:xmpp:veon:discovery:0"><contact jid="(the request's contact id)">
 * <item value="seq:7"><tag value="xmpp:a@b"/></item></contact></discovery>.
 */
class SmackDiscoveryExtension(private val contacts: ContactsResponse) : ExtensionMapper<DiscoveryExtension>, ExtensionElement {

    override fun toExtension(): DiscoveryExtension = DiscoveryExtension(contacts)

    override fun getElementName(): String = DiscoveryExtensionName.elementName

    override fun getNamespace(): String = DiscoveryExtensionName.namespace

    override fun toXML(enclosingNamespace: String?): CharSequence {
        // The open tag is closed right away because children follow; with no contacts the result
        // is an empty open and close pair.
        val xml = XmlStringBuilder(this).rightAngleBracket()
        contacts.contacts.forEach { contact ->
            xml.halfOpenElement(ELEMENT_CONTACT).attribute(ATTRIBUTE_JID, contact.jid).rightAngleBracket()
            contact.items.forEach { item ->
                xml.halfOpenElement(ELEMENT_ITEM).attribute(ATTRIBUTE_VALUE, item.value).rightAngleBracket()
                item.tags.forEach { xml.halfOpenElement(ELEMENT_TAG).attribute(ATTRIBUTE_VALUE, it).closeEmptyElement() }
                xml.closeElement(ELEMENT_ITEM)
            }
            xml.closeElement(ELEMENT_CONTACT)
        }
        return xml.closeElement(this)
    }

    class Provider : ExtensionElementProvider<SmackDiscoveryExtension>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int): SmackDiscoveryExtension {
            val contacts = mutableListOf<ContactsResponse.Contact>()
            var contactJid = ""
            var items = mutableListOf<ContactsResponse.Item>()
            var itemValue = ""
            var tags = mutableListOf<String>()
            // Stops at the end tag at the starting depth, the discovery element's own close;
            // nested end tags lie deeper and keep the loop going.
            while (!(parser.next() == XmlPullParser.END_TAG && parser.depth == initialDepth)) {
                val start = parser.eventType == XmlPullParser.START_TAG
                when (parser.name) {
                    // A start tag resets the list of the level below, and an end tag stores the
                    // finished entry in the level above; a missing attribute becomes an empty
                    // string.
                    ELEMENT_CONTACT -> if (start) {
                        contactJid = parser.getAttributeValue("", ATTRIBUTE_JID) ?: ""
                        items = mutableListOf()
                    } else contacts.add(ContactsResponse.Contact(contactJid, items))
                    // For <item value="seq:7"><tag value="xmpp:a@b"/></item>, the item's end adds
                    // Item("seq:7", ["xmpp:a@b"]) to the current contact's items.
                    ELEMENT_ITEM -> if (start) {
                        itemValue = parser.getAttributeValue("", ATTRIBUTE_VALUE) ?: ""
                        tags = mutableListOf()
                    } else items.add(ContactsResponse.Item(itemValue, tags))
                    // Tags have no children, so their end events fall through and need no
                    // handling.
                    ELEMENT_TAG -> if (start) tags.add(parser.getAttributeValue("", ATTRIBUTE_VALUE) ?: "")
                }
            }
            return SmackDiscoveryExtension(ContactsResponse(contacts))
        }
    }

    /**
     * Shared by toXML and Provider, so the names written and the names parsed match.
     */
    private companion object {
        const val ELEMENT_CONTACT = "contact"
        const val ELEMENT_ITEM = "item"
        const val ELEMENT_TAG = "tag"
        const val ATTRIBUTE_JID = "jid"
        const val ATTRIBUTE_VALUE = "value"
    }
}
