/*
 * Turns a last-seen result into a LastSeenResultIq, reading only the seconds attribute of the
 * element the parser is on.
 */
package com.solvarel.xmpp.smack.lastseen2

import com.solvarel.xmpp.smack.lastseen.LastSeenResultIq
import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

/**
 * Parses the last seen result IQ.
 */
class LastSeenProvider() : IQProvider<LastSeenResultIq>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int): LastSeenResultIq {
        // A missing attribute gives null seconds, and a non-numeric value makes toLong throw
        // NumberFormatException.
        val elementSeconds = parser.getAttributeValue("", ATTRIBUTE_SECONDS)
        return LastSeenResultIq(elementSeconds?.toLong())
    }

    companion object {
        private const val ATTRIBUTE_SECONDS = "seconds"
    }
}
