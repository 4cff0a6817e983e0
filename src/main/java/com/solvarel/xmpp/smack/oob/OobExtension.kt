/*
 * Maps an out-of-band element, made of a URL and a description, to OobData. The nested provider
 * receives the element's parsed children, keeps the url text and collects the desc texts by their
 * xml:lang attribute. It then builds an OobExtension with the description chosen for the device
 * language. toExtension and toData both return a new OobData built from the stored fields.
 */
package com.solvarel.xmpp.smack.oob

import com.solvarel.xmpp.oob.OobData
import com.solvarel.xmpp.oob.OobInfo
import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.ExtensionMapper
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import java.util.Locale

/**
 * Out of band data extension.
 * Defines transport address for various items, like files, pictures and so on, which can not be transported
 * through XMPP.
 */
class OobExtension(
    private val url: String,
    private val desc: String
) : ExtensionElement, ExtensionMapper<OobData> {
    private companion object {

        const val URL_ELEMENT = "url"
        const val DESC_ELEMENT = "desc"
        const val LANG_ATTRIBUTE = "xml:lang"
    }
    override fun toExtension(): OobData = toData()

    fun toData(): OobData {
        return OobData(url, desc)
    }

    override fun getElementName(): String = OobInfo.elementName

    override fun getNamespace(): String = OobInfo.namespace

    override fun toXML(enclosingNamespace: String?): CharSequence {
        val xml = XmlStringBuilder(this)
        xml.closeEmptyElement()
        return xml
    }

    class OobProvider : EmbeddedExtensionProvider<OobExtension>() {
        override fun createReturnExtension(
            currentElement: String?,
            currentNamespace: String?,
            attributeMap: Map<String, String>?,
            content: List<ExtensionElement>?
        ): OobExtension {
            return buildExtension(currentElement, currentNamespace, attributeMap, content)
        }

        protected fun buildExtension(
            currentElement: String?,
            currentNamespace: String?,
            attributeMap: Map<String, String>?,
            content: List<ExtensionElement?>?
        ): OobExtension {
            // Stays empty when there is no url child, and when there are several url children the
            // last one wins.
            var url: String = ""
            val descriptionMap = HashMap<String, String>()
            // Lowercased with a fixed English locale, so the lookup key does not depend on the
            // device's casing rules.
            val langCode = Locale.getDefault().getLanguage().lowercase(Locale.ENGLISH)

            content?.forEach {
                // Every child is expected to be a StandardExtensionElement, and any other type
                // makes this cast throw.
                val elem = it as StandardExtensionElement
                val value = elem.text
                val key = elem.elementName
                when (key) {
                    URL_ELEMENT -> {
                        url = value
                    }
                    DESC_ELEMENT -> {
                        // A desc without xml:lang is stored under the empty key as the fallback,
                        // and a repeated language overwrites the earlier text.
                        val lang = elem.getAttributeValue(LANG_ATTRIBUTE) ?: ""
                        descriptionMap[lang] = value
                    }
                }
            }

            // Example: the device language is de and there are descs for en and without a
            // language. Since de is absent, the text without a language is used, and if neither
            // exists the description is empty.
            val description = descriptionMap[langCode] ?: descriptionMap[""] ?: ""
            return OobExtension(url, description)
        }
    }
}
