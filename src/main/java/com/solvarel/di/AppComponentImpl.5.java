package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.solvarel.about.di.AboutComponent;
import com.solvarel.browser.BrowserComponent;
import com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent;
import com.solvarel.chat.details.search.di.ChatSearchComponent;
import com.solvarel.chat.details.support.di.ChatWithSupportComponent;
import com.solvarel.chat.interactors.ProcessorChainFactory;
import com.solvarel.chat.interactors.XmppProcessorFactory;
import com.solvarel.chat.interactors.processors.ChatProcessorFactory;
import com.solvarel.chat.interactors.processors.ConversationMessageProcessorFactory;
import com.solvarel.chat.interactors.processors.DeliveredMessageProcessorFactory;
import com.solvarel.chat.interactors.processors.DispatchedMessageProcessorFactory;
import com.solvarel.chat.interactors.processors.DisplayedMessageProcessorFactory;
import com.solvarel.chat.interactors.processors.MarkableMessageProcessorFactory;
import com.solvarel.chat.interactors.processors.PrefsProcessorFactory;
import com.solvarel.chat.keyboards.ChatKeyboardComponent;
import com.solvarel.common.TimeProviderFactory;
import com.solvarel.common.android.BuildProviderFactory;
import com.solvarel.common.android.context.ApplicationHolder;
import com.solvarel.common.android.context.ApplicationHolderFactory;
import com.solvarel.common.android.context.ApplicationScopedHelper;
import com.solvarel.common.android.context.ApplicationScopedHelperFactory;
import com.solvarel.common.android.service.ServiceWrapperFactory;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.common.prefs.reactive.ReactivePrefsFactory;
import com.solvarel.common.providers.ActivityLifecycleProvider;
import com.solvarel.common.providers.AppBackgroundProvider;
import com.solvarel.common.response.ParserProvider;
import com.solvarel.common.service.BackgroundService;
import com.solvarel.common.service.BackgroundServiceFactory;
import com.solvarel.di.ConsentsSettingsSubcomponent;
import com.solvarel.content.OfficialAccountsApiFactory;
import com.solvarel.content.accounts.details.di.AccountDetailsComponent;
import com.solvarel.di.ChannelComponent;
import com.solvarel.content.channels.di.ChannelsListComponent;
import com.solvarel.content.collections.allcollections.di.AllCollectionsSubcomponent;
import com.solvarel.content.collections.details.di.ContentCollectionDetailsComponent;
import com.solvarel.di.DiscoverScreenSubcomponent;
import com.solvarel.content.content.di.ContentComponent;
import com.solvarel.content.content.offer.ContentOfferComponent;
import com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent;
import com.solvarel.content.content.story.di.StoryComponent;
import com.solvarel.content.contentfull.ContentfulSyncMembersInjector;
import com.solvarel.content.contentfull.ContentfulViewModelFactory;
import com.solvarel.content.contentfull.OfficialAccountsPresenterFactory;
import com.solvarel.content.factories.MgmOfferRepository;
import com.solvarel.di.FeedSubcomponent;
import com.solvarel.content.repositories.channel.ChannelRepository;
import com.solvarel.contacts.cache.ContactAvatarFactory;
import com.solvarel.contacts.cache.ContactCacheFactory;
import com.solvarel.contacts.cache.SingletonFactory;
import com.solvarel.contacts.data.RepositoryFactory;
import com.solvarel.contacts.jidseq.ContactRosterFactory;
import com.solvarel.contacts.jidseq.ScheduledStoreFactory;
import com.solvarel.db.ChatDaoFactory;
import com.solvarel.db.ContactsDaoFactory;
import com.solvarel.db.VeonDatabase;
import com.solvarel.db.chat.dao.ConversationDao;
import com.solvarel.db.contacts.dao.ContactsDao;
import com.solvarel.delete.DeleteModule;
import com.solvarel.email.component.EmailFlowComponent;
import com.solvarel.home.chat.di.HomeChatSubcomponent;
import com.solvarel.home.contacts.component.CombinedContactsComponent;
import com.solvarel.home.map.MapComponent;
import com.solvarel.identity.UserStateRepositoryImpl;
import com.solvarel.identity.token.TokenServiceImpl;
import com.solvarel.identity.usecases.RefreshTokenUseCaseImpl;
import com.solvarel.identity.usecases.UpdateUserApi;
import com.solvarel.launch.di.LaunchComponent;
import com.solvarel.logout.DatabaseCleaner;
import com.solvarel.logout.LogoutComponent;
import com.solvarel.mgm.MgmComponent;
import com.solvarel.mgm.invite.deeplink.DeepLinkInviteComponent;
import com.solvarel.mgm.invite.sms.limit.InvitationLimitComponent;
import com.solvarel.myprofile.MyProfileComponent;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent;
import com.solvarel.onboarding.di.OnboardingComponentV2;
import com.solvarel.partners.audio.AudioPlaylistComponent;
import com.solvarel.payment.PaymentComponent;
import com.solvarel.payment.order.history.OrdersHistoryComponent;
import com.solvarel.di.OrderReceiptSubcomponent;
import com.solvarel.di.ProfileEditComponent;
import com.solvarel.providers.ContextGatewayFactory;
import com.solvarel.providers.StatelessCoreServiceFactory;
import com.solvarel.repositories.PrefsDbContextFactory;
import com.solvarel.di.SearchSubcomponent;
import com.solvarel.settings.di.SettingsComponent;
import com.solvarel.sharing.multisharing.MultiSharingComponent;
import com.solvarel.sharing.search.SharingSearchComponent;
import com.solvarel.di.SyncContactsSubcomponent;
import com.solvarel.di.UserProfileSubcomponent;
import com.solvarel.voip.JingleEventHandler;
import com.solvarel.voip.VoipManagerFactory;
import com.solvarel.voip.di.VoipSubcomponent;
import com.solvarel.voip.cdr.MissedCallPresenterFactory;
import com.solvarel.voip.preparation.CallPreparationComponent;
import com.solvarel.xmpp.ClientMembersFactory;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.ServiceMembersFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.jaldatro.veon.sdk.onboarding.view.OnboardingView;
import com.jaldatro.veon.sdk.retrofit.AcceptLanguageInterceptor;
import com.jaldatro.veon.sdk.retrofit.AppInstallationInterceptor;

