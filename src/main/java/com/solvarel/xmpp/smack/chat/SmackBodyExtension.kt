/*
 * Carries the structured body between XML and the BodyExtension model: Provider reads the element
 * text into body, toXML escapes it back, and toExtension wraps it; without setBody the body stays
 * null and toExtension gives null.
 */
package com.solvarel.xmpp.smack.chat

import com.solvarel.xmpp.chat.BodyExtension
import com.solvarel.xmpp.model.ExtensionMapper
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.xmlpull.v1.XmlPullParser

/**
 * The structured body: the serialized chat elements as the element's text.
 */
class SmackBodyExtension : ExtensionMapper<BodyExtension>, ExtensionElement {

    private var body: String? = null

    fun setBody(body: String) {
        this.body = body
    }

    override fun toExtension(): BodyExtension? = body?.let { BodyExtension(it) }

    override fun getElementName(): String = BodyExtension.extensionName

    override fun getNamespace(): String = BodyExtension.namespace

    override fun toXML(enclosingNamespace: String?): CharSequence {
        val xml = XmlStringBuilder(this)
        xml.rightAngleBracket()
        // optEscape writes nothing for a null body.
        xml.optEscape(body)
        xml.closeElement(elementName)
        return xml
    }

    class Provider : ExtensionElementProvider<SmackBodyExtension>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int): SmackBodyExtension {
            val result = SmackBodyExtension()
            // nextText returns the element's text and leaves the parser on its end tag, where the
            // provider has to stop.
            result.setBody(parser.nextText())
            return result
        }
    }
}
