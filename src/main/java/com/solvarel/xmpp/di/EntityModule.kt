/*
 * Contributes one ExtensionProvider per stanza extension to a Dagger set through @Provides and
 * @IntoSet. Each entry pairs the model's ExtensionName, an element name with its namespace, with
 * the Smack parser that reads that element. The set has no fixed order, so lookups depend on the
 * name and namespace pair alone. Adding an extension means adding one more method of this shape.
 */
package com.solvarel.xmpp.di

import com.solvarel.xmpp.archive.MamResultExtension
import com.solvarel.xmpp.cdr.CallDetailRecordExtension
import com.solvarel.xmpp.chat.BodyExtension
import com.solvarel.xmpp.chat.DelayInfoExtension
import com.solvarel.xmpp.chat.DeliveredExtension
import com.solvarel.xmpp.chat.DispatchedExtension
import com.solvarel.xmpp.chat.DisplayedExtension
import com.solvarel.xmpp.chat.MarkableExtension
import com.solvarel.xmpp.chat.SessionClosedExtension
import com.solvarel.xmpp.discovery.DiscoveryExtensionName
import com.solvarel.xmpp.lastseen.CapabilitiesExtensionInfo
import com.solvarel.xmpp.model.ExtensionProvider
import com.solvarel.xmpp.oob.OobInfo
import com.solvarel.xmpp.smack.archive.MamExtension
import com.solvarel.xmpp.smack.cdr.SmackCdrExtension
import com.solvarel.xmpp.smack.chat.CloseSessionExtension
import com.solvarel.xmpp.smack.chat.SmackBodyExtension
import com.solvarel.xmpp.smack.chat.SmackMarkableExtension
import com.solvarel.xmpp.smack.discovery.SmackDiscoveryExtension
import com.solvarel.xmpp.smack.lastseen.SmackCapabilitiesExtension
import com.solvarel.xmpp.smack.oob.OobExtension
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import org.jivesoftware.smackx.delay.provider.DelayInformationProvider
import com.solvarel.xmpp.smack.chat.DeliveredExtension as SmackDeliveredExtension
import com.solvarel.xmpp.smack.chat.DispatchedExtension as SmackDispatchedExtension
import com.solvarel.xmpp.smack.chat.DisplayedExtension as SmackDisplayedExtension

/**
 * The parsers of the stanza extensions the app reads; XmppConnectionSmack registers each under
 * its element name and namespace.
 */
@Module
class EntityModule {

    /**
     * Markable uses the nested MarkableExtensionName rather than a companion object as its name.
     */
    @Provides
    @IntoSet
    fun provideMarkableExtensionProvider() = ExtensionProvider(MarkableExtension.MarkableExtensionName, SmackMarkableExtension.Provider())

    /**
     * Delivered, displayed and dispatched share CHAT_MARKERS_NAMESPACE and are told apart only by
     * their element names.
     */
    @Provides
    @IntoSet
    fun provideDeliveredExtensionProvider() = ExtensionProvider(DeliveredExtension, SmackDeliveredExtension.Provider())

    @Provides
    @IntoSet
    fun provideDisplayedExtensionProvider() = ExtensionProvider(DisplayedExtension, SmackDisplayedExtension.Provider())

    @Provides
    @IntoSet
    fun provideDispatchedExtensionProvider() = ExtensionProvider(DispatchedExtension, SmackDispatchedExtension.Provider())

    @Provides
    @IntoSet
    fun provideBodyExtensionProvider() = ExtensionProvider(BodyExtension, SmackBodyExtension.Provider())

    @Provides
    @IntoSet
    fun provideSessionClosedExtensionProvider() = ExtensionProvider(SessionClosedExtension, CloseSessionExtension.Provider())

    @Provides
    @IntoSet
    fun provideCapabilitiesExtensionProvider() = ExtensionProvider(CapabilitiesExtensionInfo, SmackCapabilitiesExtension.Provider())

    @Provides
    @IntoSet
    fun provideOobExtensionProvider() = ExtensionProvider(OobInfo, OobExtension.OobProvider())

    /**
     * Reads the call detail record element "cdr" in its own namespace into CallDetailRecord.
     */
    @Provides
    @IntoSet
    fun provideCallDetailRecordExtensionProvider() = ExtensionProvider(CallDetailRecordExtension, SmackCdrExtension.SmackCdrProvider())

    /**
     * Uses Smack's own shared DelayInformationProvider for "delay" in urn:xmpp:delay, not a parser
     * from the app.
     */
    @Provides
    @IntoSet
    fun provideDelayInfoExtensionProvider() = ExtensionProvider(DelayInfoExtension, DelayInformationProvider.INSTANCE)

    /**
     * Parses "result" in urn:xmpp:mam:2. Without this entry, archived messages would carry no
     * MamResultExtension, and history queries that filter on it would find nothing.
     */
    @Provides
    @IntoSet
    fun provideMamResultExtensionProvider() = ExtensionProvider(MamResultExtension, MamExtension.MamExtensionProvider())

    /**
     * Reads discovery results that are pushed inside messages.
     */
    @Provides
    @IntoSet
    fun provideDiscoveryExtensionProvider() = ExtensionProvider(DiscoveryExtensionName, SmackDiscoveryExtension.Provider())
}
