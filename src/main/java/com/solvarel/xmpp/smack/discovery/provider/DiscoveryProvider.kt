package com.solvarel.xmpp.smack.discovery.provider

import com.solvarel.xmpp.smack.discovery.SmackDiscoveryResultIq
import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

class DiscoveryProvider : IQProvider<SmackDiscoveryResultIq>() {

    /** The result carries nothing to read; the parser is moved past its end. */
    override fun parse(parser: XmlPullParser, initialDepth: Int): SmackDiscoveryResultIq {
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == initialDepth)) {
            parser.next()
        }
        return SmackDiscoveryResultIq()
    }
}
