package com.solvarel.xmpp.smack.vcard

import com.solvarel.xmpp.vcard.VCardConstants
import org.jivesoftware.smack.packet.IQ

/**
 * A vCard (vcard-temp) as read: the given name and surname, and the photo when one is set.
 */
class SmackIqVCardResult(val firstName: String?,
                         val lastName: String?,
                         val photo: String? = null) : IQ(VCardConstants.elementName, VCardConstants.namespace) {

    /** The full name: given name and surname, whichever are set. */
    val name: String?
        get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }
                .joinToString(" ").takeIf { it.isNotEmpty() }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        xml.openElement("N")
        xml.optElement("GIVEN", firstName)
        xml.optElement("FAMILY", lastName)
        xml.closeElement("N")
        return xml
    }
}
