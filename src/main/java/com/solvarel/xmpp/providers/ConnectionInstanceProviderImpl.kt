/*
 * Creates one XMPP connection on the first initialize call and hands it out as a Single. A
 * BehaviorSubject holds that connection, so getConnection waits until initialize has pushed one,
 * then emits it on the given scheduler.
 */
package com.solvarel.xmpp.providers

import com.solvarel.xmpp.XmppConnectionFactory as ConnectionFactory
import com.solvarel.xmpp.XmppConfig
import com.solvarel.xmpp.XmppConnection
import com.solvarel.xmpp.model.Jid
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class ConnectionInstanceProviderImpl(private val connectionFactory: ConnectionFactory, private val scheduler: Scheduler) : ConnectionInstanceProvider {
    private val connectionSubject: BehaviorSubject<XmppConnection> = BehaviorSubject.create()

    override fun initialize(jid: Jid, resource: String) {
        synchronized(connectionSubject) {
            // The lock and the hasValue check keep the first connection on repeated or concurrent
            // calls, so a later jid or resource is ignored.
            if (!connectionSubject.hasValue()) {
                val config = XmppConfig(resource, domain = jid.domain)
                val connection = connectionFactory.createXmppConnection(config)
                connectionSubject.onNext(connection)
            }
        }
    }

    override fun getConnection(): Single<XmppConnection> {
        return connectionSubject.firstOrError().observeOn(scheduler)
    }

}
