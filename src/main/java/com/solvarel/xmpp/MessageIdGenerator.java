/*
 * Source of message identifier strings; each newMessageId call asks for one.
 */
package com.solvarel.xmpp;

public interface MessageIdGenerator {
   String newMessageId();
}
