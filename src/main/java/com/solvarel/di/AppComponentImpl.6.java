package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.solrevik.button.ButtonMembersInjector;
import com.solrevik.button.ConnectionManagerFactory;
import com.solrevik.button.ForegroundTrackerFactory;
import com.solrevik.button.fcm.VeonFirebaseInstanceIdServiceInjector;
import com.solrevik.button.fcm.VeonFirebaseMessagingServiceInjector;
import com.solrevik.button.main.fragments.MainButtonFragment_MembersInjector;
import com.solrevik.button.main.presenters.main.MainFragmentPresenterMembersInjector;
import com.solrevik.button.media.services.MediaScannerFactory;
import com.solrevik.button.stories.authorization.ConfirmLogoutActivityMembersInjector;
import com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsPresenterImpl_MembersInjector;
import com.solrevik.button.stories.friends.fragments.PreviewSendInviteFragment_MembersInjector;
import com.solrevik.button.stories.offers.presenter.OfferPresenter_MembersInjector;
import com.solrevik.button.utils.BadgeManagerMembersInjector;
import com.solvarel.scheduler.SchedulerMembersInjector;
import com.solvarel.chat.di.repository.RepositoryBoundFactory;
import com.solvarel.chat.details.chat.viewmodels.ToolbarConverterFactory;
import com.solvarel.chat.details.chat.usecases.ChatUseCaseFactory;
import com.solvarel.chat.details.support.messages.MessageFactory;
import com.solvarel.chat.details.support.messages.MessageStoreFactory;
import com.solvarel.chat.details.support.mvi.SupportChatModel;
import com.solvarel.chat.details.support.usecases.cws.ChatMediaUseCaseFactory;
import com.solvarel.chat.interactors.ConversationInteractorFactory;
import com.solvarel.chat.interactors.DbInteractorFactory;
import com.solvarel.chat.interactors.DbRepositoryInteractorFactory;
import com.solvarel.chat.interactors.MessageInteractorFactory;
import com.solvarel.chat.interactors.ShowLocalNotificationUseCase;
import com.solvarel.chat.interactors.SingleInteractorFactory;
import com.solvarel.chat.interactors.processors.ContactMessageProcessor;
import com.solvarel.chat.interactors.processors.ConversationMessageProcessor;
import com.solvarel.chat.interactors.processors.LocationMessageProcessor;
import com.solvarel.chat.interactors.processors.MediaMessageProcessor;
import com.solvarel.chat.interactors.processors.StickerMessageProcessor;
import com.solvarel.chat.interactors.processors.TextMessageProcessor;
import com.solvarel.chat.push.ChatPushReceiverMembersInjector;
import com.solvarel.chat.push.ChatPushServiceFactory;
import com.solvarel.chat.push.PushNotifierFactory;
import com.solvarel.common.TimeProviderFactory;
import com.solvarel.common.analytics.AnalyticsSenderFactory;
import com.solvarel.common.android.context.ContextHelperFactory;
import com.solvarel.common.android.utils.ContextBoundFactory;
import com.solvarel.common.data.DatabaseCacheFactory;
import com.solvarel.common.data.source.DataSource;
import com.solvarel.common.instrumentation.AsyncInstrumentation;
import com.solvarel.common.instrumentation.Instrumentation;
import com.solvarel.common.instrumentation.InstrumentationHub;
import com.solvarel.common.instrumentation.InstrumentationHubFactory;
import com.solvarel.common.instrumentation.InstrumentationManagerFactory;
import com.solvarel.common.instrumentation.ServiceHub;
import com.solvarel.common.instrumentation.ServiceHubFactory;
import com.solvarel.common.prefs.PrefsStore;
import com.solvarel.common.prefs.reactive.ReactivePrefs;
import com.solvarel.common.service.InternalService;
import com.solvarel.common.service.NetworkService;
import com.solvarel.common.storage.PreferenceStore;
import com.solvarel.consents.ConsentsRepositoryFactory;
import com.solvarel.consents.di.ConsentsApiFactory;
import com.solvarel.consents.providers.ConsentsKeyProviderFactory;
import com.solvarel.contacts.ContactsStoreFactory;
import com.solvarel.contacts.store.ContactPresenceBinder;
import com.solvarel.contacts.jidseq.ContactPresenceFactory;
import com.solvarel.contacts.jidseq.ContactSyncFactory;
import com.solvarel.contacts.store.ContactsStorage;
import com.solvarel.contacts.data.ContextIdentityFactory;
import com.solvarel.contacts.data.SyncManagerFactory;
import com.solvarel.content.contentfull.ContentFullScreenFactory;
import com.solvarel.content.contentfull.ContentfulApiFactory;
import com.solvarel.content.contentfull.ContentfulClientFactory;
import com.solvarel.content.contentfull.ContentfulInteractorMembersInjector;
import com.solvarel.content.contentfull.ContentfulModuleFactory;
import com.solvarel.content.contentfull.ContentfulRepositoryFactory;
import com.solvarel.content.contentfull.ContentfulUseCaseFactory;
import com.solvarel.content.contentfull.HttpClientFactory;
import com.solvarel.content.contentfull.ViewStateFactory;
import com.solvarel.content.factories.ContentManagerFactory;
import com.solvarel.content.repositories.ContentCache;
import com.solvarel.content.repositories.ContentCacheRepositoryFactory;
import com.solvarel.content.repositories.ContentFacade;
import com.solvarel.content.repositories.ContentFacadeFactory;
import com.solvarel.content.repositories.ContentLocalRepositoryFactory;
import com.solvarel.content.repositories.ContentRepository;
import com.solvarel.content.repositories.ContentSource;
import com.solvarel.content.repositories.adapter.ContentRepositoryAdapter;
import com.solvarel.content.usecases.ContentUseCase;
import com.solvarel.content.usecases.collections.FetchContentCollectionsUseCaseFactory;
import com.solvarel.content.usecases.contents.ContentReaderUseCaseFactory;
import com.solvarel.content.usecases.contents.ContentRepositoryUseCaseFactory;
import com.solvarel.content.usecases.contents.OfficialAccountsFeedUseCaseFactory;
import com.solvarel.content.usecases.feeds.EmptyFeedUseCaseFactory;
import com.solvarel.content.usecases.feeds.FeedCacheUseCaseFactory;
import com.solvarel.content.usecases.feeds.FeedLoaderUseCaseFactory;
import com.solvarel.content.usecases.feeds.FeedMembersUseCaseFactory;
import com.solvarel.content.usecases.feeds.FeedSaveUseCaseFactory;
import com.solvarel.content.usecases.follow.FollowRepositoryUseCaseFactory;
import com.solvarel.content.usecases.officialaccounts.FollowUseCaseFactory;
import com.solvarel.content.usecases.follow.OfficialAccountUseCaseFactory;
import com.solvarel.db.CardDaoFactory;
import com.solvarel.db.CardTokenDaoFactory;
import com.solvarel.db.ChatMessageDaoFactory;
import com.solvarel.db.ItemDaoFactory;
import com.solvarel.db.SyncEntryDaoFactory;
import com.solvarel.db.UploadDaoFactory;
import com.solvarel.db.VeonDatabase;
import com.solvarel.db.attachments.dao.AttachmentDao;
import com.solvarel.db.calls.CallHistoryDao;
import com.solvarel.db.cards.dao.CardTokenDao;
import com.solvarel.db.cards.dao.SyncEntryDao;
import com.solvarel.db.chat.dao.ChatDao;
import com.solvarel.db.chat.dao.ChatMessageDao;
import com.solvarel.db.contacts.dao.ContactsDao;
import com.solvarel.encrypted.ConsentDaoFactory;
import com.solvarel.events.api.DependencyProvider;
import com.solvarel.firebase.token.FirebaseTokenStore;
import com.solvarel.home.HomePresenterFactory;
import com.solvarel.home.HomeViewModelInjectorFactory;
import com.solvarel.home.chat.bl.BackendReadyCheckerFactory;
import com.solvarel.home.contacts.bl.invite.ContactsInviteFactory;
import com.solvarel.home.data.HomeDataSourceFactory;
import com.solvarel.identity.IdentityProvider;
import com.solvarel.instrumentations.ApplicationComponent;
import com.solvarel.instrumentations.ApplicationComponentFactory;
import com.solvarel.instrumentations.ApplicationHandler;
import com.solvarel.instrumentations.ApplicationHandlerFactory;
import com.solvarel.instrumentations.ApplicationHolder;
import com.solvarel.instrumentations.ApplicationHolderFactory;
import com.solvarel.instrumentations.ApplicationInstanceFactory;
import com.solvarel.instrumentations.ApplicationManagerFactory;
import com.solvarel.instrumentations.ApplicationService;
import com.solvarel.instrumentations.ApplicationServiceFactory;
import com.solvarel.instrumentations.ApplicationStoreFactory;
import com.solvarel.instrumentations.ContextService;
import com.solvarel.instrumentations.ContextServiceFactory;
import com.solvarel.instrumentations.MultiDependencyFactory;
import com.solvarel.listeners.ListenersSetFactory;
import com.solvarel.location.UserLocationUseCaseFactory;
import com.solvarel.partners.audio.AudioPartnerFactory;
import com.solvarel.payment.SchedulerFactory;
import com.solvarel.providers.ContextProviderFactory;
import com.solvarel.providers.ContextSchedulerServiceFactory;
import com.solvarel.providers.ProvidersRegistry;
import com.solvarel.providers.StatelessTimeServiceFactory;
import com.solvarel.repositories.ContextDbSchedulerFactory;
import com.solvarel.repositories.ContextPrefsFactory;
import com.solvarel.repositories.ContextRepositoryFactory;
import com.solvarel.repositories.DatabaseRepositoryFactory;
import com.solvarel.repositories.DatabaseStoreFactory;
import com.solvarel.repositories.MediaServiceRepositoryFactory;
import com.solvarel.repositories.PrefsDatabaseRepository;
import com.solvarel.repositories.PrefsDatabaseRepositoryFactory;
import com.solvarel.repositories.PrefsRepository;
import com.solvarel.repositories.RepositoryBundleFactory;
import com.solvarel.repositories.StatelessRepositoryFactory;
import com.solvarel.repositories.UserRepositoryFactory;
import com.solvarel.repositories.factories.EntityFactory;
import com.solvarel.repositories.local.RepositoryFactory;
import com.solvarel.resources.StringProvider;
import com.solvarel.uploader.UploadCoordinatorFactory;
import com.solvarel.uploader.UploadHandlerFactory;
import com.solvarel.uploader.UploadServiceMembersInjector;
import com.solvarel.uploader.UploadSessionFactory;
import com.solvarel.uploader.UploadStoreFactory;
import com.solvarel.utils.avatars.AvatarLoaderMembersInjector;
import com.solvarel.utils.avatars.ContactAvatarMembersInjector;
import com.solvarel.veon.BaseApplicationMembersInjector;
import com.solvarel.veon.FirebasePushReceiverMembersInjector;
import com.solvarel.voip.VoipService;
import com.solvarel.voip.VoipSingletonFactory;
import com.solvarel.voip.callhistory.CallHistoryFactory;
import com.solvarel.voip.callhistory.CallHistoryRepository;
import com.solvarel.voip.cdr.MissedCallNotifierFactory;
import com.solvarel.voip.rtc.VoipServiceMembersInjector;
import com.solvarel.xmpp.CallSessionFactory;
import com.solvarel.xmpp.DependencyFactory;
import com.solvarel.xmpp.FetchHistoryUseCase;
import com.solvarel.xmpp.ManagedXmppFactory;
import com.solvarel.xmpp.ProvidersMessageHandler;
import com.solvarel.xmpp.StanzaQueue;
import com.solvarel.xmpp.UserSession;
import com.solvarel.xmpp.XmppServiceFactory;
import com.solvarel.xmpp.interactors.FirebaseStanzaUseCase;
import com.solvarel.xmpp.interactors.HandleXmppMessageUseCase;
import com.solvarel.xmpp.interactors.InteractorQuadFactory;
import com.solvarel.xmpp.interactors.ServiceSchedulerFactory;
import com.solvarel.xmpp.interactors.SessionInteractorFactory;
import com.solvarel.xmpp.interactors.StanzaUseCaseSetFactory;
import com.solvarel.xmpp.interactors.UserAccountRepositoryFactory;
import com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase;
import com.solvarel.xmpp.model.IqEvent;
import com.solvarel.xmpp.model.SubscriptionEvent;
import com.solvarel.xmpp.providers.AccountRepository;
import com.solvarel.xmpp.providers.ProvidersCache;
import com.solvarel.xmpp.service.InteractorServiceFactory;
import com.solvarel.xmpp.service.XmppMessageService;
import com.solvarel.xmpp.service.XmppMessageServiceFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.SetFactory;
import java.util.Set;

