/*
 * Pairs an XMPP message with a numeric stamp, both read-only.
 */
package com.solvarel.xmpp.model

class DelayedXmppMessage(val xmppMessage: XmppMessage, val stamp: Long) {
}
