package com.solvarel.xmpp.oob

import com.solvarel.xmpp.model.Extension

/**
 * A link sent beside a message, e.g. the image of a headline, with its description.
 */
class OobData(val url: String, val description: String) : Extension(OobInfo)