import javax.inject.Provider;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

// Generated Dagger component; these methods wire up its service and feature bindings.
public final class AppComponentImpl implements AppComponent {
  private Provider<VoipService> voipService;
  private Provider<okhttp3.t> okHttpClient;
  private Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactory;
  private Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactory;
  private Provider<ProvidersCache> providersCache;
  private Provider<AccountRepository> accountRepository;
  private Provider<UserSession> userSession;
  private Provider<Application> application;
  private Provider<ChatMessageDao> chatMessageDao;
  private Provider<AttachmentDao> attachmentDao;
  private Provider<PreferenceStore> preferenceStore;
  private Provider<ContentRepository> contentRepository;
  private Provider<ContentUseCase> contentUseCase;
  private Provider<ContentCache> contentCache;
  private Provider<ContactsDao> contactsDao;
  private Provider<SupportChatModel> supportChatMvi;
  private Provider<SQLiteDatabase> sqliteDatabase;
  private Provider<okhttp3.x> httpClient;
  private Provider<StringProvider> stringProvider;
  private Provider<FirebaseTokenStore> firebaseTokenStore;
  private Provider<IdentityProvider> identityProvider;
  private Provider<VeonDatabase> veonDatabase;
  private Provider<Context> appContext;
  private Provider<ContentRepositoryAdapter> contentRepositoryAdapter;
  private Provider<NetworkService> networkService;
  private Provider<Instrumentation> instrumentationRegistry;
  private Provider<InternalService> serviceRegistry;
  private Provider<DataSource<?>> dataSource;
  private Provider<PrefsStore> prefsStore;
  private Provider<HandleXmppMessageUseCase> chatMessageHandler;
  private Provider<HandleXmppMessageUseCase> receiptMessageHandler;
  private Provider<HandleXmppMessageUseCase> presenceMessageHandler;
  private Provider<ContactsStorage> contactsStore;
  private Provider<HandleXmppMessageUseCase> groupMessageHandler;
  private Provider<ProvidersRegistry> providersRegistry;
  private Provider<ProvidersMessageHandler> xmppInteractorSource;
  private Provider<HandleXmppMessageUseCase> providersMessageHandler;
  private Provider<Set<HandleXmppMessageUseCase>> xmppInteractorSet;
  private Provider<StanzaQueue<SubscriptionEvent>> xmppSubscriptionQueue;
  private Provider<FetchHistoryUseCase> xmppServiceFactory;
  private Provider<XmppExecuteOnInitUseCase> fetchHistoryInteractor;
  private Provider<CallHistoryDao> callHistoryDao;
  private Provider<CallHistoryRepository> callHistoryRepository;
  private Provider<ContactPresenceBinder> contactsBinder;
  private Provider<PrefsDatabaseRepository> repositoryFactory;
  private Provider<PrefsRepository> repositoryProvider;
  private Provider<InternalService> serviceRegistryEntry;
  private Provider<XmppExecuteOnInitUseCase> connectionInitInteractor;
  private Provider<XmppExecuteOnInitUseCase> rosterInitInteractor;
  private Provider<ReactivePrefs> reactivePrefs;
  private Provider<XmppExecuteOnInitUseCase> presenceInitInteractor;
  private Provider<XmppExecuteOnInitUseCase> blockListInitInteractor;
  private Provider<ChatDao> chatDao;
  private Provider<TextMessageProcessor> textMessageProcessor;
  private Provider<MediaMessageProcessor> mediaMessageProcessor;
  private Provider<LocationMessageProcessor> locationMessageProcessor;
  private Provider<ContactMessageProcessor> contactMessageProcessor;
  private Provider<StickerMessageProcessor> stickerMessageProcessor;
  private Provider<ConversationMessageProcessor> conversationProcessor;
  private Provider<ShowLocalNotificationUseCase> chatInteractor;
  private Provider<StanzaQueue<IqEvent>> xmppQueue;
  private Provider<XmppMessageService> xmppServiceCompanion;
  private Provider<InternalService> xmppServiceEntry;
  private Provider<Set<InternalService>> serviceSet;
  private Provider<ServiceHub> serviceBinder;
  private Provider<Instrumentation> instrumentationBinder;
  private Provider<ApplicationHolder> applicationHolder;
  private Provider<Instrumentation> applicationHolderInstrumentation;
  private Provider<ApplicationService> applicationService;
  private Provider<Instrumentation> applicationServiceInstrumentation;
  private Provider<ApplicationComponent> applicationComponent;
  private Provider<Instrumentation> applicationComponentInstrumentation;
  private Provider<ContextService> contextService;
  private Provider<Instrumentation> contextServiceInstrumentation;
  private Provider<ApplicationHandler> applicationHandler;
  private Provider<Instrumentation> applicationHandlerInstrumentation;
  private Provider<Set<Instrumentation>> instrumentationSet;
  private Provider<InstrumentationHub> instrumentationRegistryFactory;
  private Provider<Instrumentation> instrumentationRegistryEntry;
  private Provider<CardTokenDao> chatStorageDao;
  private Provider<SyncEntryDao> contentDao;
  private Provider<ContentFacade> contentRepositoryImpl;
  private Provider<ContentSource> contentRepositoryEntry;
  private Provider<AsyncInstrumentation> instrumentationEntry;

