package com.solvarel.xmpp.chat

import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.ExtensionName

/**
 * A structured message body (serialized chat elements) sent beside or instead of the plain body.
 */
class BodyExtension(val body: String) : Extension(Companion) {

    fun body(): String = body

    companion object : ExtensionName("body", "urn:xmpp:veon:body:0") {
        val EXTENSION_NAME: ExtensionName = this
        val Key: ExtensionName = this
    }
}
