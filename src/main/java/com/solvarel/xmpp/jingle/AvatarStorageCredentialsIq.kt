package com.solvarel.xmpp.jingle

import com.solvarel.xmpp.model.ExtensionName

/**
 * Credentials for uploading the user's avatar, asked of the "jingleturn" service.
 */
object AvatarStorageCredentialsIq : ExtensionName("query", "urn:xmpp:jingleturn:avatar")
