/*
 * Carries an XmppError as an unchecked exception whose message embeds the error.
 */
package com.solvarel.xmpp

class XmppException(val xmppError: XmppError) : RuntimeException("Xmpp error: $xmppError")
