/*
 * Turns an XmppConfig into an XmppConnection; implementations decide how it is built.
 */
package com.solvarel.xmpp;

public interface XmppConnectionFactory {
   XmppConnection createXmppConnection(XmppConfig xmppConfig);
}
