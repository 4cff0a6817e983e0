/*
 * Builds an outgoing discovery query IQ from a bucket id, an expiry in seconds and a list of
 * contacts. The child element carries bid and expire attributes and nests one contact element per
 * contact, with an empty address element for each of its addresses.
 */
package com.solvarel.xmpp.smack.discovery

import com.solvarel.xmpp.discovery.DiscoveryContact
import com.solvarel.xmpp.discovery.DiscoveryElement
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

/**
 * Discovery request
 */
class DiscoveryRequest(to: Jid, private val bucketId: String, private val discoveryContacts: List<DiscoveryContact>, private val expireSec: Int, val jid: com.solvarel.xmpp.model.Jid? = null)
    : IQ(DiscoveryElement.elementName, DiscoveryElement.namespace) {

    companion object {
        const val ELEMENT_CONTACT = "contact"
        const val ELEMENT_ADDRESS = "address";
        const val ATTRIBUTE_ID = "id"
        const val ATTRIBUTE_BID = "bid"
        const val ATTRIBUTE_EXPIRE = "expire"
        const val ATTRIBUTE_URI = "uri"
    }

    /**
     * Type get marks this as a query that expects a result IQ in reply.
     */
    init {
        setTo(to)
        // It should be request
        type = IQ.Type.get
    }

    /**
     * Smack has already opened the child element with its name and namespace. Attributes must be
     * added before rightAngleBracket ends the opening tag, and Smack closes the element after this
     * returns.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTRIBUTE_BID, bucketId)
        xml.attribute(ATTRIBUTE_EXPIRE, expireSec)
        xml.rightAngleBracket()

        // Example: a contact with id 7 and two addresses yields a contact element with id="7"
        // holding two empty address elements, each with its uri attribute, and then the closing
        // contact tag.
        discoveryContacts.forEach {
            val contactId = it.id
            xml.halfOpenElement(ELEMENT_CONTACT)
                    .attribute(ATTRIBUTE_ID, contactId)
                    .rightAngleBracket()
            it.addresses.forEach {
                xml.halfOpenElement(ELEMENT_ADDRESS)
                        .attribute(ATTRIBUTE_URI, it)
                        .closeEmptyElement()
            }
            xml.closeElement(ELEMENT_CONTACT)
        }
        return xml
    }
}
