/*
 * Models a message extension that marks a message as markable, with an optional timestamp. Its
 * name is reachable both as a nested singleton and through the companion's Name.
 */
package com.solvarel.xmpp.chat

import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.ExtensionName
import java.util.Date

class MarkableExtension(val stamp: Date? = null) : Extension(MarkableExtensionName) {

    object MarkableExtensionName : ExtensionName("markable", "urn:xmpp:xcm:0") {
        val instance: ExtensionName
            get() = this
    }

    companion object {
        val Name: ExtensionName = MarkableExtensionName
    }
}
