/*
 * Streams XMPP stanzas of type T as an Observable, where each emission carries a list of stanzas.
 */
package com.solvarel.xmpp;

import com.solvarel.xmpp.model.XmppStanza;

import io.reactivex.Observable;

import java.util.List;

public interface StanzaStreamService<T extends XmppStanza> {
   Observable<List<T>> streamStanzas();
}
