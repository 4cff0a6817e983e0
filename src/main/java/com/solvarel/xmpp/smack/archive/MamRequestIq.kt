/*
 * Builds a message archive query IQ of type set, sent to the given address. The query carries a
 * queryid attribute and a submitted data form. The form always has a hidden FORM_TYPE field naming
 * the archive namespace, and adds with, start and end fields only for non-null arguments. A
 * non-null startAfter adds a result-set element after the form that asks for items after that id.
 */
package com.solvarel.xmpp.smack.archive

import com.solvarel.xmpp.archive.MamQuery
import com.solvarel.xmpp.model.Jid as Jid2
import java.util.Date
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class MamRequestIq(to: Jid,
                   private val queryId: String,
                   private val startDate: Date?,
                   private val endDate: Date?,
                   private val startAfter: String?,
                   val jid: Jid2?) : IQ(MamQuery.elementName, MamQuery.namespace) {

    init {
        this.to = to
        this.type = Type.set
    }

    companion object MamRequestConstants {
        /**
         * Dates are rendered in UTC with a colon offset, so a Date at epoch 0 becomes
         * 1970-01-01T00:00:00+00:00.
         */
        private val dateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ").withZoneUTC()
    }

    /**
     * The child element is still open when the builder arrives, so queryid must be added before
     * rightAngleBracket closes the tag.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute("queryid", queryId)
        xml.rightAngleBracket()

        with(xml.halfOpenElement("x")) {
            attribute("xmlns", "jabber:x:data")
            attribute("type", "submit")
            rightAngleBracket()

            with(halfOpenElement("field")) {
                attribute("var", "FORM_TYPE")
                attribute("type", "hidden")
                rightAngleBracket()
                element("value", MamQuery.namespace)
                closeElement("field")
            }

            // Filters by the bare form of the JID, so any resource is dropped.
            if (jid != null){
                with(halfOpenElement("field")) {
                    attribute("var", "with")
                    rightAngleBracket()
                    element("value", jid.bare)
                    closeElement("field")
                }
            }

            if (startDate != null) {
                with(halfOpenElement("field")) {
                    attribute("var", "start")
                    rightAngleBracket()
                    element("value", DateTime(startDate).toString(dateTimeFormat))
                    closeElement("field")
                }
            }

            if (endDate != null) {
                with(halfOpenElement("field")) {
                    attribute("var", "end")
                    rightAngleBracket()
                    element("value", DateTime(endDate).toString(dateTimeFormat))
                    closeElement("field")
                }
            }
            // Fields appear in the order FORM_TYPE, with, start, end. The form closes before the
            // optional set element, so both sit side by side inside the query.
            closeElement("x")
        }

        // Only an after value is sent for paging; no page size is requested.
        if (startAfter != null) {
            with(xml.halfOpenElement("set")) {
                attribute("xmlns", "http://jabber.org/protocol/rsm")
                rightAngleBracket()
                element("after", startAfter)
                closeElement("set")
            }
        }
        return xml
    }

}
