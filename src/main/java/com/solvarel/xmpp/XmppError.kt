package com.solvarel.xmpp

/**
 * Sealed, so subclasses stay in this file and when-checks can be exhaustive.
 */
sealed class XmppError {

}
