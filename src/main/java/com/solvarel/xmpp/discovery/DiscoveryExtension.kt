/*
 * Wraps a contacts response as an extension tagged with the discovery element name.
 */
package com.solvarel.xmpp.discovery

import com.solvarel.xmpp.model.Extension

data class DiscoveryExtension(val contacts: ContactsResponse) : Extension(ElementNames.DISCOVERY)
