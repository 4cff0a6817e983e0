package com.solvarel.xmpp.model

/**
 * Extensions of one stanza, keyed by name; a later extension of the same name replaces the earlier.
 */
class ExtensionRegistry : XmppStanzaExtensions {
    private val extensions = LinkedHashMap<ExtensionName, Extension>()

    override fun get(extensionName: ExtensionName): Extension? = synchronized(extensions) { extensions[extensionName] }

    override fun getExtensions(): Set<Extension> = synchronized(extensions) { LinkedHashSet(extensions.values) }

    override fun plusAssign(extension: Extension) {
        synchronized(extensions) { extensions[extension.extensionName] = extension }
    }
}
