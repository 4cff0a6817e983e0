package com.solvarel.xmpp.jingle

import com.solvarel.xmpp.model.ExtensionName

/**
 * Credentials for uploading media to the HTTP storage, asked of the "jingleturn" service.
 */
object HttpStorageCredentialsIq : ExtensionName("query", "urn:xmpp:jingleturn:httpstorage")
