/*
 * Holds the outcome of an archive query: a complete flag, the last item id and an optional count
 * that defaults to null.
 */
package com.solvarel.xmpp.smack.archive

import com.solvarel.xmpp.archive.MamResult
import org.jivesoftware.smack.packet.IQ

class MamResultIq(val complete : Boolean,
                   val lastId : String?,
                   val count : Int? = null) : IQ(MamResult.elementName, MamResult.namespace) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // Serializes as an empty element; none of the three fields is written.
        xml.rightAngleBracket()
        return xml
    }

}
