package com.solvarel.xmpp.model

/**
 * The element name and namespace an extension is written and parsed under.
 */
open class ExtensionName(val extensionName: String, val namespace: String) {

    val elementName: String
        get() = extensionName

    val element: String
        get() = extensionName

    override fun equals(other: Any?): Boolean =
            other is ExtensionName && other.extensionName == extensionName && other.namespace == namespace

    override fun hashCode(): Int = 31 * extensionName.hashCode() + namespace.hashCode()

    override fun toString(): String = "$extensionName ($namespace)"
}
