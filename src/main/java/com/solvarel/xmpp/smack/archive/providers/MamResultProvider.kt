/*
 * Parses an archive query result IQ into a MamResultIq. It takes the complete flag from the
 * opening element and the text of the last and count children.
 */
package com.solvarel.xmpp.smack.archive.providers

import com.solvarel.xmpp.smack.archive.MamResultIq
import com.solvarel.xmpp.smack.extensions.ProviderUtils
import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

class MamResultProvider : IQProvider<MamResultIq>() {

    private companion object {
        const val ATTRIBUTE_COMPLETE = "complete"
        const val ELEMENT_LAST = "last"
        const val ELEMENT_COUNT = "count"
    }

    override fun parse(parser: XmlPullParser, initialDepth: Int): MamResultIq {
        // This must run before collectTexts moves the parser off the opening tag, because only a
        // start tag exposes its attributes. A missing attribute counts as false, and toBoolean is
        // true only for "true" in any case, so "1" gives false.
        val complete = parser.getAttributeValue("", ATTRIBUTE_COMPLETE)?.toBoolean() ?: false
        val data = ProviderUtils.collectTexts(parser, initialDepth, setOf(ELEMENT_LAST, ELEMENT_COUNT))
        // This is null when no text was collected under last (or count).
        return MamResultIq(complete, data[ELEMENT_LAST], data[ELEMENT_COUNT]?.toIntOrNull())
    }

}
