package com.solvarel.xmpp.smack.chat

import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.ExtensionMapper
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.util.XmlStringBuilder
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import java.util.Date

/**
 * A chat marker element: <name xmlns="..." id="message id" stamp="ISO-8601 time"/>, both
 * attributes optional.
 */
abstract class BaseDeliveryExtension<T : Extension> : ExtensionMapper<T>, ExtensionElement {

    var id: String? = null

    var stamp: Date? = null

    override fun toXML(enclosingNamespace: String?): CharSequence {
        val xml = XmlStringBuilder(this)
        xml.optAttribute("id", id)
        stamp?.let { xml.attribute("stamp", dateFormatter().print(DateTime(it))) }
        xml.closeEmptyElement()
        return xml
    }

    companion object {
        private val formatter: DateTimeFormatter = ISODateTimeFormat.dateTime().withZoneUTC()

        /**
         * Writes UTC with milliseconds and reads any ISO-8601 time with its offset.
         */
        fun dateFormatter(): DateTimeFormatter = formatter
    }
}
