/*
 * Converts a call detail record between an XMPP extension element and the domain CallDetailRecord.
 * For sending, toXML writes the call fields as attributes and the optional initiator values as two
 * child elements. It then appends an empty markable element after the CDR element. For receiving,
 * SmackCdrProvider reads the same attributes and hands the two child elements to per-name parsers.
 * It keeps the first result of each and rebuilds the extension. toExtension then turns the
 * extension into the domain object.
 */
package com.solvarel.xmpp.smack.cdr

import com.solvarel.xmpp.cdr.CallDetailRecord
import com.solvarel.xmpp.cdr.CdrExtensionName
import com.solvarel.xmpp.chat.MarkableExtension
import com.solvarel.xmpp.jingle.Reason
import com.solvarel.xmpp.model.ExtensionMapper
import com.solvarel.xmpp.smack.extensions.ProviderUtils
import org.jivesoftware.smack.packet.Element
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.Provider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.xmlpull.v1.XmlPullParser

/**
 * CDR extension
 * @param userSeq corresponds to "initiator-seq" field in stanza.
 * @param msisdn corresponds to "initiator-msisdn" field in stanza.
 * */
class SmackCdrExtension(val sid: String,
                        val initiator: String,
                        val responder: String,
                        val ring: Boolean,
                        val answer: Boolean,
                        val msisdn: String?,
                        val userSeq: String?,
                        val terminationReason: Reason,
                        val duration: Long) : ExtensionMapper<CallDetailRecord>, ExtensionElement {

    override fun toExtension(): CallDetailRecord {
        return CallDetailRecord(sid, initiator, responder, ring, answer, msisdn, userSeq,
                terminationReason, duration)
    }

    override fun getNamespace(): String = CdrExtensionName.instance.namespace

    override fun getElementName(): String = CdrExtensionName.instance.elementName

    /**
     * All attributes must be written before rightAngleBracket, because children follow the
     * bracket. A null userSeq or msisdn is written as empty text, so both children always appear;
     * parsing them back yields "" rather than null.
     */
    override fun toXML(enclosingNamespace: String?): CharSequence {
        val xml = XmlStringBuilder(this)
        xml.attribute("sid", sid)
        xml.attribute("initiator", initiator)
        xml.attribute("responder", responder)
        xml.attribute("answer", answer)
        xml.attribute("ring", ring)
        xml.attribute("termination-reason", terminationReason.value)
        xml.attribute("duration", duration.toString())
        xml.rightAngleBracket()

        val userSeqXmlBuilder = xml.openElement("initiator-seq")
        userSeqXmlBuilder.append(userSeq ?: "")
        userSeqXmlBuilder.closeElement("initiator-seq")

        val initiatorMsisdnXmlBuilder = xml.openElement("initiator-msisdn")
        initiatorMsisdnXmlBuilder.append(msisdn ?: "")
        initiatorMsisdnXmlBuilder.closeElement("initiator-msisdn")

        // The markable element is built after this close, so it is a sibling that follows the CDR
        // element, not a child of it.
        xml.closeElement(getElementName())

        val markableXmlBuilder: XmlStringBuilder =
                xml.halfOpenElement(MarkableExtension.MarkableExtensionName.instance.elementName)
        // The namespace is set as a plain xmlns attribute on the half-open element.
        markableXmlBuilder.attribute("xmlns", MarkableExtension.MarkableExtensionName.instance.namespace)
        markableXmlBuilder.closeEmptyElement()
        return xml
    }

    class SmackCdrProvider : ExtensionElementProvider<SmackCdrExtension>() {

        /**
         * A missing ring or answer defaults to "", and toBoolean returns true only for "true" in
         * any letter case, so "", "1" or "yes" all give false. A missing or non-numeric duration
         * makes toLong throw.
         */
        override fun parse(parser: XmlPullParser, initialDepth: Int): SmackCdrExtension {
            val sid = parser.getAttributeValue("", "sid")
            val initiator = parser.getAttributeValue("", "initiator")
            val responder = parser.getAttributeValue("", "responder")
            val ring = parser.getAttributeValue("", "ring") ?: ""
            val answer = parser.getAttributeValue("", "answer") ?: ""
            val terminationReason = parser.getAttributeValue("", "termination-reason")
            val duration = parser.getAttributeValue("", "duration")

            // Each child name maps to the parser that handles it. The results come back grouped by
            // element name.
            val elements = ProviderUtils.collectElementsByName(parser, initialDepth,
                    mapOf("initiator-seq" to { xmlParser: XmlPullParser -> InitiatorSeqProvider.parse(xmlParser) },
                            "initiator-msisdn" to { xmlParser: XmlPullParser -> InitiatorMsisdnProvider.parse(xmlParser) }))

            // Only the first occurrence of each child is used; any further ones are ignored.
            val userSeq = getInitiatorSeq(elements)?.seq
            val msisdn = getInitiatorMsisdn(elements)?.msisdn

            return SmackCdrExtension(sid, initiator, responder, ring.toBoolean(), answer.toBoolean(),
                    msisdn, userSeq, Reason.fromValue(terminationReason), duration.toLong())
        }

        /**
         * getValue throws if the map has no key for the name. This relies on collectElementsByName
         * adding a key, even an empty list, for every requested name.
         */
        private fun getInitiatorSeq(elements: Map<String, List<Any>>): InitiatorSeqElement? =
                if (!elements.getValue("initiator-seq").isEmpty())
                    elements.getValue("initiator-seq")[0] as InitiatorSeqElement else null

        private fun getInitiatorMsisdn(elements: Map<String, List<Any>>): InitiatorMsisdnElement? =
                if (!elements.getValue("initiator-msisdn").isEmpty())
                    elements.getValue("initiator-msisdn")[0] as InitiatorMsisdnElement else null
    }

    private object InitiatorSeqProvider : Provider<InitiatorSeqElement>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int): InitiatorSeqElement {
            // next moves from the start tag to the content. For an empty element like
            // <initiator-seq/>, it lands on the end tag, whose text is null, so the result is "".
            // Only the first text event is read.
            parser.next()
            return InitiatorSeqElement(parser.text ?: "")
        }
    }

    private object InitiatorMsisdnProvider : Provider<InitiatorMsisdnElement>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int): InitiatorMsisdnElement {
            parser.next()
            return InitiatorMsisdnElement(parser.text ?: "")
        }
    }

    /**
     * These holders exist only to carry parsed values; their toXML returns "" because
     * SmackCdrExtension.toXML writes the children itself.
     */
    data class InitiatorSeqElement(val seq: String) : Element {
        override fun toXML(enclosingNamespace: String?): CharSequence {
            return ""
        }
    }

    data class InitiatorMsisdnElement(val msisdn: String) : Element {
        override fun toXML(enclosingNamespace: String?): CharSequence {
            return ""
        }
    }
}
