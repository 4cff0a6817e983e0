package com.solvarel.xmpp.di

import com.solvarel.xmpp.MessageHandler
import com.solvarel.xmpp.PresenceHandler
import com.solvarel.xmpp.SmackFilter
import com.solvarel.xmpp.StanzaHandler
import com.solvarel.xmpp.model.XmppIq
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.model.XmppPresence
import com.solvarel.xmpp.model.XmppStanza
import com.solvarel.xmpp.smack.SmackPacketListener
import com.solvarel.xmpp.smack.StanzaListenerHolder
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.IQ

/**
 * How received stanzas reach the app: the connection's listeners (messages, presences, and IQs
 * that are not results to the app's own requests) all go to one SmackPacketListener, which hands
 * each converted stanza to the filters; each filter passes its kind to its handler.
 */
@Module
class SmackModule {

    @Provides
    @IntoSet
    fun provideSmackItemFromPresence(handler: PresenceHandler): SmackFilter = object : SmackFilter {
        override fun onStanza(stanza: XmppStanza) {
            if (stanza is XmppPresence) handler.handle(stanza)
        }
    }

    @Provides
    @IntoSet
    fun provideSmackItemFromMessage(handler: MessageHandler): SmackFilter = object : SmackFilter {
        override fun onStanza(stanza: XmppStanza) {
            if (stanza is XmppMessage) handler.handle(stanza)
        }
    }

    @Provides
    @IntoSet
    fun provideSmackItemFromHandler(handler: StanzaHandler): SmackFilter = object : SmackFilter {
        override fun onStanza(stanza: XmppStanza) {
            if (stanza is XmppIq) handler.handle(stanza)
        }
    }

    @Provides
    fun provideSmackPacketListener(filters: Set<@JvmSuppressWildcards SmackFilter>): SmackPacketListener =
            SmackPacketListener(filters)

    @Provides
    @IntoSet
    fun provideMessageListenerHolder(listener: SmackPacketListener): StanzaListenerHolder =
            StanzaListenerHolder(listener, StanzaTypeFilter.MESSAGE)

    @Provides
    @IntoSet
    fun providePresenceListenerHolder(listener: SmackPacketListener): StanzaListenerHolder =
            StanzaListenerHolder(listener, StanzaTypeFilter.PRESENCE)

    /** IQ requests (get and set); results and errors go to the requests that wait for them. */
    @Provides
    @IntoSet
    fun provideIqRequestListenerHolder(listener: SmackPacketListener): StanzaListenerHolder =
            StanzaListenerHolder(listener, { stanza -> stanza is IQ && (stanza.type == IQ.Type.get || stanza.type == IQ.Type.set) })
}
