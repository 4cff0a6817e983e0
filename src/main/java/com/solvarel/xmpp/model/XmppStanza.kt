package com.solvarel.xmpp.model

/**
 * Base of the model's IQs, messages and presences: an id, the addresses and the extensions.
 */
abstract class XmppStanza : XmppStanzaExtensions {
    abstract val id: String?
    abstract val from: Jid?
    abstract val to: Jid?

    val stanzaId: String?
        get() = id

    fun addExtension(extension: Extension) = plusAssign(extension)

    fun getExtension(extensionName: ExtensionName): Extension? = get(extensionName)

    fun hasExtension(extensionName: ExtensionName): Boolean = get(extensionName) != null
}
