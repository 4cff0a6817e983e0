package com.solvarel.xmpp.vcard

import com.solvarel.xmpp.model.ExtensionName

/**
 * vCards (XEP-0054): a contact's name and photo.
 */
object VCardConstants : ExtensionName("vCard", "vcard-temp")
