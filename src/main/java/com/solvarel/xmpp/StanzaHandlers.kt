package com.solvarel.xmpp

import com.solvarel.xmpp.model.XmppIq
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.model.XmppPresence
import com.solvarel.xmpp.model.XmppStanza
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Where the received stanzas of one kind are streamed to the app: [handle] publishes each stanza,
 * [streamStanzas] emits them (as one-stanza batches) to the use cases that listen.
 */
abstract class StanzaStream<T : XmppStanza> : StanzaStreamService<T> {

    private val stanzas: Subject<List<T>> = PublishSubject.create<List<T>>().toSerialized()

    fun handle(stanza: T) {
        stanzas.onNext(listOf(stanza))
    }

    override fun streamStanzas(): Observable<List<T>> = stanzas.hide()

    /** The stanzas one at a time. */
    fun stanzas(): Observable<T> = stanzas.flatMapIterable { it }
}

/** The IQs the server or other users send. */
class StanzaHandler : StanzaStream<XmppIq>()

/** Received messages (chat, receipts, markers, headlines, pushed discovery results). */
class MessageHandler : StanzaStream<XmppMessage>()

/** Received presences (availability, subscriptions, last seen). */
class PresenceHandler : StanzaStream<XmppPresence>(), XmppPresencesService {

    override fun observePresences(): Observable<List<XmppPresence>> = streamStanzas()
}
