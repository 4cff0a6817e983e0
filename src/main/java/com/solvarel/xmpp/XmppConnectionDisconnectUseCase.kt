/*
 * Another name for XmppDisconnectUseCase; both names mean the same type.
 */
package com.solvarel.xmpp

typealias XmppConnectionDisconnectUseCase = XmppDisconnectUseCase
