/*
 * Supplies Dagger with IQ parsing and request-handling bindings. Eight methods add an
 * IqExtensionProvider to one multibound set, each pairing an element key with the Smack provider
 * that parses it. Two plain bindings form a chain: the app's XmppIqRequestListener is wrapped in
 * SmackIqRequestHandlerAdapter, and that adapter is wrapped in SmackIqRequestHandlerHolder.
 */
package com.solvarel.xmpp.di

import com.solvarel.xmpp.XmppIqRequestListener as XmppIQRequestListener
import com.solvarel.xmpp.archive.MamResultElementNames
import com.solvarel.xmpp.chat.ConversationIqKey
import com.solvarel.xmpp.discovery.DiscoveryElement
import com.solvarel.xmpp.jingle.AvatarStorageCredentialsIq
import com.solvarel.xmpp.jingle.HttpStorageCredentialsIq
import com.solvarel.xmpp.jingle.JingleSessionIq
import com.solvarel.xmpp.jingle.TurnCredentialsIq
import com.solvarel.xmpp.lastseen.LastSeenRequestInfo
import com.solvarel.xmpp.model.IqExtensionProvider
import com.solvarel.xmpp.smack.SmackIqRequestHandlerAdapter as IqRequestPacketListener
import com.solvarel.xmpp.smack.SmackIqRequestHandlerHolder
import com.solvarel.xmpp.smack.archive.providers.MamResultProvider as SmackMamResultProvider
import com.solvarel.xmpp.smack.chat.providers.SmackConversationProvider
import com.solvarel.xmpp.smack.discovery.provider.DiscoveryProvider
import com.solvarel.xmpp.smack.jingle.provider.SmackJingleCredentialsProvider
import com.solvarel.xmpp.smack.jingle.provider.SmackJingleSessionProvider
import com.solvarel.xmpp.smack.lastseen2.LastSeenProvider
import com.solvarel.xmpp.smack.vcard.provider.SmackVCardResultProvider
import com.solvarel.xmpp.vcard.VCardConstants
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class XmppIqModule {

    @Provides
    @IntoSet
    fun provideConversationIq() = IqExtensionProvider(ConversationIqKey, SmackConversationProvider())

    @Provides
    @IntoSet
    fun provideMamFinIq() = IqExtensionProvider(MamResultElementNames, SmackMamResultProvider())

    /**
     * Because of the import aliases, this takes an XmppIqRequestListener and returns a
     * SmackIqRequestHandlerAdapter that wraps it.
     */
    @Provides
    fun provideIqRequestPacketListener(listener: XmppIQRequestListener): IqRequestPacketListener {
        return IqRequestPacketListener(listener)
    }

    /**
     * Depends on the adapter binding above, so the holder wraps that same listener chain. If that
     * binding is removed, this one can no longer be satisfied.
     */
    @Provides
    fun provideSmackIqRequestHandlerHolder(listener: IqRequestPacketListener): SmackIqRequestHandlerHolder {
        return SmackIqRequestHandlerHolder(listener)
    }

    @Provides
    @IntoSet
    fun provideDiscoveryIq() = IqExtensionProvider(DiscoveryElement, DiscoveryProvider())

    @Provides
    @IntoSet
    fun provideVCardIq() = IqExtensionProvider(VCardConstants, SmackVCardResultProvider())

    /**
     * SmackJingleCredentialsProvider parses three keys: TURN, HTTP storage and avatar storage.
     * Each method creates its own instance.
     */
    @Provides
    @IntoSet
    fun provideTurnCredentialsIq() = IqExtensionProvider(TurnCredentialsIq, SmackJingleCredentialsProvider())

    @Provides
    @IntoSet
    fun provideLastSeenIq() = IqExtensionProvider(LastSeenRequestInfo, LastSeenProvider())

    @Provides
    @IntoSet
    fun provideHttpStorageCredentialsIq() = IqExtensionProvider(HttpStorageCredentialsIq, SmackJingleCredentialsProvider())

    @Provides
    @IntoSet
    fun provideAvatarCredentialsIq() = IqExtensionProvider(AvatarStorageCredentialsIq, SmackJingleCredentialsProvider())

    /**
     * Jingle session IQs are parsed by the session provider, not by the credentials provider.
     */
    @Provides
    @IntoSet
    fun provideJingleSessionIq() = IqExtensionProvider(JingleSessionIq, SmackJingleSessionProvider())
}
