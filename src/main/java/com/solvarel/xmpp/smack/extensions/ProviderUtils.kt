package com.solvarel.xmpp.smack.extensions

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParser.END_TAG
import org.xmlpull.v1.XmlPullParser.START_TAG
import org.xmlpull.v1.XmlPullParser.TEXT

/**
 * Shared Smack parsing helpers for collecting repeated child elements and
 * element texts from a provider extension body.
 */
object ProviderUtils {

    /**
     * The factory runs for each matching start tag at any nesting depth. Scanning stops at the end
     * tag at initialDepth, which closes the element the provider started on.
     */
    inline fun <T> collectElements(
        parser: XmlPullParser,
        initialDepth: Int,
        elementName: String,
        factory: (XmlPullParser) -> T
    ): List<T> {
        val results = mutableListOf<T>()
        loop@ while (true) {
            when (parser.next()) {
                START_TAG -> {
                    if (parser.name == elementName) {
                        results.add(factory(parser))
                    }
                }
                END_TAG -> if (parser.depth == initialDepth) break@loop
            }
        }
        return results
    }

    fun collectElements(
        parser: XmlPullParser,
        initialDepth: Int,
        parsers: Map<String, (XmlPullParser) -> Any>
    ): Map<String, List<Any>> {
        // Every key in parsers is present in the result, with an empty list when no element of
        // that name occurred.
        val results = parsers.keys.associateWith { mutableListOf<Any>() }
        loop@ while (true) {
            when (parser.next()) {
                START_TAG -> {
                    val name = parser.name
                    if (name in parsers) results.getValue(name).add(parsers.getValue(name)(parser))
                }
                END_TAG -> if (parser.depth == initialDepth) break@loop
            }
        }
        return results
    }

    fun collectTexts(
        parser: XmlPullParser,
        initialDepth: Int,
        textElements: Set<String>
    ): Map<String, String> {
        val results = mutableMapOf<String, String>()
        // This starts from the enclosing element's name, so text directly inside it, before its
        // first child element, is kept if that name is in textElements.
        var currentElement = parser.name
        loop@ while (true) {
            when (parser.next()) {
                START_TAG -> currentElement = parser.name
                TEXT -> if (currentElement in textElements) {
                    // A repeated element keeps only its last text, because each later text
                    // replaces the earlier one.
                    results[currentElement] = parser.text
                }
                END_TAG -> {
                    if (parser.depth == initialDepth) break@loop
                    currentElement = null
                }
            }
        }
        return results
    }

    /** The elements named by the keys of [parsers], each parsed by its parser. */
    fun collectElementsByName(
        parser: XmlPullParser,
        initialDepth: Int,
        parsers: Map<String, (XmlPullParser) -> Any>
    ): Map<String, List<Any>> = collectElements(parser, initialDepth, parsers)

    /** The texts of the elements named in [textElements]. */
    fun collectElementsByName(
        parser: XmlPullParser,
        initialDepth: Int,
        textElements: Set<String>
    ): Map<String, String> = collectTexts(parser, initialDepth, textElements)
}
