/*
 * Serializes a Jingle session IQ from its action, session id, optional parties, optional content
 * and flags. The child element is built in a fixed order: start-tag attributes, then at most one
 * content with its description and transport, then a ringing marker when isNotification is set,
 * then a reason. SmackJingleSessionProvider reads the same layout back into this class, so names
 * written here must match what it looks for.
 */
package com.solvarel.xmpp.smack.jingle

import com.solvarel.xmpp.jingle.Action
import com.solvarel.xmpp.jingle.JingleContent
import com.solvarel.xmpp.jingle.JingleSessionIq
import com.solvarel.xmpp.jingle.Reason
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

/**
 * A Jingle IQ (XEP-0166) as sent and received:
 * <jingle action sid initiator responder><content name><description media dict-md5><sdp/>
 * </description><transport ufrag pwd><candidate .../></transport></content>
 * [<ringing/>] [<reason><busy/></reason>]</jingle>.
 */
class SmackIqJingleSession(val action: Action,
                           val sid: String,
                           val initiator: Jid?,
                           val responder: Jid?,
                           val isNotification: Boolean,
                           val reason: Reason?,
                           val data: JingleContent?) : IQ(JingleSessionIq.elementName, JingleSessionIq.namespace) {

    /**
     * Every instance is marked as a set IQ when built, instead of Smack's default get.
     */
    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute("action", action.value)
        xml.attribute("sid", sid)
        xml.optAttribute("initiator", initiator?.toString())
        xml.optAttribute("responder", responder?.toString())
        // Closes the jingle start tag; initiator and responder are left out when null.
        xml.rightAngleBracket()
        data?.let { content ->
            xml.halfOpenElement("content")
            // The creator is always written as initiator and the media as audio, whatever the
            // content holds.
            xml.attribute("creator", "initiator")
            xml.attribute("name", content.name)
            xml.rightAngleBracket()
            content.description?.let { description ->
                xml.halfOpenElement("description")
                xml.xmlnsAttribute(NAMESPACE_RTP)
                xml.attribute("media", "audio")
                // An empty dict-md5 becomes null and so is omitted; the provider turns a missing
                // one back into an empty string.
                xml.optAttribute("dict-md5", description.dictMd5.takeIf { it.isNotEmpty() })
                xml.rightAngleBracket()
                // No sdp element is written when media is null.
                xml.optElement("sdp", description.media)
                xml.closeElement("description")
            }
            content.transport?.let { transport ->
                xml.halfOpenElement("transport")
                xml.xmlnsAttribute(NAMESPACE_ICE_UDP)
                xml.optAttribute("ufrag", transport.ufrag)
                xml.optAttribute("pwd", transport.pwd)
                xml.rightAngleBracket()
                // One empty candidate element per candidate; optional fields such as rel-addr or
                // tcptype are skipped when null.
                transport.candidates.forEach { c ->
                    xml.halfOpenElement("candidate")
                    xml.attribute("component", c.component)
                    xml.attribute("foundation", c.foundation)
                    xml.attribute("generation", c.generation)
                    xml.attribute("id", c.id)
                    xml.attribute("ip", c.ip)
                    xml.attribute("network", c.network)
                    xml.attribute("port", c.port)
                    xml.attribute("priority", c.priority)
                    xml.optAttribute("protocol", c.protocol)
                    xml.optAttribute("rel-addr", c.relAddr)
                    xml.optAttribute("rel-port", c.relPort)
                    xml.attribute("type", c.type)
                    xml.optAttribute("tcptype", c.tcpType)
                    xml.attribute("network-id", c.networkId)
                    xml.attribute("ufrag", c.ufrag)
                    xml.optAttribute("network-cost", c.networkCost)
                    xml.attribute("sdp-mid", c.sdpMid)
                    xml.attribute("sdp-mline-index", c.sdpMLineIndex)
                    xml.closeEmptyElement()
                }
                xml.closeElement("transport")
            }
            xml.closeElement("content")
        }
        if (isNotification) {
            xml.halfOpenElement("ringing")
            xml.xmlnsAttribute(NAMESPACE_RTP_INFO)
            xml.closeEmptyElement()
        }
        // The reason value names the single empty child, so a reason whose value is busy gives
        // <reason><busy/></reason>.
        reason?.let {
            xml.openElement("reason")
            xml.emptyElement(it.value)
            xml.closeElement("reason")
        }
        return xml
    }

    /**
     * Namespaces for the description, the ringing marker and the transport.
     */
    companion object {
        const val NAMESPACE_RTP = "urn:xmpp:jingle:apps:rtp:1"
        const val NAMESPACE_RTP_INFO = "urn:xmpp:jingle:apps:rtp:info:1"
        const val NAMESPACE_ICE_UDP = "urn:xmpp:jingle:transports:ice-udp:1"
    }
}