  /**
   * Assigns the provider fields for XMPP, storage, instrumentation and app-level services. Each
   * create call captures the current value of the fields it is given. A field must therefore be
   * assigned before any line that passes it; otherwise the factory keeps null. The unchecked
   * warnings come from the raw (Provider) casts that expose one provider under another type.
   */
  @SuppressWarnings("unchecked")
  private void initServices(final AppComponentBuilder builder) {
    // providersRegistry must already be assigned here. The next line wraps this unscoped factory,
    // so every consumer of providersMessageHandler shares one ProvidersMessageHandler.
    this.xmppInteractorSource = DependencyFactory.create(providersRegistry);
    this.providersMessageHandler = DoubleCheck.provider(xmppInteractorSource);
    // Five individual providers and no collection providers, matching the five addProvider calls.
    // This set provider is not wrapped in DoubleCheck, so every get() builds the set again. Scoped
    // members such as providersMessageHandler still return their single instance each time. The
    // set goes to both ManagedXmppFactory and XmppMessageServiceFactory.
    this.xmppInteractorSet = SetFactory.<HandleXmppMessageUseCase>builder(5, 0).addProvider(chatMessageHandler).addProvider(receiptMessageHandler).addProvider(presenceMessageHandler).addProvider(groupMessageHandler).addProvider(providersMessageHandler).build();
    // The DoubleCheck wrapper gives ManagedXmppFactory and XmppMessageServiceFactory one and the
    // same subscription queue.
    this.xmppSubscriptionQueue = DoubleCheck.provider(xmppRoster);
    // The noOp members injector means the created object gets no field injection beyond its
    // constructor arguments. There is no DoubleCheck here, so any caching is up to the factory
    // itself.
    this.xmppServiceFactory = ManagedXmppFactory.create(MembersInjectors.noOp(), xmppClient2, accountRepository, chatMessageDao, xmppInteractorSet, xmppSubscriptionQueue, userSession, prefsStore, xmppModel, ComputationSchedulerFactory.create());
    // This is the same provider, exposed as XmppExecuteOnInitUseCase for the init interactor set.
    // The cast is unchecked: the built object must implement that interface, or consumers of the
    // set fail with ClassCastException.
    this.fetchHistoryInteractor = (Provider) xmppServiceFactory;
    // Call history DAO from databaseCacheModule over veonDatabase, one instance per component.
    this.callHistoryDao = DoubleCheck.provider(ItemDaoFactory.create(builder.databaseCacheModule, veonDatabase));
    this.callHistoryRepository = CallHistoryFactory.create(callHistoryDao, ComputationSchedulerFactory.create());
    this.contactsBinder = ContactPresenceFactory.create(contactsStore, accountRepository, xmppClient2, userSession, xmppModel);
    // Scoped. repositoryProvider aliases this same DoubleCheck, so the call session,
    // RepositoryBundleFactory and ChatUseCaseFactory all share one PrefsDatabaseRepository.
    this.repositoryFactory = DoubleCheck.provider(PrefsDatabaseRepositoryFactory.repositoryFactory(sqliteDatabase, prefsStore, ComputationSchedulerFactory.create()));
    this.repositoryProvider = (Provider) repositoryFactory;
    // Unscoped. callSessionInteractor republishes it as an init interactor.
    this.callSession = CallSessionFactory.create(appContext, voipService, callHistoryRepository, xmppClient2, xmppModel, userSession, identityApi, contactsBinder, repositoryProvider, accountRepository);
    this.callSessionInteractor = (Provider) callSession;
    // chatKeyDao comes from databaseKeyModule, while chatMessageDao is assigned elsewhere; the
    // user repository receives both.
    this.chatKeyDao = DoubleCheck.provider(ChatMessageDaoFactory.create(builder.databaseKeyModule, veonDatabase));
    // localRepository is scoped and feeds the entity repository, the user repository and
    // RepositoryBoundFactory, so all three see one instance.
    this.localRepository = DoubleCheck.provider(RepositoryFactory.create(preferenceStore));
    this.entityRepository = DoubleCheck.provider(EntityFactory.create(localRepository));
    this.userRepository = DoubleCheck.provider(UserRepositoryFactory.create(chatDao, chatKeyDao, chatMessageDao, entityRepository, localRepository, preferenceStore));
    this.chatMediaUseCase = ChatMediaUseCaseFactory.create(accountRepository, preferenceStore, xmppModel);
    // xmppService is unscoped; each get() of the init set asks this factory again.
    this.xmppService = XmppServiceFactory.create(accountRepository, userRepository, chatMediaUseCase);
    this.xmppServiceInteractor = (Provider) xmppService;
    this.userAccountRepository = UserAccountRepositoryFactory.create(identityProvider, xmppClient2, providersCache);
    this.userAccountInteractor = (Provider) userAccountRepository;
    // The session, service-scheduler and account-session interactors are scoped.
    // fetchHistoryInteractor, callSessionInteractor, xmppServiceInteractor and
    // userAccountInteractor are plain factories.
    this.sessionInteractor = DoubleCheck.provider(SessionInteractorFactory.create(accountRepository, xmppClient2, identityProvider, networkService, ComputationSchedulerFactory.create()));
    this.sessionInitInteractor = (Provider) sessionInteractor;
    this.serviceScheduler = DoubleCheck.provider(ServiceSchedulerFactory.create(accountRepository, networkService, ComputationSchedulerFactory.create()));
    this.serviceSchedulerInteractor = (Provider) serviceScheduler;
    this.accountSessionInteractor = DoubleCheck.provider(InteractorQuadFactory.create(accountRepository, identityProvider, networkService, ComputationSchedulerFactory.create()));
    this.accountSessionInitInteractor = (Provider) accountSessionInteractor;
    // Eleven individual providers, matching the addProvider calls. Every get() of this set asks
    // each provider again: unscoped entries produce new objects and scoped entries repeat their
    // single instance. connectionInitInteractor, rosterInitInteractor, presenceInitInteractor and
    // blockListInitInteractor must be assigned before this line.
    this.initInteractorSet = SetFactory.<XmppExecuteOnInitUseCase>builder(11, 0).addProvider(connectionInitInteractor).addProvider(rosterInitInteractor).addProvider(presenceInitInteractor).addProvider(blockListInitInteractor).addProvider(fetchHistoryInteractor).addProvider(callSessionInteractor).addProvider(xmppServiceInteractor).addProvider(userAccountInteractor).addProvider(sessionInitInteractor).addProvider(serviceSchedulerInteractor).addProvider(accountSessionInitInteractor).build();
    this.interactorService = InteractorServiceFactory.create(initInteractorSet, accountRepository, ComputationSchedulerFactory.create());
    // Scoped, and only this wrapper enters the service set, so the service hub sees a single
    // InteractorService.
    this.interactorServiceEntry = DoubleCheck.provider(interactorService);
    // dbRepositoryInteractor is scoped over chatDao and passed to XmppMessageServiceFactory.
    this.dbRepositoryInteractor = DoubleCheck.provider(DbRepositoryInteractorFactory.create(chatDao));
    this.repositoryBound = RepositoryBoundFactory.create(localRepository);
    this.repositoryBoundEntry = DoubleCheck.provider(repositoryBound);
    this.chatPushService = ChatPushServiceFactory.create(appContext, prefsStore, supportChatMvi, stringProvider);
    // The conversation interactor receives the scoped entries of the repository binding and the
    // push service, not their unscoped factories.
    this.chatPushServiceEntry = DoubleCheck.provider(chatPushService);
    // This factory is unscoped. The scoped SingleInteractor on the next line is built once. The
    // FirebaseStanzaUseCase set in initFeatures casts this plain provider directly and does not
    // pass through that scope.
    this.conversationInteractor = ConversationInteractorFactory.create(chatDao, chatMessageDao, repositoryBoundEntry, chatPushServiceEntry, textMessageProcessor, mediaMessageProcessor, locationMessageProcessor, contactMessageProcessor, stickerMessageProcessor, conversationProcessor, ComputationSchedulerFactory.create());
    this.chatInteractor = DoubleCheck.provider(SingleInteractorFactory.create(conversationInteractor));
    // As with the subscription queue, the DoubleCheck wrapper gives XmppMessageServiceFactory a
    // single IQ queue instance.
    this.xmppQueue = DoubleCheck.provider(xmppIqHandler);
    this.xmppServiceCompanion = XmppMessageServiceFactory.create(xmppInteractorSet, dbRepositoryInteractor, chatInteractor, xmppSubscriptionQueue, xmppQueue, ComputationSchedulerFactory.create());
    // Only the scoped wrapper joins the service set, so one XmppMessageService serves the hub.
    this.xmppServiceEntry = DoubleCheck.provider(xmppServiceCompanion);
    // Four individual providers. serviceRegistry and serviceRegistryEntry must be assigned before
    // this line.
    this.serviceSet = SetFactory.<InternalService>builder(4, 0).addProvider(serviceRegistry).addProvider(serviceRegistryEntry).addProvider(interactorServiceEntry).addProvider(xmppServiceEntry).build();
    this.serviceBinder = ServiceHubFactory.create(serviceSet);
    // ServiceHub is exposed as Instrumentation through this scoped wrapper. The instrumentation
    // set receives this wrapper, not the raw factory.
    this.instrumentationBinder = DoubleCheck.provider(serviceBinder);
    // Each application-level instrumentation below is built from the Application provider, or from
    // appContext for ContextService. Each is scoped on its own before joining the set.
    this.applicationHolder = ApplicationHolderFactory.create(application);
    this.applicationHolderInstrumentation = DoubleCheck.provider(applicationHolder);
    this.applicationService = ApplicationServiceFactory.create(application);
    this.applicationServiceInstrumentation = DoubleCheck.provider(applicationService);
    this.applicationComponent = ApplicationComponentFactory.create(application);
    this.applicationComponentInstrumentation = DoubleCheck.provider(applicationComponent);
    this.contextService = ContextServiceFactory.create(appContext);
    this.contextServiceInstrumentation = DoubleCheck.provider(contextService);
    this.applicationHandler = ApplicationHandlerFactory.create(application);
    this.applicationHandlerInstrumentation = DoubleCheck.provider(applicationHandler);
    // Seven individual providers: instrumentationRegistry, the service hub and the five
    // application instrumentations above.
    this.instrumentationSet = SetFactory.<Instrumentation>builder(7, 0).addProvider(instrumentationRegistry).addProvider(instrumentationBinder).addProvider(applicationHolderInstrumentation).addProvider(applicationServiceInstrumentation).addProvider(applicationComponentInstrumentation).addProvider(contextServiceInstrumentation).addProvider(applicationHandlerInstrumentation).build();
    this.instrumentationRegistryFactory = InstrumentationHubFactory.create(instrumentationSet);
    // Scoped hub. The application members injector receives this entry.
    this.instrumentationRegistryEntry = DoubleCheck.provider(instrumentationRegistryFactory);
    // chatStorageDao and contentDao both come from databaseSchemaModule over veonDatabase and are
    // scoped. contentDao is handed to both ContentFacadeFactory and MultiDependencyFactory, so
    // they share it.
    this.chatStorageDao = DoubleCheck.provider(CardTokenDaoFactory.create(builder.databaseSchemaModule, veonDatabase));
    this.contentDao = DoubleCheck.provider(SyncEntryDaoFactory.create(builder.databaseSchemaModule, veonDatabase));
    this.contentRepositoryImpl = ContentFacadeFactory.create(chatStorageDao, contentDao, attachmentDao, contentRepository, contentCache, contentUseCase, preferenceStore, ComputationSchedulerFactory.create());
    // contentRepositoryEntry is the scoped ContentFacade. ContentRepositoryUseCaseFactory in
    // initFeatures reads it too.
    this.contentRepositoryEntry = DoubleCheck.provider(contentRepositoryImpl);
    // Receives both an IO scheduler and a computation scheduler.
    this.instrumentationModule = MultiDependencyFactory.create(appContext, contentRepositoryEntry, contentDao, IoSchedulerFactory.create(), ComputationSchedulerFactory.create());
    this.instrumentationEntry = DoubleCheck.provider(instrumentationModule);
    this.applicationStore = ApplicationStoreFactory.create(application);
    this.applicationStoreInstrumentation = DoubleCheck.provider(applicationStore);
    this.applicationInstance = ApplicationInstanceFactory.create(application);
    this.applicationInstanceInstrumentation = DoubleCheck.provider(applicationInstance);
    this.applicationManager = ApplicationManagerFactory.create(application);
    this.applicationManagerInstrumentation = DoubleCheck.provider(applicationManager);
    // Four AsyncInstrumentation entries. The manager on the next line is scoped, so one instance
    // runs them with a computation scheduler.
    this.instrumentationSetGroup = SetFactory.<AsyncInstrumentation>builder(4, 0).addProvider(instrumentationEntry).addProvider(applicationStoreInstrumentation).addProvider(applicationInstanceInstrumentation).addProvider(applicationManagerInstrumentation).build();
    this.instrumentationBinderGroup = DoubleCheck.provider(InstrumentationManagerFactory.create(instrumentationSetGroup, ComputationSchedulerFactory.create()));
    // The foreground tracker is built from the scoped connection manager. Both are also handed to
    // the application injector, so the same two instances are used there.
    this.buttonContext = DoubleCheck.provider(ConnectionManagerFactory.create(appContext));
    this.buttonFactory = DoubleCheck.provider(ForegroundTrackerFactory.create(buttonContext));
    // analyticsConfig is unscoped, but analyticsClient wraps its result once.
    // ButtonMembersInjector in initFeatures reuses that client.
    this.analyticsConfig = AnalyticsServiceFactory.create(builder.appConfigModule);
    this.analyticsClient = DoubleCheck.provider(AnalyticsSenderFactory.create(analyticsConfig));
    // Members injector for the application. It receives the synchronous instrumentation hub and
    // the async manager, both scoped, so repeated injection gets the same objects.
    this.veonApp = BaseApplicationMembersInjector.create(instrumentationRegistryEntry, instrumentationBinderGroup, buttonFactory, buttonContext, analyticsClient);
    // appConfig is unscoped and feeds the home data source, the contacts sync manager and
    // ButtonMembersInjector.
    this.appConfig = AndroidHelperFactory.create(builder.appModule, appContext);
    this.homeCore = HomeDataSourceFactory.create(appConfig, appContext, prefsStore);
    this.contactsSource = ContactsStoreFactory.create(appContext);
    this.contactsSourceEntry = (Provider) contactsSource;
    this.contactsAdapter = ContextIdentityFactory.create(appContext, identityApi);
    this.contactsAdapterEntry = (Provider) contactsAdapter;
    // The two raw-cast entries expose the contacts store and identity factories under the types
    // SyncManagerFactory expects. Like the factories, they stay unscoped.
    this.contactsPresenter = SyncManagerFactory.create(contactsDao, contactsSourceEntry, xmppClient2, accountRepository, contactsAdapterEntry, appConfig, TimeProviderFactory.create(), userSession, xmppModel);
    this.homePresenter = HomePresenterFactory.create(homeCore, contactsPresenter, ComputationSchedulerFactory.create(), networkService, TimeProviderFactory.create());
    // noOp members injector: the view model injector adds nothing beyond its constructor
    // arguments.
    this.homeFragmentFactory = HomeViewModelInjectorFactory.create(MembersInjectors.noOp(), homePresenter);
    this.mainFragment = MainButtonFragment_MembersInjector.create(homeFragmentFactory, identityApi);
    this.systemClock = DoubleCheck.provider(SystemClockFactory.create());
    // Scoped repository bundle with a scoped system clock. apiRepositoryEntry aliases it for the
    // main presenter, ChatUseCaseFactory and BadgeManager injectors.
    this.apiRepository = DoubleCheck.provider(RepositoryBundleFactory.create(appContext, sqliteDatabase, repositoryProvider, ComputationSchedulerFactory.create(), systemClock));
    this.apiRepositoryEntry = (Provider) apiRepository;
    this.mainPresenter = MainFragmentPresenterMembersInjector.create(apiRepositoryEntry, contentRepositoryAdapter, firebaseTokenStore, chatDao, prefsStore);
    this.friendsContacts = ContactsInviteFactory.create(appContext);
    this.friendsContactsEntry = (Provider) friendsContacts;
    this.friendsFragment = PreviewSendInviteFragment_MembersInjector.create(friendsContactsEntry);
    // The converter factory and the Retrofit provider are built once from cacheModule. Retrofit
    // receives both the RxJava 1 and the RxJava 2 call adapter factories. authProvider is shared
    // by the events dependency provider and by ConsentsApiFactory in initFeatures.
    this.apiGateway = DoubleCheck.provider(ConverterFactoryProvider.create(builder.cacheModule));
    this.authProvider = DoubleCheck.provider(RetrofitProvider.create(builder.cacheModule, okHttpClient, apiGateway, rxJava2CallAdapterFactory, rxJavaCallAdapterFactory, httpClient));
    this.eventBus = DoubleCheck.provider(DependencyProvider.create(builder.eventsModule, authProvider));
    this.androidCompat = DoubleCheck.provider(ContextHelperFactory.create(appContext));
    // providerEntry aliases this scoped service, and UserLocationUseCaseFactory receives it.
    this.providerFactory = DoubleCheck.provider(ContextSchedulerServiceFactory.serviceFactory(appContext, ComputationSchedulerFactory.create()));
    this.providerEntry = (Provider) providerFactory;
    this.locationManager = UserLocationUseCaseFactory.create(reactivePrefs, eventBus, androidCompat, providerEntry);
  }

