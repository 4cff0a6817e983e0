/*
 * Reads a Jingle session IQ in a single forward pass of the pull parser, from the jingle start tag
 * to its matching end tag. The jingle attributes are read first, while the parser still sits on
 * that start tag; child elements then only set local flags and values, which are assembled into
 * the description, transport and content once the pass ends. Candidates are read by parseCandidate
 * from each candidate start tag.
 */
package com.solvarel.xmpp.smack.jingle.provider

import com.solvarel.xmpp.jingle.Action
import com.solvarel.xmpp.jingle.JingleContent
import com.solvarel.xmpp.jingle.JingleDescription
import com.solvarel.xmpp.jingle.JingleTransport
import com.solvarel.xmpp.jingle.JingleTransportCandidate
import com.solvarel.xmpp.jingle.Reason
import com.solvarel.xmpp.smack.jingle.SmackIqJingleSession
import org.jivesoftware.smack.provider.IQProvider
import org.jxmpp.jid.impl.JidCreate
import org.xmlpull.v1.XmlPullParser

/**
 * Parses a Jingle IQ (SmackIqJingleSession); an unknown action fails the parse.
 */
class SmackJingleSessionProvider : IQProvider<SmackIqJingleSession>() {

    override fun parse(parser: XmlPullParser, initialDepth: Int): SmackIqJingleSession {
        val actionValue = parser.getAttributeValue("", "action")
        // A missing or unrecognised action fails the whole parse; a missing sid becomes an empty
        // string.
        val action = Action.fromValue(actionValue) ?: throw IllegalArgumentException("Unknown Jingle action $actionValue")
        val sid = parser.getAttributeValue("", "sid") ?: ""
        val initiator = parser.getAttributeValue("", "initiator")?.let { JidCreate.from(it) }
        val responder = parser.getAttributeValue("", "responder")?.let { JidCreate.from(it) }

        var ringing = false
        var reason: Reason? = null
        var inReason = false
        var contentName: String? = null
        var description: JingleDescription? = null
        var media: String? = null
        var dictMd5 = ""
        var hasDescription = false
        var ufrag: String? = null
        var pwd: String? = null
        var hasTransport = false
        val candidates = mutableListOf<JingleTransportCandidate>()

        // Values from a later content or transport replace earlier ones, while candidates from
        // every transport gather in the one list.
        loop@ while (true) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> when {
                    // Checked first: while inside reason, any child other than text names the
                    // reason, and a later such child replaces an earlier one.
                    inReason && parser.name != "text" -> reason = Reason.fromValue(parser.name)
                    parser.name == "reason" -> inReason = true
                    parser.name == "ringing" -> ringing = true
                    parser.name == "content" -> contentName = parser.getAttributeValue("", "name") ?: "audio"
                    parser.name == "description" -> {
                        hasDescription = true
                        dictMd5 = parser.getAttributeValue("", "dict-md5") ?: ""
                    }
                    // nextText leaves the parser on the sdp end tag, so the loop carries on after
                    // the sdp element.
                    parser.name == "sdp" -> media = parser.nextText()
                    parser.name == "transport" -> {
                        hasTransport = true
                        ufrag = parser.getAttributeValue("", "ufrag")
                        pwd = parser.getAttributeValue("", "pwd")
                    }
                    parser.name == "candidate" -> candidates.add(parseCandidate(parser))
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "reason") inReason = false
                    // The end tag at the starting depth is the jingle element's own, so nested end
                    // tags do not stop the loop.
                    if (parser.depth == initialDepth) break@loop
                }
                XmlPullParser.END_DOCUMENT -> break@loop
            }
        }
        // A description seen without an sdp child still yields a description, with null media.
        if (hasDescription) {
            description = JingleDescription(media, dictMd5)
        }
        // No content element means null content, and a content without a transport element gets no
        // transport.
        val content = contentName?.let {
            JingleContent(it, description, if (hasTransport) JingleTransport(ufrag, pwd, candidates) else null)
        }
        return SmackIqJingleSession(action, sid, initiator, responder, ringing, reason, content)
    }

    /**
     * Reads only the current start tag's attributes and does not advance the parser. Required
     * fields default to an empty string when absent, sdp-mline-index to 0, and the optional ones
     * stay null.
     */
    private fun parseCandidate(parser: XmlPullParser): JingleTransportCandidate {
        fun attr(name: String) = parser.getAttributeValue("", name)
        return JingleTransportCandidate(
                component = attr("component") ?: "",
                foundation = attr("foundation") ?: "",
                generation = attr("generation") ?: "",
                id = attr("id") ?: "",
                ip = attr("ip") ?: "",
                network = attr("network") ?: "",
                port = attr("port") ?: "",
                priority = attr("priority") ?: "",
                protocol = attr("protocol"),
                relAddr = attr("rel-addr"),
                relPort = attr("rel-port"),
                type = attr("type") ?: "",
                tcpType = attr("tcptype"),
                networkId = attr("network-id") ?: "",
                ufrag = attr("ufrag") ?: "",
                networkCost = attr("network-cost"),
                sdpMid = attr("sdp-mid") ?: "",
                sdpMLineIndex = attr("sdp-mline-index") ?: "0",
                sdp = null)
    }
}
