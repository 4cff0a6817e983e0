package com.solvarel.xmpp.smack

/**
 * An IQ request handler the connection registers (get and set handlers only).
 */
class SmackIqRequestHandlerHolder(val handler: IqHandler)