  /**
   * Must run after initServices. It reads fields that method assigns, such as locationManager,
   * conversationInteractor, apiRepositoryEntry, contentRepositoryEntry, authProvider,
   * analyticsClient and appConfig. Run first, those reads see null, and the factories built here
   * keep it.
   */
  @SuppressWarnings("unchecked")
  private void initFeatures(final AppComponentBuilder builder) {
    // Copies locationManager's current value, so initServices must already have run.
    this.locationEntry = (Provider) locationManager;
    this.contentfulClient = HttpClientFactory.create(identityApi);
    // contentfulRepository is unscoped. The content manager, Contentful module, offers repository
    // and Contentful use case each ask it separately.
    this.contentfulRepository = ContentfulApiFactory.create(contentfulClient, objectMapper);
    this.contentAdapter = ContentManagerFactory.create(MembersInjectors.noOp(), appContext, contentfulRepository, tokenRefresherProvider, identityApi, contentProvider, buildProvider);
    this.contentfulFeed = ViewStateFactory.create(appContext);
    this.contentfulLoader = ContentFullScreenFactory.create(MembersInjectors.noOp(), appContext, identityApi);
    this.utilsFactory = DoubleCheck.provider(ContextBoundFactory.create(appContext));
    this.utilsEntry = (Provider) utilsFactory;
    // Scoped. ButtonMembersInjector and SdkBridgeInjector share this one Contentful module.
    this.contentfulSync = DoubleCheck.provider(ContentfulModuleFactory.create(contentfulRepository, officialAccountsApi, preferenceStore, tokenRefresherProvider, ComputationSchedulerFactory.create(), appContext, contentfulFeed, contentfulCache, contentfulLoader, identityApi, buildProvider, utilsEntry));
    this.analyticsRepository = DoubleCheck.provider(StatelessRepositoryFactory.repositoryFactory());
    this.buttonPresenter = ButtonMembersInjector.create(locationEntry, contentAdapter, offersRepository, contentfulSync, identityApi, identityProvider, analyticsRepository, appConfig, analyticsClient);
    this.authorizationPresenter = ConfirmLogoutActivityMembersInjector.create(identityProvider);
    this.contentfulAsset = ContentfulInteractorMembersInjector.create(MembersInjectors.noOp(), appContext, identityApi);
    this.contentfulOffers = ContentfulRepositoryFactory.create(contentfulRepository, appContext, officialAccountsApi, tokenRefresherProvider, identityApi, buildProvider, contentfulAsset);
    this.contentfulStories = ContentfulClientFactory.create(httpClient, appContext, objectMapper, buildProvider, identityApi);
    this.offersAdapter = OfferPresenter_MembersInjector.create(contentfulOffers, contentfulStories);
    this.fcmModule = DoubleCheck.provider(ProviderConfigFactory.create(builder.sessionModule, fcmTokenProvider));
    // A set with one individual provider, so ListenersSetFactory receives a Set holding only the
    // session module's listener.
    this.fcmSet = SetFactory.builder(1, 0).addProvider(fcmModule).build();
    this.fcmConfig = ListenersSetFactory.create(fcmSet);
    // The FCM service is scoped over the listener set and handed to the instance ID service
    // injector.
    this.fcmService = DoubleCheck.provider(ConfigFactory.create(builder.sessionModule, fcmConfig));
    this.fcmHandler = VeonFirebaseInstanceIdServiceInjector.create(fcmService);
    this.fcmRegistrar = VeonFirebaseMessagingServiceInjector.create(identityProvider, prefsStore);
    this.providersModule = DoubleCheck.provider(ContextProviderFactory.create(appContext));
    this.providersEntry = (Provider) providersModule;
    this.providersSource = DoubleCheck.provider(StatelessTimeServiceFactory.serviceFactory());
    this.providersSourceEntry = (Provider) providersSource;
    this.repositoryModule = DoubleCheck.provider(ContextDbSchedulerFactory.create(appContext, sqliteDatabase, ComputationSchedulerFactory.create()));
    this.repositoryEntry = (Provider) repositoryModule;
    // Every argument here is an aliased scoped entry, so chat use cases share their providers,
    // time service and repositories.
    this.chatUseCase = ChatUseCaseFactory.create(providersEntry, providersSourceEntry, repositoryProvider, apiRepositoryEntry, repositoryEntry);
    this.friendsActivity = SelectFriendsPresenterImpl_MembersInjector.create(chatUseCase);
    this.sdkConnector = SdkBridgeInjector.create(prefsStore, tokenRefresherProvider, contentfulSync, voipService, identityApi);
    this.uploaderDao = DoubleCheck.provider(UploadDaoFactory.create(builder.databaseMigrationModule, veonDatabase));
    this.uploaderRepository = UploadHandlerFactory.create(uploaderDao, ComputationSchedulerFactory.create(), appContext, TimeProviderFactory.create());
    // The upload store is scoped and shared by the upload session and the coordinator.
    // uploaderRepository is a plain factory, so each of them requests its own handler.
    this.uploaderFactory = DoubleCheck.provider(UploadStoreFactory.factory());
    this.uploaderTask = UploadSessionFactory.create(MembersInjectors.noOp(), xmppClientProvider, uploaderRepository, uploaderFactory);
    this.uploaderJob = UploadCoordinatorFactory.create(MembersInjectors.noOp(), xmppClientProvider, uploaderRepository, uploaderFactory, xmppClient2);
    this.uploaderManager = UploadServiceMembersInjector.create(uploaderTask, uploaderJob);
    // One avatar cache built from appDiModule with the connect and keep-alive timeouts. Both
    // avatar injectors share it.
    this.avatarLoader = DoubleCheck.provider(CacheFactory.create(builder.appDiModule, connectTimeout, keepAliveTimeoutProvider, appContext));
    this.avatarProvider = AvatarLoaderMembersInjector.create(avatarLoader, xmppClientProvider);
    this.contactsAvatar = ContactSyncFactory.create(contactsStore, accountRepository, xmppClient2, userSession, xmppModel);
    this.avatarFetcher = ContactAvatarMembersInjector.create(avatarLoader, xmppClientProvider, contactsAvatar);
    // The VoIP singleton is wrapped in DoubleCheck, so the VoIP service injector always gets the
    // same client through this component.
    this.rtcClient = DoubleCheck.provider(VoipSingletonFactory.getInstance());
    this.rtcSession = VoipServiceMembersInjector.create(xmppModel, contactsRepository, rtcClient);
    // Republishes the unscoped ConversationInteractor provider from initServices under the
    // FirebaseStanzaUseCase type.
    this.xmppChatInteractor = (Provider) conversationInteractor;
    this.voipAdapter = MissedCallNotifierFactory.create(missedCallRepository);
    this.voipInteractor = (Provider) voipAdapter;
    // Two individual providers: the chat interactor and the missed call notifier.
    this.xmppInteractorSet2 = SetFactory.<FirebaseStanzaUseCase>builder(2, 0).addProvider(xmppChatInteractor).addProvider(voipInteractor).build();
    this.xmppInteractorFacade = StanzaUseCaseSetFactory.create(xmppInteractorSet2);
    this.veonCoordinator = FirebasePushReceiverMembersInjector.create(networkService, jingleSession, xmppInteractorFacade);
    this.pushRegistrar = PushNotifierFactory.create(pushNotificationBuilder, appContext);
    // Scoped, so every chat push receiver injected by this component shares one PushNotifier.
    this.pushHandler = DoubleCheck.provider(pushRegistrar);
    this.pushEntry = ChatPushReceiverMembersInjector.create(pushHandler);
    this.paymentProvider = SchedulerFactory.create(builder.paymentModule, ComputationSchedulerFactory.create());
    this.paymentEntry = SchedulerMembersInjector.create(paymentProvider);
    this.chatUtils = BadgeManagerMembersInjector.create(apiRepositoryEntry, chatDao);
    this.audioPartner = AudioPartnerFactory.create(builder.audioModule, appContext);
    this.databaseStore = DoubleCheck.provider(DatabaseStoreFactory.create(sqliteDatabase, ComputationSchedulerFactory.create()));
    this.contentfulHelper = DoubleCheck.provider(ContentfulUseCaseFactory.create(contentfulRepository, tokenRefresherProvider, contentfulFeed, identityApi, buildProvider, ComputationSchedulerFactory.create()));
    this.officialAccountUseCase = DoubleCheck.provider(OfficialAccountUseCaseFactory.create(MembersInjectors.noOp(), officialAccountsApi, identityApi, buildProvider));
    // The follow use case combines the scoped official-account use case with a follow repository
    // over contentCache.
    this.followRepositoryUseCase = DoubleCheck.provider(FollowRepositoryUseCaseFactory.create(contentCache));
    this.followUseCase = DoubleCheck.provider(FollowUseCaseFactory.create(officialAccountUseCase, followRepositoryUseCase));
    // DoubleCheck.provider returns an already scoped provider unchanged. contentUseCaseEntry is
    // therefore the same provider as followUseCase, and both give out one instance.
    this.contentUseCaseEntry = DoubleCheck.provider(followUseCase);
    this.mediaServices = DoubleCheck.provider(MediaScannerFactory.create(appContext));
    this.mediaServiceRepository = DoubleCheck.provider(MediaServiceRepositoryFactory.create(appContext, prefsStore, mediaServices));
    this.contextRepository = DoubleCheck.provider(ContextRepositoryFactory.create(appContext));
    this.chatDetails = DoubleCheck.provider(ToolbarConverterFactory.create(appContext, prefsStore));
    this.officialAccountsFeedUseCase = DoubleCheck.provider(OfficialAccountsFeedUseCaseFactory.create(MembersInjectors.noOp(), officialAccountsApi, identityApi, buildProvider));
    this.contentRepositoryUseCase = DoubleCheck.provider(ContentRepositoryUseCaseFactory.create(contentRepositoryEntry));
    this.contentReaderUseCase = DoubleCheck.provider(ContentReaderUseCaseFactory.create(officialAccountsFeedUseCase, contentRepositoryUseCase));
    // Same rewrapping as the follow entry: contentsUseCaseEntry and contentReaderUseCase are one
    // provider.
    this.contentsUseCaseEntry = DoubleCheck.provider(contentReaderUseCase);
    this.databaseRepository = DoubleCheck.provider(DatabaseRepositoryFactory.create(sqliteDatabase, ComputationSchedulerFactory.create()));
    this.contextPrefsRepository = DoubleCheck.provider(ContextPrefsFactory.create(appContext, reactivePrefs));
    this.homeChatProvider = BackendReadyCheckerFactory.create(appContext, ComputationSchedulerFactory.create());
    this.homeChatEntry = DoubleCheck.provider(homeChatProvider);
    this.commonDbDriver = DoubleCheck.provider(DatabaseCacheFactory.create(appContext, sqliteDatabase));
    this.messageInteractor = DoubleCheck.provider(MessageInteractorFactory.create(accountRepository, xmppClient2, chatMessageDao, userSession, xmppModel));
    this.messageStore = DoubleCheck.provider(MessageStoreFactory.create(prefsStore));
    this.supportMessages = DoubleCheck.provider(MessageFactory.create(messageStore));
    this.dbInteractor = DoubleCheck.provider(DbInteractorFactory.create(chatMessageDao));
    // The consents API reuses the scoped Retrofit provider built in initServices.
    this.consentsBase = DoubleCheck.provider(ConsentsApiFactory.create(authProvider));
    this.consentsKeyProvider = ConsentsKeyProviderFactory.create(appContext);
    this.consentsProviderEntry = DoubleCheck.provider(consentsKeyProvider);
    // consentDao comes from encryptedModule over encryptedDatabase, not from veonDatabase like the
    // other DAOs.
    this.consentDao = DoubleCheck.provider(ConsentDaoFactory.create(builder.encryptedModule, encryptedDatabase));
    this.consentsManager = ConsentsRepositoryFactory.create(consentsBase, ComputationSchedulerFactory.create(), consentsProviderEntry, consentDao);
    this.consentsEntry = DoubleCheck.provider(consentsManager);
    // A third scoped DAO from databaseSchemaModule over veonDatabase, besides chatStorageDao and
    // contentDao.
    this.cardDao = DoubleCheck.provider(CardDaoFactory.create(builder.databaseSchemaModule, veonDatabase));
    this.contentCacheRepository = ContentCacheRepositoryFactory.create(cardDao, attachmentDao, contentRepository, preferenceStore, ComputationSchedulerFactory.create());
    this.contentCacheRepositoryEntry = DoubleCheck.provider(contentCacheRepository);
    this.emptyFeedUseCase = DoubleCheck.provider(EmptyFeedUseCaseFactory.create());
    // Rewrapping returns the same provider, so feedsUseCaseEntry yields the empty-feed use case.
    this.feedsUseCaseEntry = DoubleCheck.provider(emptyFeedUseCase);
    this.contentLocalRepository = ContentLocalRepositoryFactory.create(offerDao, ComputationSchedulerFactory.create());
    this.contentLocalRepositoryEntry = DoubleCheck.provider(contentLocalRepository);
    // The feed cache reads through the scoped local repository entry over offerDao.
    this.feedCacheUseCase = DoubleCheck.provider(FeedCacheUseCaseFactory.create(contentLocalRepositoryEntry));
    this.feedMembersUseCase = DoubleCheck.provider(FeedMembersUseCaseFactory.create(MembersInjectors.noOp(), httpClient, preferenceStore, identityApi, buildProvider));
    this.feedLoaderUseCase = DoubleCheck.provider(FeedLoaderUseCaseFactory.create(feedCacheUseCase, feedMembersUseCase));
    // feedsUseCaseEntry2 is the feed loader, which combines the cache and member-fetching use
    // cases.
    this.feedsUseCaseEntry2 = DoubleCheck.provider(feedLoaderUseCase);
    this.feedSaveUseCase = DoubleCheck.provider(FeedSaveUseCaseFactory.create(contentRepository));
    this.feedSaveUseCaseEntry = DoubleCheck.provider(feedSaveUseCase);
    // Argument order matters: the empty-feed entry comes before the loader entry, then the save
    // entry.
    this.contentActionUseCase = DoubleCheck.provider(FetchContentCollectionsUseCaseFactory.create(MembersInjectors.noOp(), officialAccountsApi, feedsUseCaseEntry, feedsUseCaseEntry2, feedSaveUseCaseEntry, identityApi, buildProvider));
    this.contentActionEntry = DoubleCheck.provider(contentActionUseCase);
  }
}