import dagger.internal.MembersInjectors;
import dagger.internal.b_2;

import java.util.Map;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    private Provider<MessagingProvider> providersService;

    private Provider<MessageIdGenerator> xmppClient;

    private Provider<JingleEventHandler> voipManager2;

    private Provider<Application> application;

    private Provider<ConversationDao> chatDao;

    private Provider<com.google.gson.e> gson;

    private Provider<ParserProvider> commonConfig;

    private Provider<ContactsDao> contactDao;

    private Provider<SQLiteDatabase> sqliteDatabase;

    private Provider<AppInstallationInterceptor> authInterceptor;

    private Provider<AcceptLanguageInterceptor> retrofitInterceptor;

    private Provider<okhttp3.u> loggingClient;

    private Provider<okhttp3.x> networkClient;

    private Provider<MgmOfferRepository> contentProvider;

    private Provider<UserStateRepositoryImpl> identity;

    private Provider<VeonDatabase> veonDatabase;

    private Provider<DatabaseCleaner> logoutManager;

    private Provider<RefreshTokenUseCaseImpl> loginTokenUseCase;

    private Provider<TokenServiceImpl> identityStore;

    private Provider<UpdateUserApi> updateUserApi;

    private Provider<Context> context;

    private Provider<EntitySource<?>> allCollectionsFactoryRaw;

    private Provider<EntitySource<?>> collectionDetailsFactoryRaw;

    private Provider<EntitySource<?>> contentDetailsFactoryRaw;

    private Provider<EntitySource<?>> offerFactoryRaw;

    private Provider<EntitySource<?>> storyFactoryRaw;

    private Provider<EntitySource<?>> deleteAccountFactoryRaw;

    private Provider<EntitySource<?>> profileEditFactoryRaw;

    private Provider<EntitySource<?>> emailFactoryRaw;

    private Provider<EntitySource<?>> feedFactoryRaw;

    private Provider<EntitySource<?>> discoverScreenFactoryRaw;

    private Provider<DeepLinkInviteComponent.Builder> deepLinkInviteFactory;

    private Provider<EntitySource<?>> deepLinkInviteFactoryRaw;

    private Provider<InvitationLimitComponent.Builder> invitationLimitFactory;

    private Provider<EntitySource<?>> invitationLimitFactoryRaw;

    private Provider<LaunchComponent.Builder> launchFactory;

    private Provider<EntitySource<?>> launchFactoryRaw;

    private Provider<LogoutComponent.Builder> logoutFactory;

    private Provider<ChannelRepository> contentRepositoryProvider;

    private Provider<EntitySource<?>> aboutFactoryRaw;

    private Provider<EntitySource<?>> audioPlaylistFactoryRaw;

    private Provider<ChannelComponent.Builder> channelFactory;

    private Provider<EntitySource<?>> channelFactoryRaw;

    private Provider<EntitySource<?>> channelsListFactoryRaw;

    private Provider<VoipSubcomponent.Builder> voipCallFactory;

    private Provider<EntitySource<?>> voipCallFactoryRaw;

    private Provider<CallPreparationComponent.Builder> voipPreparationFactory;

    private Provider<EntitySource<?>> voipPreparationFactoryRaw;

    private Provider<ChatDetailsSubcomponent.Builder> chatDetailsFactory;

    private Provider<EntitySource<?>> chatDetailsFactoryRaw;

    private Provider<EntitySource<?>> chatSearchFactoryRaw;

    private Provider<EntitySource<?>> homeChatFactoryRaw;

    private Provider<EntitySource<?>> chatWithSupportFactoryRaw;

    private Provider<EntitySource<?>> combinedContactsFactoryRaw;

    private Provider<EntitySource<?>> confirmNumberFactoryRaw;

    private Provider<EntitySource<?>> searchFactoryRaw;

    private Provider<SettingsComponent.Builder> settingsFactory;

    private Provider<EntitySource<?>> settingsFactoryRaw;

    private Provider<ConsentsSettingsSubcomponent.Builder> consentsSettingsFactory;

    private Provider<EntitySource<?>> consentsSettingsFactoryRaw;

    private Provider<SyncContactsSubcomponent.Builder> syncContactsFactory;

    private Provider<EntitySource<?>> syncContactsFactoryRaw;

    private Provider<UserProfileSubcomponent.Builder> userProfileFactory;

    private Provider<EntitySource<?>> userProfileFactoryRaw;

    private Provider<BrowserComponent.Builder> browserFactory;

    private Provider<EntitySource<?>> browserFactoryRaw;

    private Provider<MapComponent.Builder> homeMapFactory;

    private Provider<EntitySource<?>> homeMapFactoryRaw;

    private Provider<Map<Class<? extends Entity>, Provider<EntitySource<?>>>> factoryProviders;

    private dagger.a_2<VeonDagger> veonDaggerInjector;

    private Provider<ApplicationHolder> applicationHolderProvider;

    private Provider<ActivityLifecycleProvider> activityLifecycleProvider;

    private Provider<ApplicationScopedHelper> applicationScopedHelperProvider;

    private Provider<AppBackgroundProvider> appBackgroundProvider;

    private Provider<BackgroundService> backgroundServiceProvider;

    // Creates the builder factories for the screens, registers them by component class, and wires
    // the service, contacts, XMPP, chat-processor and voip providers from the builder's modules.
    private void initProviders(final AppComponentBuilder builder) {
        // Each provider in this run hands out a fresh builder from create(), so no builder is
        // shared between two get() calls. The application, context, networkClient, gson,
        // veonDatabase, preferences and xmpp fields are read but never set in this method. They
        // must already be assigned, because each create call captures whatever value the field
        // holds at that moment.
        this.deepLinkInviteFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                // get() only delegates to create(), so both return the same kind of new builder.
                return create();
            }

            public DeepLinkInviteComponent.Builder create() {
                return new DeepLinkInviteFactory();
            }
        };
        // A raw cast of the same object, not a copy. It lets the typed builder provider sit in a
        // Provider<EntitySource<?>> field for the map below. Generics are erased, so nothing
        // checks the element type at runtime.
        this.deepLinkInviteFactoryRaw = (Provider) deepLinkInviteFactory;

        this.invitationLimitFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public InvitationLimitComponent.Builder create() {
                return new InvitationLimitBuilder();
            }
        };
        this.invitationLimitFactoryRaw = (Provider) invitationLimitFactory;

        this.launchFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public LaunchComponent.Builder create() {
                return new LaunchBuilder();
            }
        };
        this.launchFactoryRaw = (Provider) launchFactory;

        this.logoutFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public LogoutComponent.Builder create() {
                return new LogoutBuilder();
            }
        };
        this.logoutFactoryRaw = (Provider) logoutFactory;

        this.chatKeyboardFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public ChatKeyboardComponent.Builder create() {
                return new ChatKeyboardComponentBuilder();
            }
        };
        this.chatKeyboardFactoryRaw = (Provider) chatKeyboardFactory;

        this.mgmFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public MgmComponent.Builder create() {
                return new MgmComponentBuilder();
            }
        };
        this.mgmFactoryRaw = (Provider) mgmFactory;

        this.multiSharingFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public MultiSharingComponent.Builder create() {
                return new MultiSharingComponentBuilder();
            }
        };
        this.multiSharingFactoryRaw = (Provider) multiSharingFactory;

        this.sharingSearchFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public SharingSearchComponent.Builder create() {
                return new SharingSearchComponentBuilder();
            }
        };
        this.sharingSearchFactoryRaw = (Provider) sharingSearchFactory;

        this.myProfileFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public MyProfileComponent.Builder create() {
                return new MyProfileComponentBuilder();
            }
        };
        this.myProfileFactoryRaw = (Provider) myProfileFactory;

        this.offerWithPriceFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public OfferWithPriceComponent.Builder create() {
                return new OfferWithPriceComponentBuilder();
            }
        };
        this.offerWithPriceFactoryRaw = (Provider) offerWithPriceFactory;

        this.accountDetailsFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public AccountDetailsComponent.Builder create() {
                return new AccountDetailsComponentBuilder();
            }
        };
        this.accountDetailsFactoryRaw = (Provider) accountDetailsFactory;

        // This entry differs from its neighbours: create() returns an OnboardingView.ViewProvider,
        // and the map registers it under OnboardingView.class rather than a component class.
        this.onboardingViewFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public OnboardingView.ViewProvider create() {
                return new OnboardingComponentBuilder();
            }
        };
        this.onboardingViewFactoryRaw = (Provider) onboardingViewFactory;

        this.onboardingFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public OnboardingComponentV2.Builder create() {
                return new OnboardingFactory();
            }
        };
        this.onboardingFactoryRaw = (Provider) onboardingFactory;

        this.orderReceiptFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public OrderReceiptSubcomponent.Builder create() {
                return new OrderReceiptBuilder();
            }
        };
        this.orderReceiptFactoryRaw = (Provider) orderReceiptFactory;

        this.orderHistoryFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public OrdersHistoryComponent.Builder create() {
                return new OrderHistoryComponentBuilder();
            }
        };
        this.orderHistoryFactoryRaw = (Provider) orderHistoryFactory;

        this.paymentFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public PaymentComponent.Builder create() {
                return new PaymentComponentBuilder();
            }
        };
        this.paymentFactoryRaw = (Provider) paymentFactory;

        this.searchFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public SearchSubcomponent.Builder create() {
                return new SearchComponentBuilder();
            }
        };
        this.searchFactoryRaw = (Provider) searchFactory;

        this.settingsFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public SettingsComponent.Builder create() {
                return new SettingsComponentBuilder();
            }
        };
        this.settingsFactoryRaw = (Provider) settingsFactory;

        this.consentsSettingsFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public ConsentsSettingsSubcomponent.Builder create() {
                return new ConsentsSettingsComponentBuilder();
            }
        };
        this.consentsSettingsFactoryRaw = (Provider) consentsSettingsFactory;

        this.syncContactsFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public SyncContactsSubcomponent.Builder create() {
                return new SyncContactsComponentBuilder();
            }
        };
        this.syncContactsFactoryRaw = (Provider) syncContactsFactory;

        this.userProfileFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public UserProfileSubcomponent.Builder create() {
                return new UserProfileFactory();
            }
        };
        this.userProfileFactoryRaw = (Provider) userProfileFactory;

        this.browserFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public BrowserComponent.Builder create() {
                return new BrowserFactory();
            }
        };
        this.browserFactoryRaw = (Provider) browserFactory;

        this.homeMapFactory = new dagger.internal.c() {
            @Override
            public Object get() {
                return create();
            }

            public MapComponent.Builder create() {
                return new HomeMapFactory();
            }
        };
        this.homeMapFactoryRaw = (Provider) homeMapFactory;

        // Builder factories keyed by the component class they build.
        this.factoryProviders = dagger.internal.e.a(45).a(AboutComponent.class, aboutFactoryRaw).a(AudioPlaylistComponent.class, audioPlaylistFactoryRaw).a(ChannelComponent.class, channelFactoryRaw).a(ChannelsListComponent.class, channelsListFactoryRaw).a(VoipSubcomponent.class, voipCallFactoryRaw).a(CallPreparationComponent.class, voipPreparationFactoryRaw).a(ChatDetailsSubcomponent.class, chatDetailsFactoryRaw).a(ChatSearchComponent.class, chatSearchFactoryRaw).a(HomeChatSubcomponent.class, homeChatFactoryRaw).a(ChatWithSupportComponent.class, chatWithSupportFactoryRaw).a(CombinedContactsComponent.class, combinedContactsFactoryRaw).a(ConfirmNumberComponent.class, confirmNumberFactoryRaw).a(AllCollectionsSubcomponent.class, allCollectionsFactoryRaw).a(ContentCollectionDetailsComponent.class, collectionDetailsFactoryRaw).a(ContentComponent.class, contentDetailsFactoryRaw).a(ContentOfferComponent.class, offerFactoryRaw).a(StoryComponent.class, storyFactoryRaw).a(DeleteModule.class, deleteAccountFactoryRaw).a(ProfileEditComponent.class, profileEditFactoryRaw).a(EmailFlowComponent.class, emailFactoryRaw).a(FeedSubcomponent.class, feedFactoryRaw).a(DiscoverScreenSubcomponent.class, discoverScreenFactoryRaw).a(DeepLinkInviteComponent.class, deepLinkInviteFactoryRaw).a(InvitationLimitComponent.class, invitationLimitFactoryRaw).a(LaunchComponent.class, launchFactoryRaw).a(LogoutComponent.class, logoutFactoryRaw).a(ChatKeyboardComponent.class, chatKeyboardFactoryRaw).a(MgmComponent.class, mgmFactoryRaw).a(MultiSharingComponent.class, multiSharingFactoryRaw).a(SharingSearchComponent.class, sharingSearchFactoryRaw).a(MyProfileComponent.class, myProfileFactoryRaw).a(OfferWithPriceComponent.class, offerWithPriceFactoryRaw).a(AccountDetailsComponent.class, accountDetailsFactoryRaw).a(OnboardingView.class, onboardingViewFactoryRaw).a(OnboardingComponentV2.class, onboardingFactoryRaw).a(OrderReceiptSubcomponent.class, orderReceiptFactoryRaw).a(OrdersHistoryComponent.class, orderHistoryFactoryRaw).a(PaymentComponent.class, paymentFactoryRaw).a(SearchSubcomponent.class, searchFactoryRaw).a(SettingsComponent.class, settingsFactoryRaw).a(ConsentsSettingsSubcomponent.class, consentsSettingsFactoryRaw).a(SyncContactsSubcomponent.class, syncContactsFactoryRaw).a(UserProfileSubcomponent.class, userProfileFactoryRaw).a(BrowserComponent.class, browserFactoryRaw).a(MapComponent.class, homeMapFactoryRaw).a();
        // Built after factoryProviders so it receives the finished map and not a null field.
        this.veonDaggerInjector = InjectorFactory.create(factoryProviders);
        // The next five providers form one chain from application. The holder and helper come
        // first, and each of them feeds the provider built from it. Both of those feed
        // backgroundServiceProvider, so this order has to hold.
        this.applicationHolderProvider =
            ApplicationHolderFactory.create(application);
        this.activityLifecycleProvider = b_2.a(
            applicationHolderProvider);
        this.applicationScopedHelperProvider =
            ApplicationScopedHelperFactory.create(application);
        this.appBackgroundProvider = b_2.a(
            applicationScopedHelperProvider);
        this.backgroundServiceProvider = b_2.a(
            BackgroundServiceFactory.create(activityLifecycleProvider, appBackgroundProvider));
        // serviceWrapperProvider keeps the unwrapped result, and serviceWrapper holds the same
        // factory passed through b_2.a. Both fields stay in use.
        this.serviceWrapperProvider = ServiceWrapperFactory.create(backgroundServiceProvider);
        this.serviceWrapper = b_2.a(serviceWrapperProvider);
        // Reads storageModule from the builder, so the builder has to carry that module before
        // initProviders runs.
        this.apiServiceProvider = b_2.a(ApiServiceFactory
            .create(builder.storageModule, identity));
        // Needs networkClient and gson set beforehand.
        this.officialAccountsApi = b_2.a(OfficialAccountsApiFactory.create(networkClient, gson));
        this.saveOffersUseCase = ContentfulSyncMembersInjector.create(MembersInjectors.a(), context, identityApi);
        this.buildProvider = b_2.a(BuildProviderFactory.create(context));
        // Needs officialAccountsApi, saveOffersUseCase and buildProvider, which the three lines
        // above assign.
        this.officialAccountsPresenterFactory =
            OfficialAccountsPresenterFactory.create(officialAccountsApi, commonConfig,
                saveOffersUseCase, identityApi, buildProvider);
        this.contentfullViewModelFactory =
            ContentfulViewModelFactory.create(context, officialAccountsPresenterFactory);
        // Takes contentfullViewModelFactory, so it has to follow the presenter and view-model
        // factories.
        this.applicationServiceProvider =
            com.solvarel.services.ServiceFactory
                .create(application, contentfullViewModelFactory, ComputationSchedulerFactory.create());
        this.serviceRegistryEntry = b_2.a(applicationServiceProvider);
        this.clientInfoRepositoryProvider = b_2.a(SingletonFactory.create());
        // Uses clientInfoRepositoryProvider from the line above, plus the xmppMessenger field set
        // outside this method.
        this.handlePresencesUseCase =
            ContactCacheFactory.create(xmppMessenger, clientInfoRepositoryProvider, TimeProviderFactory.create(), ComputationSchedulerFactory.create());
        this.handlePresencesUseCaseProvider = b_2.a(handlePresencesUseCase);
        // Depends on backgroundServiceProvider, which is built near the top of this chain.
        this.updatePresenceUseCase = ContactAvatarFactory.create(providersService, backgroundServiceProvider, ComputationSchedulerFactory.create(), IoSchedulerFactory.create());
        // Same provider, exposed under its interface type.
        this.executeOnInitProvider = (Provider) updatePresenceUseCase;
        this.statelessCoreServiceProvider = b_2.a(StatelessCoreServiceFactory.create());
        // Reads sessionModule from the builder and needs statelessCoreServiceProvider from the
        // line above.
        this.pushTokenProvider = b_2.a(ProviderRegistryFactory
            .create(builder.sessionModule, statelessCoreServiceProvider));
        this.reactivePrefs = b_2.a(ReactivePrefsFactory.create(preferences));
        // reactivePrefs and pushTokenProvider have to be assigned before this line.
        this.clientMembersProvider =
            b_2.a(ClientMembersFactory.create(MembersInjectors.a(), providersService, pushTokenProvider, xmppClient2, reactivePrefs, ComputationSchedulerFactory.create(), xmppClient, xmppModel));
        // Only the field type changes here; the object stays the same. Callers of either field
        // share whatever clientMembersProvider returns.
        this.clientMembersInitProvider = (Provider) clientMembersProvider;
        // Takes exactly the same arguments as clientMembersProvider but goes through
        // ServiceMembersFactory. Keep the two argument lists in step when one changes.
        this.refreshPushTokenUseCase =
            b_2.a(ServiceMembersFactory
                .create(MembersInjectors.a(), providersService, pushTokenProvider, xmppClient2, reactivePrefs, ComputationSchedulerFactory.create(), xmppClient, xmppModel));
        this.refreshPushTokenInitProvider = (Provider) refreshPushTokenUseCase;
        // Reads databaseKeyModule from the builder. Every message processor below takes
        // messageDao, so this line must stay ahead of them.
        this.messageDao = b_2.a(ChatDaoFactory
            .create(builder.databaseKeyModule, veonDatabase));
        // Unlike the processors that follow, this one has no MembersInjectors argument and takes
        // commonConfig instead.
        this.chatProcessorProvider = b_2.a(ChatProcessorFactory.create(messageDao, xmppClient2, commonConfig));
        this.markableMessageProcessorProvider = b_2.a(MarkableMessageProcessorFactory
            .create(MembersInjectors.a(), messageDao, xmppClient2));
        this.deliveredMessageProcessorProvider = b_2.a(DeliveredMessageProcessorFactory
            .create(MembersInjectors.a(), messageDao, xmppClient2));
        this.dispatchedMessageProcessorProvider = b_2.a(DispatchedMessageProcessorFactory
            .create(MembersInjectors.a(), messageDao, xmppClient2));
        this.displayedMessageProcessorProvider = b_2.a(DisplayedMessageProcessorFactory
            .create(MembersInjectors.a(), messageDao, xmppClient2));
        // This is the only processor that also takes chatDao. It has to come after messageDao,
        // like the others.
        this.conversationMessageProcessorProvider = b_2.a(ConversationMessageProcessorFactory.create(chatDao,
            messageDao, xmppClient2, commonConfig));
        // This is the only processor argument to the chain that is not passed through b_2.a.
        this.prefsProcessor = PrefsProcessorFactory.create(preferences);
        this.xmppProcessorProvider =
            b_2.a(XmppProcessorFactory.create(providersService, xmppClient2, xmppClient));
        // The eight processors are passed in the order of ProcessorChainFactory.create's
        // parameters, so each one must be assigned before this line.
        this.processorChainProvider = b_2.a(ProcessorChainFactory.create(chatProcessorProvider, markableMessageProcessorProvider, deliveredMessageProcessorProvider, dispatchedMessageProcessorProvider, displayedMessageProcessorProvider, conversationMessageProcessorProvider, prefsProcessor, xmppProcessorProvider));
        // This passes processorChainProvider through b_2.a a second time.
        this.processorChainHolder = b_2.a(processorChainProvider);
        // Needs sqliteDatabase, context and preferences assigned before this line.
        this.userRepositoryImplProvider = b_2.a(PrefsDbContextFactory.create(sqliteDatabase, context, ComputationSchedulerFactory.create(), preferences));
        this.userRepositoryProvider = (Provider) userRepositoryImplProvider;
        // Takes the cast userRepositoryProvider, so it must follow the two lines above.
        this.voipManager = VoipManagerFactory.create(context, preferences, userRepositoryProvider);
        this.missedCallNotifierProvider = (Provider) voipManager;
        // Built from voipManager through its cast alias, so both of those must exist first.
        this.batchCallDetailsRecordUseCase = MissedCallPresenterFactory.create(missedCallNotifierProvider);
        this.missedCallPresenterProvider = b_2.a(batchCallDetailsRecordUseCase);
        // Reads the contactDao field, not contactsDao2Provider. The two DAO providers come from
        // different sources.
        this.receiveDiscoveryMessageUseCase = RepositoryFactory.create(contactDao);
        this.contactsRepositoryProvider = b_2.a(receiveDiscoveryMessageUseCase);
        // Reads contactsDatabaseModule from the builder and needs veonDatabase set beforehand.
        this.contactsDao2Provider = b_2.a(ContactsDaoFactory
            .create(builder.contactsDatabaseModule, veonDatabase));
        this.contactsStore = b_2.a(ScheduledStoreFactory.create(contactsDao2Provider, ComputationSchedulerFactory.create()));
        // The end of the chain veonDatabase, contactsDao2Provider, contactsStore, then this
        // roster. Each step needs the one before it.
        this.receiveJidToSeqDiscoveryMessageUseCase = ContactRosterFactory.create(contactsStore, xmppModel);
        this.contactRosterProvider = b_2.a(receiveJidToSeqDiscoveryMessageUseCase);
        this.contextGatewayProvider = ContextGatewayFactory.create(context);
        this.providerHelperProvider = (Provider) contextGatewayProvider;
    }

}
