/*
 * Parses a vCard result by collecting the given and surname elements under the IQ child through
 * ProviderUtils.collectElementsByName and building a SmackIqVCardResult from them.
 */
package com.solvarel.xmpp.smack.vcard.provider

import com.solvarel.xmpp.smack.extensions.ProviderUtils
import com.solvarel.xmpp.smack.vcard.SmackIqVCardResult
import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

class SmackVCardResultProvider : IQProvider<SmackIqVCardResult>() {

    override fun parse(parser: XmlPullParser, initialDepth: Int): SmackIqVCardResult {
        val elements = ProviderUtils.collectElementsByName(
                parser, initialDepth, setOf(ELEMENT_NAME_LAST_NAME, ELEMENT_NAME_FIRST_NAME))
        // The first-name value is passed before the last-name value, which is the reverse of the
        // order in the set above.
        return SmackIqVCardResult(elements[ELEMENT_NAME_FIRST_NAME], elements[ELEMENT_NAME_LAST_NAME])
    }

    private companion object {
        const val ELEMENT_NAME_FIRST_NAME = "given"
        const val ELEMENT_NAME_LAST_NAME = "surname"
    }

}
