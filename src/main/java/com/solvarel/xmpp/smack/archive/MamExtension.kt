/*
 * Wraps one archived message result for Smack. The nested provider reads the result element's
 * queryid and id attributes, collects a delay stamp and a message from its children, and builds
 * this extension. toExtension then converts it into the model's MamResultExtension, passing the
 * message through StanzaTransformer. Serialization writes only an empty element, so the message,
 * ids and stamp are carried through toExtension, not through toXML.
 */
package com.solvarel.xmpp.smack.archive

import com.solvarel.xmpp.archive.MamResultExtension
import com.solvarel.xmpp.model.ExtensionMapper
import com.solvarel.xmpp.smack.switchmaps.StanzaTransformer
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.PacketParserUtils
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smackx.delay.provider.DelayInformationProvider
import org.xmlpull.v1.XmlPullParser

/**
 * stamp is the delay time in epoch milliseconds, taken from the parsed delay's Date.
 */
class MamExtension(private val forwarded : Message, private val queryId : String, private val id : String, private val stamp : Long) : ExtensionMapper<MamResultExtension>, ExtensionElement {

    companion object MamExtensionConstants {
    }

    override fun toExtension(): MamResultExtension {
        return MamResultExtension(StanzaTransformer.apply(forwarded), queryId, id, stamp)
    }

    override fun getNamespace(): String {
        return MamResultExtension.namespace
    }

    override fun getElementName(): String {
        return MamResultExtension.elementName
    }

    /**
     * Writes just the opening and closing tags with the element name and namespace; no queryid,
     * id, stamp or forwarded message is written.
     */
    override fun toXML(enclosingNamespace: String?): CharSequence {
        val xml = XmlStringBuilder(this)
        xml.rightAngleBracket()
        xml.closeElement(elementName)
        return xml
    }

    class MamExtensionProvider: ExtensionElementProvider<MamExtension>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int): MamExtension {
            var message: Message? = null
            var delay: Long? = null
            val queryId = parser.getAttributeValue("", "queryid")
            val id = parser.getAttributeValue("", "id")
            var eventType : Int
            // Runs until the end tag at initialDepth, which is the result element's own closing
            // tag. Delay and message subtrees are consumed by their own parsers, and any other tag
            // is skipped. If a child repeats, the last one wins.
            do {
                eventType = parser.next()
                val name = parser.name
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        when (name) {
                            "delay" -> delay = parseDelay(parser)
                            "message" -> message = PacketParserUtils.parseMessage(parser)
                        }
                    }
                }
            } while (!(eventType == XmlPullParser.END_TAG && parser.depth == initialDepth))

            // Both children are required; a result missing either throws instead of returning a
            // partial extension.
            if (message == null || delay == null)
                throw IllegalArgumentException("MAM result doesn't have message or delay entity")

            return MamExtension(message, queryId, id, delay)
        }

        private fun parseDelay(parser: XmlPullParser): Long? {
            // Passing the current depth makes the delay parser stop at the delay element's own end
            // tag, so the outer loop resumes after it.
            val delay = DelayInformationProvider.INSTANCE.parse(parser, parser.depth)
            return delay.stamp.time
        }
    }

}
