package com.solvarel.di;

import android.app.Application;
import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.solvarel.chat.di.context.ChatRepository;
import com.solvarel.chat.di.context.ContextIdentityFactory;
import com.solvarel.common.TimeProviderFactory;
import com.solvarel.common.android.prefs.PreferenceStoreFactory;
import com.solvarel.common.config.CertificatePinnerConfig;
import com.solvarel.common.model.EntitySource;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.common.response.ParserProvider;
import com.solvarel.encrypted.EncryptedDatabaseFactory;
import com.solvarel.encrypted.EndpointDaoFactory;
import com.solvarel.encrypted.IdentityDaoFactory;
import com.solvarel.encrypted.JingleCredentialsDaoFactory;
import com.solvarel.encrypted.KeyStoreFactory;
import com.solvarel.encrypted.TokenDaoFactory;
import com.solvarel.encrypted.VeonEncryptedDatabase;
import com.solvarel.encrypted.dao.JingleCredentialsDao;
import com.solvarel.encrypted.endpoint.EndpointDao;
import com.solvarel.encrypted.identity.IdentityDao;
import com.solvarel.encrypted.passphrase.PassphraseProvider;
import com.solvarel.encrypted.token.TokenDao;
import com.solvarel.endpoints.EndpointStoreImpl;
import com.solvarel.endpoints.EndpointStoreImplFactory;
import com.solvarel.identity.IdentityFactory;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.IdentityRepositoryImpl;
import com.solvarel.identity.token.TokenManager;
import com.solvarel.identity.token.TokenManagerFactory;
import com.solvarel.identity.token.TokenRepository;
import com.solvarel.providers.ConnectivityProvider;
import com.solvarel.providers.ConnectivityProviderFactory;
import com.solvarel.providers.ConnectivityProviderImpl;
import com.solvarel.voip.CallControllerFactory;
import com.solvarel.voip.ContextArgFactory;
import com.solvarel.voip.ContextServiceFactory;
import com.solvarel.voip.IncomingCallHandler;
import com.solvarel.voip.IncomingVoipHandler;
import com.solvarel.voip.JingleSessionHolder;
import com.solvarel.voip.RtcEngine;
import com.solvarel.voip.ToneManager;
import com.solvarel.voip.VoipCallController;
import com.solvarel.voip.VoipMessenger;
import com.solvarel.voip.VoipMessengerFactory;
import com.solvarel.voip.VoipNotifier;
import com.solvarel.voip.VoipNotifierImpl;
import com.solvarel.voip.VoipSessionFactory;
import com.solvarel.voip.rtc.AudioManager;
import com.solvarel.voip.rtc.AudioManagerFactory;
import com.solvarel.voip.rtc.AudioSessionFactory;
import com.solvarel.voip.rtc.CallManagerFactory;
import com.solvarel.voip.rtc.RtcCallController;
import com.solvarel.voip.rtc.RtcCallControllerFactory;
import com.solvarel.voip.rtc.RtcCallManager;
import com.solvarel.voip.rtc.ToneManagerImpl;
import com.solvarel.xmpp.smack.IqHandler;
import com.solvarel.xmpp.IqHandlerFactory;
import com.solvarel.xmpp.JingleCredentialsLoader;
import com.solvarel.xmpp.LoadJingleCredentialsUseCaseFactory;
import com.solvarel.xmpp.LoadJingleCredentialsUseCaseImpl;
import com.solvarel.xmpp.MessageHandler;
import com.solvarel.xmpp.MessageHandlerFactory;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.PresenceHandler;
import com.solvarel.xmpp.PresenceHandlerFactory;
import com.solvarel.xmpp.SmackFilter;
import com.solvarel.xmpp.XmppConnection;
import com.solvarel.xmpp.XmppIqRequestListener;
import com.solvarel.xmpp.di.ProvideModelEntityAFactory;
import com.solvarel.xmpp.di.ProvideModelEntityBFactory;
import com.solvarel.xmpp.di.ProvideModelEntityCFactory;
import com.solvarel.xmpp.di.ProvideModelEntityDFactory;
import com.solvarel.xmpp.di.ProvideModelEntityEFactory;
import com.solvarel.xmpp.di.ProvideModelEntityFFactory;
import com.solvarel.xmpp.di.ProvideModelEntityGFactory;
import com.solvarel.xmpp.di.ProvideModelEntityHFactory;
import com.solvarel.xmpp.di.ProvideModelEntityIFactory;
import com.solvarel.xmpp.di.ProvideModelEntityJFactory;
import com.solvarel.xmpp.di.ProvideModelEntityKFactory;
import com.solvarel.xmpp.di.ProvideModelGroupAFactory;
import com.solvarel.xmpp.di.ProvideModelGroupBFactory;
import com.solvarel.xmpp.di.ProvideModelGroupCFactory;
import com.solvarel.xmpp.di.ProvideModelGroupDFactory;
import com.solvarel.xmpp.di.ProvideModelGroupEFactory;
import com.solvarel.xmpp.di.ProvideModelGroupFFactory;
import com.solvarel.xmpp.di.ProvideModelGroupGFactory;
import com.solvarel.xmpp.di.ProvideModelGroupHFactory;
import com.solvarel.xmpp.di.ProvideModelGroupIFactory;
import com.solvarel.xmpp.di.ProvideSmackConnectionFactory;
import com.solvarel.xmpp.di.ProvideSmackIqRequestHandlerAdapterFactory;
import com.solvarel.xmpp.di.ProvideSmackItemFromHandlerFactory;
import com.solvarel.xmpp.di.ProvideSmackItemFromMessageFactory;
import com.solvarel.xmpp.di.ProvideSmackItemFromPresenceFactory;
import com.solvarel.xmpp.di.ProvideSmackNodeAltFactory;
import com.solvarel.xmpp.di.ProvideSmackNodeBFactory;
import com.solvarel.xmpp.di.ProvideSmackNodeFactory;
import com.solvarel.xmpp.di.ProvideSmackRouterFactory;
import com.solvarel.xmpp.jingle.JingleIQRequestUseCase;
import com.solvarel.xmpp.jingle.JingleRequestFactory;
import com.solvarel.xmpp.jingle.JingleRequestHandler;
import com.solvarel.xmpp.model.ExtensionProvider;
import com.solvarel.xmpp.model.IqExtensionProvider;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.ConnectionInstanceFactory;
import com.solvarel.xmpp.providers.ConnectionInstanceProvider;
import com.solvarel.xmpp.providers.ConnectionInstanceProviderImpl;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.providers.MessagingProviderFactory;
import com.solvarel.xmpp.providers.MessagingProviderImpl;
import com.solvarel.xmpp.repositories.UserAccountRepository;
import com.solvarel.xmpp.smack.SmackConnection;
import com.solvarel.xmpp.smack.SmackConnectionFactory;
import com.solvarel.xmpp.smack.SmackIqRequestHandlerAdapter;
import com.solvarel.xmpp.smack.SmackIqRequestHandlerHolder;
import com.solvarel.xmpp.smack.SmackJidFactoryFactory;
import com.solvarel.xmpp.smack.SmackMessageIdGenerator;
import com.solvarel.xmpp.smack.SmackMessageIdGeneratorFactory;
import com.solvarel.xmpp.smack.SmackPacketListener;
import com.solvarel.xmpp.smack.StanzaListenerHolder;
import com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig;
import com.jaldatro.veon.sdk.onboarding.endpoints.EndpointStore;
import com.jaldatro.veon.sdk.retrofit.interceptors.DynamicUrlInterceptor;
import com.jaldatro.veon.sdk.retrofit.interceptors.DynamicUrlInterceptorFactory;
import com.jaldatro.veon.sdk.storage.keyvalue.KeyValueStore;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class AppComponentImpl implements AppComponent {
  private Provider<StanzaListenerHolder> smackNodeAltProvider;

  private Provider<Set<StanzaListenerHolder>> stanzaListenerHoldersProvider;

  private Provider<IncomingVoipHandler> incomingVoipHandlerProvider;

  private Provider<IncomingCallHandler> incomingCallHandlerProvider;

  private Provider<VoipNotifierImpl> voipNotifierImplProvider;

  private Provider<VoipNotifier> voipNotifierProvider;

  private Provider<JingleSessionHolder> jingleSessionHolderProvider;

  private Provider<AudioManager> audioManagerProvider;

  private Provider<ToneManagerImpl> toneManagerImplProvider;

  private Provider<ToneManager> toneManagerProvider;

  private Provider<RtcCallController> rtcCallControllerProvider;

  private Provider<RtcEngine> rtcEngineProvider;

  private Provider<VoipCallController> voipCallControllerProvider;

  private Provider<JingleIQRequestUseCase> jingleIqRequestUseCaseProvider;

  private Provider<JingleRequestHandler> jingleRequestHandlerProvider;

  private Provider<XmppIqRequestListener> xmppIqRequestListenerProvider;

  private Provider<SmackIqRequestHandlerAdapter> iqRequestHandlerAdapterProvider;

  private Provider<SmackIqRequestHandlerHolder> iqRequestHandlerHolderProvider;

  private Provider<Set<SmackIqRequestHandlerHolder>> iqRequestHandlerHoldersProvider;

  private Provider<ExtensionProvider> modelEntityAProvider;

  private Provider<ExtensionProvider> modelEntityBProvider;

  private Provider<ExtensionProvider> modelEntityCProvider;

  private Provider<ExtensionProvider> modelEntityDProvider;

  private Provider<ExtensionProvider> modelEntityEProvider;

  private Provider<ExtensionProvider> modelEntityFProvider;

  private Provider<ExtensionProvider> modelEntityGProvider;

  private Provider<JingleCredentialsDao> jingleCredentialsDaoProvider;

  private Provider<com.google.gson.e> gsonProvider;

  private Provider<ParserProvider> parserProviderProvider;

  private Provider<LoadJingleCredentialsUseCaseImpl> loadJingleCredentialsUseCaseImplProvider;

  private Provider<JingleCredentialsLoader> jingleCredentialsLoaderProvider;

  private Provider<ConnectivityProviderImpl> connectivityProviderImplProvider;

  private Provider<ConnectivityProvider> connectivityProviderProvider;

  private Provider<RtcCallManager> rtcCallManagerProvider;

  private Provider<EndpointDao> endpointDaoProvider;

  private Provider<EndpointStoreImpl> endpointStoreImplProvider;

  private Provider<EndpointStore> endpointStoreProvider;

  private Provider<KeyValueStore> keyValueStoreProvider;

  private Provider<okhttp3.t> apiUrlProvider;

  private Provider<ObjectMapper> objectMapperProvider;

  private Provider<Converter.Factory> converterFactoryProvider;

  private Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  private Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  private Provider<Long> connectTimeoutProvider;

  private Provider<Long> readTimeoutProvider;

  private Provider<DynamicUrlInterceptor> dynamicUrlInterceptorProvider;

  private Provider<okhttp3.u> interceptorProvider;

  private Provider<HttpLoggingInterceptor.a_2> httpLoggerProvider;

  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private Provider<ExtensionProvider> modelEntityHProvider;

  private Provider<ExtensionProvider> modelEntityIProvider;

  private Provider<ExtensionProvider> modelEntityJProvider;

  private Provider<ExtensionProvider> modelEntityKProvider;

  private Provider<Set<ExtensionProvider>> extensionProvidersProvider;

  private Provider<IqExtensionProvider> modelGroupAProvider;

  private Provider<IqExtensionProvider> modelGroupBProvider;

  private Provider<IqExtensionProvider> modelGroupCProvider;

  private Provider<IqExtensionProvider> modelGroupDProvider;

  private Provider<IqExtensionProvider> modelGroupEProvider;

  private Provider<IqExtensionProvider> modelGroupFProvider;

  private Provider<IqExtensionProvider> modelGroupGProvider;

  private Provider<IqExtensionProvider> modelGroupHProvider;

  private Provider<IqExtensionProvider> modelGroupIProvider;

  private Provider<Set<IqExtensionProvider>> iqExtensionProvidersProvider;

  private Provider<EnvironmentConfig> environmentConfigProvider;

  private Provider<CertificatePinnerConfig> certificatePinnerConfigProvider;

  private Provider<SmackConnection> smackConnectionProvider;

  private Provider<XmppConnection> xmppConnectionProvider;

  private Provider<ConnectionInstanceProviderImpl> connectionInstanceProviderImplProvider;

  private Provider<ConnectionInstanceProvider> connectionInstanceProviderProvider;

  private Provider<MessagingProviderImpl> messagingProviderImplProvider;

  private Provider<MessagingProvider> messagingProviderProvider;

  private Provider<SmackMessageIdGenerator> smackMessageIdGeneratorProvider;

  private Provider<MessageIdGenerator> messageIdGeneratorProvider;

  private Provider<VoipMessenger> voipMessengerProvider;

  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<String> environmentNameProvider;

  private Provider<EntitySource<?>> entitySourceProvider;

  private Provider<Prefs> preferencesProvider;

  private Provider<PassphraseProvider> passphraseProvider;

  private Provider<VeonEncryptedDatabase> veonEncryptedDatabaseProvider;

  private Provider<TokenDao> tokenDaoProvider;

  private Provider<TokenManager> tokenManagerProvider;

  private Provider<TokenRepository> tokenRepositoryProvider;

  // Wires the encrypted storage, identity, XMPP, VoIP and network providers.
  private void initialize(Builder builder) {
    // Every create call below captures the Provider fields passed to it at that moment, not later
    // values. Each field must therefore be assigned before any line that passes it on, or the
    // factory keeps a null provider. Reordering these steps can break wiring that compiles fine.
    // InstanceFactory.create also rejects a null instance, so builder.application must be set.
    this.applicationProvider = InstanceFactory.create(builder.application);
    this.contextProvider = DoubleCheck.provider(ApplicationContextFactory.create(builder.appModule, applicationProvider));
    // builder.environmentName must be non-null for the same reason. The preference store below is
    // created from it together with the context.
    this.environmentNameProvider = InstanceFactory.create(builder.environmentName);
    this.preferencesProvider = DoubleCheck.provider(PreferenceStoreFactory.create(contextProvider, environmentNameProvider));
    this.passphraseProvider = DoubleCheck.provider(KeyStoreFactory.create(builder.encryptedModule, contextProvider));
    // One scoped encrypted database is built from the context, preferences and passphrase. The
    // token, identity, jingle credentials and endpoint DAOs below all take this same provider, so
    // they share one database instance.
    this.veonEncryptedDatabaseProvider = DoubleCheck.provider(EncryptedDatabaseFactory.create(builder.encryptedModule, contextProvider, preferencesProvider, passphraseProvider));
    this.tokenDaoProvider = DoubleCheck.provider(TokenDaoFactory.create(builder.encryptedModule, veonEncryptedDatabaseProvider));
    this.tokenManagerProvider = TokenManagerFactory.create(tokenDaoProvider, ComputationSchedulerFactory.create());
    // The raw Provider cast is unchecked: it only works while TokenManager is a TokenRepository,
    // and a mismatch shows up as a ClassCastException on first get(), not at compile time.
    // tokenManagerProvider itself is not wrapped. Only this DoubleCheck makes every
    // TokenRepository consumer share one instance.
    this.tokenRepositoryProvider = DoubleCheck.provider((Provider) tokenManagerProvider);
    this.identityDaoProvider = DoubleCheck.provider(IdentityDaoFactory.create(builder.encryptedModule, veonEncryptedDatabaseProvider));
    this.identityRepositoryImplProvider = DoubleCheck.provider(IdentityFactory.create(identityDaoProvider, ComputationSchedulerFactory.create()));
    this.identityRepositoryProvider = DoubleCheck.provider((Provider) identityRepositoryImplProvider);
    this.jidFactoryProvider = DoubleCheck.provider(SmackJidFactoryFactory.create());
    // chatRepositoryProvider needs the identity repository and jid factory assigned above.
    // userAccountRepositoryProvider is the same scoped instance seen through an unchecked cast.
    this.chatRepositoryProvider = DoubleCheck.provider(ContextIdentityFactory.create(contextProvider, identityRepositoryProvider, jidFactoryProvider));
    this.userAccountRepositoryProvider = DoubleCheck.provider((Provider) chatRepositoryProvider);
    this.presenceHandlerProvider = DoubleCheck.provider(PresenceHandlerFactory.create());
    this.presenceFilterProvider = DoubleCheck.provider(ProvideSmackItemFromPresenceFactory.create(builder.xmppClientModule, presenceHandlerProvider));
    this.messageHandlerProvider = DoubleCheck.provider(MessageHandlerFactory.create());
    this.messageFilterProvider = DoubleCheck.provider(ProvideSmackItemFromMessageFactory.create(builder.xmppClientModule, messageHandlerProvider));
    this.iqHandlerProvider = DoubleCheck.provider(IqHandlerFactory.create());
    this.iqFilterProvider = DoubleCheck.provider(ProvideSmackItemFromHandlerFactory.create(builder.xmppClientModule, iqHandlerProvider));
    // SetFactory.builder(3, 0) sizes the set for three single-element providers and zero
    // collection providers. The first count must match the number of addProvider calls. The
    // SetFactory itself is not scoped, so each get() builds a new set. The elements stay the same
    // objects because each filter provider is a DoubleCheck. A null from any element provider
    // fails the whole set.
    this.smackFiltersProvider = SetFactory.<SmackFilter>builder(3, 0)      .addProvider(presenceFilterProvider)      .addProvider(messageFilterProvider)      .addProvider(iqFilterProvider)      .build();
    this.smackPacketListenerProvider = DoubleCheck.provider(ProvideSmackRouterFactory.create(builder.xmppClientModule, smackFiltersProvider));
    this.smackNodeProvider = DoubleCheck.provider(ProvideSmackNodeFactory.create(builder.xmppClientModule, smackPacketListenerProvider));
    this.smackNodeBProvider = DoubleCheck.provider(ProvideSmackNodeBFactory.create(builder.xmppClientModule, smackPacketListenerProvider));
    this.smackNodeAltProvider = DoubleCheck.provider(ProvideSmackNodeAltFactory.create(builder.xmppClientModule, smackPacketListenerProvider));
    // The count 3 matches the three StanzaListenerHolder providers added. All three are built from
    // the same scoped SmackPacketListener, so they route into one set of filters.
    this.stanzaListenerHoldersProvider = SetFactory.<StanzaListenerHolder>builder(3, 0)      .addProvider(smackNodeProvider)      .addProvider(smackNodeBProvider)      .addProvider(smackNodeAltProvider)      .build();
    // These providers, and rtcCallControllerProvider below, are not wrapped in DoubleCheck.
    // Nothing here makes them shared. voipCallControllerProvider is scoped, so it asks each of
    // them once.
    this.incomingVoipHandlerProvider = ContextServiceFactory.create(contextProvider);
    this.incomingCallHandlerProvider = (Provider<IncomingCallHandler>) (Provider) incomingVoipHandlerProvider;
    this.voipNotifierImplProvider = ContextArgFactory.create(contextProvider);
    this.voipNotifierProvider = (Provider<VoipNotifier>) (Provider) voipNotifierImplProvider;
    // The scoped JingleSessionHolder is passed both to the call controller and to
    // rtcCallManagerProvider below. Both therefore work on one session holder. Unscoping it would
    // split call state between them.
    this.jingleSessionHolderProvider = DoubleCheck.provider(VoipSessionFactory.create());
    this.audioManagerProvider = DoubleCheck.provider(AudioManagerFactory.create(contextProvider));
    this.toneManagerImplProvider = DoubleCheck.provider(AudioSessionFactory.create(contextProvider, audioManagerProvider));
    this.toneManagerProvider = (Provider<ToneManager>) (Provider) toneManagerImplProvider;
    this.rtcCallControllerProvider = RtcCallControllerFactory.create(contextProvider);
    this.rtcEngineProvider = (Provider<RtcEngine>) (Provider) rtcCallControllerProvider;
    this.voipCallControllerProvider = DoubleCheck.provider(CallControllerFactory.create(incomingCallHandlerProvider, voipNotifierProvider, jingleSessionHolderProvider, toneManagerProvider, rtcEngineProvider));
    // This aliases the scoped voipCallControllerProvider. The JingleRequestHandler and any direct
    // VoipCallController consumer therefore get the same controller, holding the same
    // JingleSessionHolder, notifier and tone manager.
    this.jingleIqRequestUseCaseProvider = (Provider<JingleIQRequestUseCase>) (Provider) voipCallControllerProvider;
    this.jingleRequestHandlerProvider = JingleRequestFactory.create(jingleIqRequestUseCaseProvider);
    // jingleRequestHandlerProvider is not scoped. Only this wrapper makes XmppIqRequestListener a
    // single instance, so the IQ adapter and holder below always see one listener.
    this.xmppIqRequestListenerProvider = DoubleCheck.provider((Provider) jingleRequestHandlerProvider);
    this.iqRequestHandlerAdapterProvider = DoubleCheck.provider(ProvideSmackIqRequestHandlerAdapterFactory.create(builder.xmppIqModule, xmppIqRequestListenerProvider));
    this.iqRequestHandlerHolderProvider = DoubleCheck.provider(ProvideSmackConnectionFactory.create(builder.xmppIqModule, iqRequestHandlerAdapterProvider));
    // The count 1 matches the single holder added. Adding another IQ holder requires raising the
    // first count to match.
    this.iqRequestHandlerHoldersProvider = SetFactory.<SmackIqRequestHandlerHolder>builder(1, 0)      .addProvider(iqRequestHandlerHolderProvider)      .build();
    this.modelEntityAProvider = DoubleCheck.provider(ProvideModelEntityAFactory.create(builder.xmppExtensionModule));
    this.modelEntityBProvider = DoubleCheck.provider(ProvideModelEntityBFactory.create(builder.xmppExtensionModule));
    this.modelEntityCProvider = DoubleCheck.provider(ProvideModelEntityCFactory.create(builder.xmppExtensionModule));
    this.modelEntityDProvider = DoubleCheck.provider(ProvideModelEntityDFactory.create(builder.xmppExtensionModule));
    this.modelEntityEProvider = DoubleCheck.provider(ProvideModelEntityEFactory.create(builder.xmppExtensionModule));
    this.modelEntityFProvider = DoubleCheck.provider(ProvideModelEntityFFactory.create(builder.xmppExtensionModule));
    this.modelEntityGProvider = DoubleCheck.provider(ProvideModelEntityGFactory.create(builder.xmppExtensionModule));
    this.modelEntityHProvider = DoubleCheck.provider(ProvideModelEntityHFactory.create(builder.xmppExtensionModule));
    this.modelEntityIProvider = DoubleCheck.provider(ProvideModelEntityIFactory.create(builder.xmppExtensionModule));
    this.modelEntityJProvider = DoubleCheck.provider(ProvideModelEntityJFactory.create(builder.xmppExtensionModule));
    this.modelEntityKProvider = DoubleCheck.provider(ProvideModelEntityKFactory.create(builder.xmppExtensionModule));
    // The count 11 matches the eleven entries modelEntityAProvider to modelEntityKProvider. Adding
    // or removing one means changing this count too.
    this.extensionProvidersProvider = SetFactory.<ExtensionProvider>builder(11, 0)      .addProvider(modelEntityAProvider)      .addProvider(modelEntityBProvider)      .addProvider(modelEntityCProvider)      .addProvider(modelEntityDProvider)      .addProvider(modelEntityEProvider)      .addProvider(modelEntityFProvider)      .addProvider(modelEntityGProvider)      .addProvider(modelEntityHProvider)      .addProvider(modelEntityIProvider)      .addProvider(modelEntityJProvider)      .addProvider(modelEntityKProvider)      .build();
    this.modelGroupAProvider = DoubleCheck.provider(ProvideModelGroupAFactory.create(builder.xmppIqModule));
    this.modelGroupBProvider = DoubleCheck.provider(ProvideModelGroupBFactory.create(builder.xmppIqModule));
    this.modelGroupCProvider = DoubleCheck.provider(ProvideModelGroupCFactory.create(builder.xmppIqModule));
    this.modelGroupDProvider = DoubleCheck.provider(ProvideModelGroupDFactory.create(builder.xmppIqModule));
    this.modelGroupEProvider = DoubleCheck.provider(ProvideModelGroupEFactory.create(builder.xmppIqModule));
    this.modelGroupFProvider = DoubleCheck.provider(ProvideModelGroupFFactory.create(builder.xmppIqModule));
    this.modelGroupGProvider = DoubleCheck.provider(ProvideModelGroupGFactory.create(builder.xmppIqModule));
    this.modelGroupHProvider = DoubleCheck.provider(ProvideModelGroupHFactory.create(builder.xmppIqModule));
    this.modelGroupIProvider = DoubleCheck.provider(ProvideModelGroupIFactory.create(builder.xmppIqModule));
    // The count 9 matches the nine entries modelGroupAProvider to modelGroupIProvider, all taken
    // from xmppIqModule rather than xmppExtensionModule.
    this.iqExtensionProvidersProvider = SetFactory.<IqExtensionProvider>builder(9, 0)      .addProvider(modelGroupAProvider)      .addProvider(modelGroupBProvider)      .addProvider(modelGroupCProvider)      .addProvider(modelGroupDProvider)      .addProvider(modelGroupEProvider)      .addProvider(modelGroupFProvider)      .addProvider(modelGroupGProvider)      .addProvider(modelGroupHProvider)      .addProvider(modelGroupIProvider)      .build();
    // InstanceFactory.create throws on null, so builder.environmentConfig must be set.
    // apiUrlProvider and certificatePinnerConfigProvider both read this one instance.
    this.environmentConfigProvider = InstanceFactory.create(builder.environmentConfig);
    this.certificatePinnerConfigProvider = DoubleCheck.provider(CertificatePinnerConfigFactory.create(builder.appModule, environmentConfigProvider));
    // smackConnectionProvider is not scoped, but xmppConnectionProvider wraps it once. So in
    // practice all four sets and the pinning config are read when the first XmppConnection is
    // requested. All of their fields must be assigned above this line.
    this.smackConnectionProvider = SmackConnectionFactory.create(stanzaListenerHoldersProvider, iqRequestHandlerHoldersProvider, extensionProvidersProvider, iqExtensionProvidersProvider, certificatePinnerConfigProvider);
    this.xmppConnectionProvider = DoubleCheck.provider((Provider) smackConnectionProvider);
    // connectionInstanceProviderImplProvider is not scoped, but the interface provider on the next
    // line wraps it once. MessagingProvider consumers then share one connection instance provider
    // over the single XmppConnection.
    this.connectionInstanceProviderImplProvider = ConnectionInstanceFactory.create(xmppConnectionProvider, ComputationSchedulerFactory.create());
    this.connectionInstanceProviderProvider = DoubleCheck.provider((Provider) connectionInstanceProviderImplProvider);
    this.messagingProviderImplProvider = MessagingProviderFactory.create(connectionInstanceProviderProvider);
    this.messagingProviderProvider = DoubleCheck.provider((Provider) messagingProviderImplProvider);
    this.smackMessageIdGeneratorProvider = DoubleCheck.provider(SmackMessageIdGeneratorFactory.create());
    this.messageIdGeneratorProvider = DoubleCheck.provider((Provider) smackMessageIdGeneratorProvider);
    // voipMessengerProvider is not scoped. Each injection may get a new VoipMessenger, but all of
    // them share the scoped messaging provider, account repository, id generator, jid factory and
    // preferences.
    this.voipMessengerProvider = VoipMessengerFactory.create(messagingProviderProvider, userAccountRepositoryProvider, messageIdGeneratorProvider, jidFactoryProvider, preferencesProvider);
    this.jingleCredentialsDaoProvider = DoubleCheck.provider(JingleCredentialsDaoFactory.create(builder.encryptedModule, veonEncryptedDatabaseProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.appModule));
    this.parserProviderProvider = ParserProviderFactory.create(gsonProvider);
    // This loader shares messagingProviderProvider, userAccountRepositoryProvider,
    // messageIdGeneratorProvider and jidFactoryProvider with the VoIP messenger. It is scoped, so
    // rtcCallManagerProvider receives one instance through the cast below.
    this.loadJingleCredentialsUseCaseImplProvider = DoubleCheck.provider(LoadJingleCredentialsUseCaseFactory.create(jingleCredentialsDaoProvider, TimeProviderFactory.create(), messagingProviderProvider, userAccountRepositoryProvider, messageIdGeneratorProvider, jidFactoryProvider, parserProviderProvider));
    this.jingleCredentialsLoaderProvider = (Provider<JingleCredentialsLoader>) (Provider) loadJingleCredentialsUseCaseImplProvider;
    // A single scoped ConnectivityProviderImpl backs connectivityProviderProvider through the cast
    // below. rtcCallManagerProvider reads it there.
    this.connectivityProviderImplProvider = DoubleCheck.provider(ConnectivityProviderFactory.create(ComputationSchedulerFactory.create()));
    this.connectivityProviderProvider = (Provider<ConnectivityProvider>) (Provider) connectivityProviderImplProvider;
    this.rtcCallManagerProvider = DoubleCheck.provider(CallManagerFactory.create(contextProvider, jingleCredentialsLoaderProvider, jingleSessionHolderProvider, connectivityProviderProvider, TimeProviderFactory.create(), IoSchedulerFactory.create()));
    this.endpointDaoProvider = DoubleCheck.provider(EndpointDaoFactory.create(builder.encryptedModule, veonEncryptedDatabaseProvider));
    // Only the EndpointStore interface is scoped here. dynamicUrlInterceptorProvider reads that
    // wrapper, so the interceptor sees the same store as other EndpointStore consumers.
    this.endpointStoreImplProvider = EndpointStoreImplFactory.create(endpointDaoProvider);
    this.endpointStoreProvider = DoubleCheck.provider((Provider) endpointStoreImplProvider);
    this.keyValueStoreProvider = DoubleCheck.provider(KeyValueStoreFactory.create(builder.appModule, contextProvider));
    this.apiUrlProvider = DoubleCheck.provider(ApiUrlFactory.create(builder.networkModule, environmentConfigProvider));
    this.objectMapperProvider = DoubleCheck.provider(ProvideObjectMapperFactory.create(builder.retrofitModule));
    this.converterFactoryProvider = DoubleCheck.provider(ProvideConverterFactoryFactory.create(builder.retrofitModule, objectMapperProvider));
    this.rxJava2CallAdapterFactoryProvider = DoubleCheck.provider(ProvideRxJava2CallAdapterFactoryFactory.create(builder.retrofitModule));
    this.rxJavaCallAdapterFactoryProvider = DoubleCheck.provider(ProvideRxJavaCallAdapterFactoryFactory.create(builder.retrofitModule));
    this.connectTimeoutProvider = DoubleCheck.provider(ConnectTimeoutFactory.create(builder.networkModule));
    this.readTimeoutProvider = DoubleCheck.provider(ReadTimeoutFactory.create(builder.networkModule));
    // dynamicUrlInterceptorProvider is not scoped. interceptorProvider wraps it once under the
    // interceptorProvider type through an unchecked cast.
    this.dynamicUrlInterceptorProvider = DynamicUrlInterceptorFactory.create(endpointStoreProvider);
    this.interceptorProvider = DoubleCheck.provider((Provider) dynamicUrlInterceptorProvider);
    this.httpLoggerProvider = DoubleCheck.provider(HttpLoggerFactory.create(builder.networkModule));
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(HttpLoggingInterceptorFactory.create(builder.networkModule, httpLoggerProvider));
  }
}
