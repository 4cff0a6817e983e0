package com.solvarel.xmpp.push

import com.solvarel.xmpp.model.ExtensionName

/**
 * Registers the device's push token with the "push" service.
 */
object PushConstants : ExtensionName("push", "urn:xmpp:veon:push:0")
