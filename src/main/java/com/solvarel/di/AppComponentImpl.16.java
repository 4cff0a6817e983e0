package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import com.solvarel.about.AboutLayout;
import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.channels.ChannelsListLayout;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.encrypted.VeonEncryptedDatabase;
import com.solvarel.mgm.invite.sms.search.ContactSearchLayout;
import com.solvarel.mgm.invite.social.InviteSocialBannerLayout;
import com.solvarel.partners.audio.AudioPlaylistLayout;
import com.solvarel.spotlight.AppIndexingUpdateService;
import com.solvarel.spotlight.SearchProvider;
import com.solvarel.voip.OngoingCallService;
import com.solvarel.voip.VoipActivity;
import com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfigFlavour;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The root component. The subcomponent implementations below are inner classes that read these
 * provider fields through AppComponentImpl.this when each subcomponent is built, and they keep the
 * values they read at that moment.
 */
public final class AppComponentImpl implements com.solvarel.di.AppComponent {
    private Provider<Application> applicationProvider;
    private Provider<com.solvarel.common.resources.ResourceProvider> resourceProviderProvider;
    private Provider<com.solvarel.navigation.Navigator> navigatorProvider;
    private Provider<Context> contextProvider;
    private Provider<com.solvarel.content.repositories.cache.ChannelCache> channelCacheProvider;
    private Provider<String> environmentNameProvider;
    private Provider<OfficialAccountsApi> officialAccountsApiProvider;
    private Provider<BuildProvider> buildProviderProvider;
    private Provider<com.solvarel.common.di.base.ComponentFactory<?>> componentFactoryProvider;
    private Provider<com.solvarel.common.prefs.AppPreferences> appPreferencesProvider;
    private Provider<com.solvarel.encrypted.storage.EncryptedStorage> encryptedStorageProvider;
    private Provider<VeonEncryptedDatabase> encryptedDatabaseProvider;
    private Provider<com.solvarel.content.contentfull.ContentfullMapper> contentfullMapperProvider;
    private Provider<com.solvarel.content.contentfull.ContentfullApi> contentfullApiProvider;
    private Provider<com.solvarel.content.contentfull.SaveContentfullUseCase> saveContentfullUseCaseProvider;
    private Provider<com.solvarel.content.contentfull.ContentfullSubscriptionUseCase> contentfullSubscriptionUseCaseProvider;
    private Provider<com.solvarel.repositories.SpecialOffersRepository> specialOffersRepositoryProvider;
    private Provider<com.solvarel.encrypted.crypto.EncryptionManager> encryptionManagerProvider;
    private Provider<com.solvarel.repositories.ContentRepository> contentRepositoryProvider;
    private Provider<com.solvarel.content.contentfull.LoadContentfullUseCase> loadContentfullUseCaseProvider;
    private Provider<com.solvarel.content.usecases.partners.LoadPartnersContentsUseCase> loadPartnersContentsUseCaseProvider;
    private Provider<com.solvarel.identity.session.SessionRepository> sessionRepositoryProvider;

    private final class SettingsComponentBuilder implements com.solvarel.settings.di.SettingsComponent.Builder {
        /**
         * buildComponent lets callers that hold only the generic BaseComponent builder type create
         * this component. It returns the same result as build().
         */
        @Override
        public com.solvarel.common.di.base.BaseComponent buildComponent() {
            return build();
        }

        public com.solvarel.settings.di.SettingsComponent build() {
            return new SettingsComponentImpl(this);
        }
    }

    private final class CallPreparationComponentBuilder
            implements com.solvarel.voip.preparation.CallPreparationComponent.Builder {
        @Override
        public com.solvarel.common.di.base.BaseComponent buildComponent() {
            return build();
        }

        public com.solvarel.voip.preparation.CallPreparationComponent build() {
            return new CallPreparationComponentImpl(this);
        }
    }

    /**
     * The presenter is cached per component instance. VoipActivity and OngoingCallService injected
     * from the same VoipComponent share one presenter, and two separate components give two
     * presenters.
     */
    private final class VoipComponentImpl implements com.solvarel.di.VoipComponent {
        private Provider<com.solvarel.voip.VoipInteractor> voipInteractorProvider;
        private Provider<com.solvarel.voip.VoipPresenter> voipPresenterProvider;
        private MembersInjector<VoipActivity> voipActivityMembersInjector;
        private MembersInjector<OngoingCallService> ongoingCallServiceMembersInjector;

        private VoipComponentImpl(VoipComponentBuilder builder) {
            // This is checked only when assertions are enabled. The private constructor is reached
            // only from build(), which passes this, so the value is never null there.
            assert builder != null;
            initialize(builder);
        }

        /**
         * Order matters: each provider is assigned before a later factory receives it as an
         * argument. Moving an assignment below its first use would pass the still-null field
         * instead.
         */
        private void initialize(VoipComponentBuilder builder) {
            // DoubleCheck keeps the first instance for the life of this component.
            // SchedulersFactory.create() is called separately for each factory that needs
            // schedulers.
            voipInteractorProvider = DoubleCheck.provider(com.solvarel.voip.VoipInteractor_Factory.create(
                    AppComponentImpl.this.callManagerProvider, AppComponentImpl.this.callStateRepositoryProvider,
                    com.solvarel.di.SchedulersFactory.create()));
            // The no-op members injector means the presenter gets only its constructor arguments
            // and no field injection.
            voipPresenterProvider = DoubleCheck.provider(
                    com.solvarel.voip.VoipPresenter_Factory.create(MembersInjectors.noOp(), voipInteractorProvider));
            voipActivityMembersInjector = com.solvarel.voip.VoipActivity_MembersInjector.create(voipPresenterProvider,
                    AppComponentImpl.this.jidFactoryProvider, AppComponentImpl.this.audioManagerProvider,
                    AppComponentImpl.this.appPreferencesProvider);
            ongoingCallServiceMembersInjector =
                    com.solvarel.voip.OngoingCallService_MembersInjector.create(voipPresenterProvider);
        }

        @Override
        public void inject(VoipActivity activity) {
            voipActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(OngoingCallService service) {
            ongoingCallServiceMembersInjector.injectMembers(service);
        }
    }

    /**
     * Subcomponent builders are inner, not static, classes because the component they create is an
     * inner class that needs this root instance. Only the root builder is static.
     */
    private final class VoipComponentBuilder implements com.solvarel.di.VoipComponent.Builder {
        @Override
        public com.solvarel.common.di.base.BaseComponent buildComponent() {
            return build();
        }

        public com.solvarel.di.VoipComponent build() {
            return new VoipComponentImpl(this);
        }
    }

    /**
     * Each instance holds one router, event bus repository, analytics holder, interactor and
     * presenter, shared by everything built from it.
     */
    private final class ChannelsListComponentImpl implements com.solvarel.content.channels.di.ChannelsListComponent {
        private Provider<com.solvarel.content.channels.ChannelsListRouterImpl> routerImplProvider;
        private Provider<com.solvarel.content.channels.ChannelsListRouter> routerProvider;
        private Provider<com.solvarel.content.channels.events.ChannelsListEventBusRepositoryImpl> eventBusRepositoryImplProvider;
        private Provider<com.solvarel.content.channels.repository.ChannelsListEventBusRepository> eventBusRepositoryProvider;
        private Provider<com.solvarel.content.channels.ChannelsListAnalyticsHolder> analyticsHolderProvider;
        private Provider<com.solvarel.content.channels.mvi.ChannelsListInteractor> interactorProvider;
        private Provider<com.solvarel.content.channels.mvi.ChannelsListPresenter> presenterProvider;
        private MembersInjector<ChannelsListLayout> channelsListLayoutMembersInjector;

        private ChannelsListComponentImpl(ChannelsListComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(ChannelsListComponentBuilder builder) {
            routerImplProvider = com.solvarel.content.channels.ChannelsListRouterImpl_Factory.create(
                    MembersInjectors.noOp(), AppComponentImpl.this.navigatorProvider,
                    AppComponentImpl.this.contextProvider);
            // The raw cast lets the implementation provider stand in for the router interface.
            // Wrapping it in DoubleCheck gives one router per component, while routerImplProvider
            // itself caches nothing and is only used here.
            routerProvider = DoubleCheck.provider((Provider) routerImplProvider);
            eventBusRepositoryImplProvider =
                    com.solvarel.content.channels.events.ChannelsListEventBusRepositoryImpl_Factory.create(
                            com.solvarel.di.SchedulersFactory.create(), AppComponentImpl.this.contextProvider,
                            AppComponentImpl.this.specialOffersRepositoryProvider);
            // The cast and wrapper work as for the router above: the event bus repository
            // interface is served by one cached implementation instance.
            eventBusRepositoryProvider = DoubleCheck.provider((Provider) eventBusRepositoryImplProvider);
            analyticsHolderProvider =
                    DoubleCheck.provider(com.solvarel.content.channels.ChannelsListAnalyticsHolder_Factory.create());
            // The interactor must be created after the router, event bus and analytics holder,
            // because it receives their cached providers. The interactor and the presenter built
            // on it therefore see the same instances.
            interactorProvider = DoubleCheck.provider(com.solvarel.content.channels.mvi.ChannelsListInteractor_Factory.create(
                    AppComponentImpl.this.channelCacheProvider, AppComponentImpl.this.contentfullApiProvider,
                    AppComponentImpl.this.loadContentfullUseCaseProvider,
                    AppComponentImpl.this.contentfullSubscriptionUseCaseProvider,
                    AppComponentImpl.this.loadPartnersContentsUseCaseProvider, com.solvarel.di.SchedulersFactory.create(),
                    routerProvider, eventBusRepositoryProvider, analyticsHolderProvider));
            presenterProvider = DoubleCheck.provider(com.solvarel.content.channels.mvi.ChannelsListPresenter_Factory.create(
                    MembersInjectors.noOp(), interactorProvider));
            channelsListLayoutMembersInjector = com.solvarel.content.channels.ChannelsListLayout_MembersInjector.create(
                    AppComponentImpl.this.navigatorProvider, presenterProvider);
        }

        @Override
        public void inject(ChannelsListLayout layout) {
            channelsListLayoutMembersInjector.injectMembers(layout);
        }
    }

    private final class ChannelsListComponentBuilder
            implements com.solvarel.content.channels.di.ChannelsListComponent.Builder {
        @Override
        public com.solvarel.common.di.base.BaseComponent buildComponent() {
            return build();
        }

        public com.solvarel.content.channels.di.ChannelsListComponent build() {
            return new ChannelsListComponentImpl(this);
        }
    }

    /**
     * Each instance is bound to a single channel id. The router, the analytics holder and the
     * interactor all receive that same id.
     */
    private final class ChannelComponentImpl implements com.solvarel.di.ChannelComponent {
        private Provider<String> channelIdProvider;
        private Provider<com.solvarel.content.channel.ChannelRouterImpl> routerImplProvider;
        private Provider<com.solvarel.content.channel.ChannelRouter> routerProvider;
        private Provider<com.solvarel.content.contentfull.ContentFullService> contentFullServiceProvider;
        private Provider<com.solvarel.content.contentfull.ContentfullSyncInteractor> contentfullSyncInteractorProvider;
        private Provider<com.solvarel.content.contentfull.ContentfullFeedInteractor> contentfullFeedInteractorProvider;
        private Provider<com.solvarel.content.repositories.cache.ContentCache> contentCacheProvider;
        private Provider<com.solvarel.content.channel.ChannelAnalyticsHolderImpl> analyticsHolderImplProvider;
        private Provider<com.solvarel.content.channel.ChannelAnalyticsHolder> analyticsHolderProvider;
        private Provider<com.solvarel.content.channel.mvi.ChannelInteractor> interactorProvider;
        private Provider<com.solvarel.content.channel.mvi.ChannelPresenter> presenterProvider;
        private MembersInjector<com.solvarel.content.channel.ChannelLayout> channelLayoutMembersInjector;

        private ChannelComponentImpl(ChannelComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(ChannelComponentBuilder builder) {
            // build() has already rejected a null id, so this always holds a non-null value. The
            // value is read from the builder now, so later setChannelId calls on the same builder
            // do not reach this component.
            channelIdProvider = InstanceFactory.create(builder.channelId);
            routerImplProvider = com.solvarel.content.channel.ChannelRouterImpl_Factory.create(MembersInjectors.noOp(),
                    AppComponentImpl.this.navigatorProvider, channelIdProvider, AppComponentImpl.this.contextProvider);
            routerProvider = DoubleCheck.provider((Provider) routerImplProvider);
            // The content service and the sync and feed interactors below are not wrapped in
            // DoubleCheck, so nothing in this component caches them.
            contentFullServiceProvider = com.solvarel.content.contentfull.ContentFullService_Factory.create(
                    AppComponentImpl.this.officialAccountsApiProvider, AppComponentImpl.this.resourceProviderProvider,
                    AppComponentImpl.this.contentfullMapperProvider, AppComponentImpl.this.identityRepositoryProvider,
                    AppComponentImpl.this.buildProviderProvider);
            contentfullSyncInteractorProvider = com.solvarel.content.contentfull.ContentfullSyncInteractor_Factory.create(
                    AppComponentImpl.this.contextProvider, AppComponentImpl.this.officialAccountsApiProvider,
                    AppComponentImpl.this.saveContentfullUseCaseProvider, contentFullServiceProvider,
                    AppComponentImpl.this.identityRepositoryProvider, AppComponentImpl.this.buildProviderProvider);
            contentfullFeedInteractorProvider = com.solvarel.content.contentfull.ContentfullFeedInteractor_Factory.create(
                    AppComponentImpl.this.contextProvider);
            // ContentCache is served by the root's content repository provider, so this component
            // gets whatever instance policy that provider has. The raw cast lets a repository
            // provider stand in for the cache type.
            contentCacheProvider = (Provider) AppComponentImpl.this.contentRepositoryProvider;
            analyticsHolderImplProvider =
                    com.solvarel.content.channel.ChannelAnalyticsHolderImpl_Factory.create(channelIdProvider);
            analyticsHolderProvider = DoubleCheck.provider((Provider) analyticsHolderImplProvider);
            // This must come after the router, the sync and feed interactors, the cache and the
            // analytics holder, which it takes as arguments.
            interactorProvider = DoubleCheck.provider(com.solvarel.content.channel.mvi.ChannelInteractor_Factory.create(
                    routerProvider, contentfullSyncInteractorProvider, contentfullFeedInteractorProvider,
                    AppComponentImpl.this.channelCacheProvider, contentCacheProvider,
                    AppComponentImpl.this.contentfullSubscriptionUseCaseProvider,
                    com.solvarel.di.SchedulersFactory.create(), channelIdProvider, analyticsHolderProvider));
            presenterProvider = DoubleCheck.provider(com.solvarel.content.channel.mvi.ChannelPresenter_Factory.create(
                    MembersInjectors.noOp(), interactorProvider));
            channelLayoutMembersInjector = com.solvarel.content.channel.ChannelLayout_MembersInjector.create(
                    AppComponentImpl.this.navigatorProvider, presenterProvider);
        }

        @Override
        public void inject(com.solvarel.content.channel.ChannelLayout layout) {
            channelLayoutMembersInjector.injectMembers(layout);
        }
    }

    private final class ChannelComponentBuilder implements com.solvarel.di.ChannelComponent.Builder {
        private String channelId;

        @Override
        public com.solvarel.di.ChannelComponent.Builder channelId(String channelId) {
            return setChannelId(channelId);
        }

        @Override
        public com.solvarel.common.di.base.BaseComponent buildComponent() {
            return build();
        }

        @Override
        public com.solvarel.di.ChannelComponent build() {
            // This guards the case where channelId was never called. A null argument is rejected
            // earlier by setChannelId.
            if (channelId == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            return new ChannelComponentImpl(this);
        }

        public ChannelComponentBuilder setChannelId(String channelId) {
            // A null id throws NullPointerException here, so a null never reaches build().
            this.channelId = Preconditions.checkNotNull(channelId);
            return this;
        }
    }

    private final class AudioPlaylistComponentImpl implements com.solvarel.partners.audio.AudioPlaylistComponent {
        private MembersInjector<AudioPlaylistLayout> audioPlaylistLayoutMembersInjector;

        private AudioPlaylistComponentImpl(AudioPlaylistComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(AudioPlaylistComponentBuilder builder) {
            // This component only injects members. The audio player comes directly from the root
            // component's provider.
            audioPlaylistLayoutMembersInjector = com.solvarel.partners.audio.AudioPlaylistLayout_MembersInjector.create(
                    AppComponentImpl.this.audioPlayerProvider);
        }

        @Override
        public void inject(AudioPlaylistLayout layout) {
            audioPlaylistLayoutMembersInjector.injectMembers(layout);
        }
    }

    private final class AudioPlaylistComponentBuilder
            implements com.solvarel.partners.audio.AudioPlaylistComponent.Builder {
        @Override
        public com.solvarel.common.di.base.BaseComponent buildComponent() {
            return build();
        }

        @Override
        public com.solvarel.partners.audio.AudioPlaylistComponent build() {
            return new AudioPlaylistComponentImpl(this);
        }
    }

    private final class AboutComponentImpl implements com.solvarel.about.di.AboutComponent {
        private MembersInjector<AboutLayout> aboutLayoutMembersInjector;

        private AboutComponentImpl(AppComponentImpl.AboutComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(AppComponentImpl.AboutComponentBuilder builder) {
            // All five dependencies of the about layout come from the root component. This
            // component adds no bindings of its own.
            aboutLayoutMembersInjector = com.solvarel.about.AboutLayout_MembersInjector.create(
                    AppComponentImpl.this.analyticsServiceProvider, AppComponentImpl.this.identityRepositoryProvider,
                    AppComponentImpl.this.xmppConnectionsManagerProvider, AppComponentImpl.this.connectionSourceProvider,
                    AppComponentImpl.this.chatsRepositoryProvider);
        }

        @Override
        public void inject(AboutLayout layout) {
            aboutLayoutMembersInjector.injectMembers(layout);
        }
    }

    private final class AboutComponentBuilder implements com.solvarel.about.di.AboutComponent.Builder {
        @Override
        public com.solvarel.common.di.base.BaseComponent buildComponent() {
            return build();
        }

        public com.solvarel.about.di.AboutComponent build() {
            return new AboutComponentImpl(this);
        }
    }

    /**
     * This is created from a module instance rather than from a builder, and the module must not
     * be null.
     */
    private final class InviteComponentImpl implements com.solvarel.mgm.InviteComponent {
        private Provider<com.solvarel.mgm.invite.sms.search.ContactsSearcher> contactsSearcherProvider;
        private Provider<com.solvarel.mgm.invite.sms.search.ContactSearchListPolicy> contactSearchListPolicyProvider;
        private MembersInjector<ContactSearchLayout> contactSearchLayoutMembersInjector;
        private MembersInjector<InviteSocialBannerLayout> inviteSocialBannerLayoutMembersInjector;
        private final com.solvarel.mgm.InviteModule inviteModule;

        private InviteComponentImpl(com.solvarel.mgm.InviteModule inviteModule) {
            this.inviteModule = Preconditions.checkNotNull(inviteModule);
            initialize();
        }

        private void initialize() {
            // Neither provider is scoped, so nothing in this component caches the searcher or the
            // list policy between injections.
            contactsSearcherProvider = com.solvarel.mgm.InviteModule_ProvideContactsSearcherFactory.create(inviteModule);
            contactSearchListPolicyProvider =
                    com.solvarel.mgm.InviteModule_ProvideContactSearchListPolicyFactory.create(inviteModule);
            contactSearchLayoutMembersInjector = com.solvarel.mgm.invite.sms.search.ContactSearchLayout_MembersInjector
                    .create(contactsSearcherProvider, contactSearchListPolicyProvider);
            inviteSocialBannerLayoutMembersInjector = com.solvarel.mgm.invite.social.InviteSocialBannerLayout_MembersInjector
                    .create(AppComponentImpl.this.buildProviderProvider);
        }

        @Override
        public void inject(ContactSearchLayout layout) {
            contactSearchLayoutMembersInjector.injectMembers(layout);
        }

        @Override
        public void inject(InviteSocialBannerLayout layout) {
            inviteSocialBannerLayoutMembersInjector.injectMembers(layout);
        }
    }

    /**
     * This is created from a module instance, which must not be null. None of its providers are
     * cached by this component.
     */
    private final class AppIndexingComponentImpl implements com.solvarel.spotlight.AppIndexingComponent {
        private Provider<com.solvarel.spotlight.AppIndexingUpdater> appIndexingUpdaterProvider;
        private MembersInjector<AppIndexingUpdateService> appIndexingUpdateServiceMembersInjector;
        private Provider<com.solvarel.spotlight.SearchSuggestionsRepository> searchSuggestionsRepositoryProvider;
        private MembersInjector<SearchProvider> searchProviderMembersInjector;
        private final com.solvarel.spotlight.AppIndexingModule appIndexingModule;

        private AppIndexingComponentImpl(com.solvarel.spotlight.AppIndexingModule appIndexingModule) {
            this.appIndexingModule = Preconditions.checkNotNull(appIndexingModule);
            initialize();
        }

        private void initialize() {
            appIndexingUpdaterProvider =
                    com.solvarel.spotlight.AppIndexingModule_ProvideAppIndexingUpdaterFactory.create(appIndexingModule);
            appIndexingUpdateServiceMembersInjector =
                    com.solvarel.spotlight.AppIndexingUpdateService_MembersInjector.create(appIndexingUpdaterProvider);
            searchSuggestionsRepositoryProvider =
                    com.solvarel.spotlight.AppIndexingModule_ProvideSearchSuggestionsRepositoryFactory.create(
                            appIndexingModule);
            searchProviderMembersInjector =
                    com.solvarel.spotlight.SearchProvider_MembersInjector.create(searchSuggestionsRepositoryProvider);
        }

        /**
         * appIndexingUpdaterProvider is not scoped. Whether repeated calls return the same updater
         * depends on the module.
         */
        @Override
        public com.solvarel.spotlight.AppIndexingUpdater appIndexingUpdater() {
            return appIndexingUpdaterProvider.get();
        }

        @Override
        public void inject(AppIndexingUpdateService service) {
            appIndexingUpdateServiceMembersInjector.injectMembers(service);
        }

        @Override
        public void inject(SearchProvider provider) {
            searchProviderMembersInjector.injectMembers(provider);
        }
    }

    /**
     * This class is static because it creates the root component. No enclosing instance exists
     * yet.
     */
    private static final class AppComponentBuilder implements com.solvarel.di.AppComponent.Builder {
        private String environmentName;
        private EnvironmentConfigFlavour flavour;
        private com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig config;
        private com.solvarel.di.ApplicationModule applicationModule;
        private com.solvarel.encrypted.EncryptedDatabaseModule encryptedDatabaseModule;
        private com.solvarel.xmpp.di.XmppClientModule xmppClientModule;
        private com.solvarel.xmpp.di.XmppIqModule xmppIqModule;
        private com.solvarel.xmpp.di.EntityModule entityModule;
        private com.solvarel.di.ClientModule clientModule;
        private com.solvarel.di.ApiModule apiModule;
        private com.solvarel.network.di.NetworkModule networkModule;
        private com.solvarel.di.UserStateModule userStateModule;
        private com.solvarel.db.DatabaseModule databaseModule;
        private com.solvarel.identity.api.IdentityProvidesModule identityProvidesModule;
        private com.solvarel.db.ChatDbModule chatDbModule;
        private com.solvarel.db.OfficialAccountsDbModule officialAccountsDbModule;
        private com.solvarel.db.M4PreviewsDbModule m4PreviewsDbModule;
        private com.solvarel.db.OtherDbModule otherDbModule;
        private com.solvarel.m3.M3Module m3Module;
        private com.solvarel.db.ContactsDbModule contactsDbModule;
        private com.solvarel.di.PushTokenModule pushTokenModule;
        private com.solvarel.db.CallsDbModule callsDbModule;
        private com.solvarel.di.AnalyticsModule analyticsModule;
        private com.solvarel.events.di.EventsModule eventsModule;
        private com.solvarel.payment.PaymentProvidesModule paymentProvidesModule;
        private com.solvarel.partners.audio.AudioModule audioModule;
        private com.solvarel.mgm.MgmModule mgmModule;
        private com.solvarel.payment.order.OrderApiProvidesModule orderApiProvidesModule;
        private Application application;

        @Override
        public com.solvarel.di.AppComponent.Builder application(Application application) {
            return setApplication(application);
        }

        @Override
        public com.solvarel.di.AppComponent.Builder flavour(EnvironmentConfigFlavour flavour) {
            return setFlavour(flavour);
        }

        @Override
        public com.solvarel.di.AppComponent.Builder config(
                com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig config) {
            return setConfig(config);
        }

        @Override
        public com.solvarel.di.AppComponent.Builder environmentNameSetter(String environmentName) {
            return setEnvironmentName(environmentName);
        }

        @Override
        public com.solvarel.common.di.base.BaseComponent buildComponent() {
            return build();
        }

        /**
         * Modules that need no outside values are created here when unset. The four values passed
         * through the Builder methods are required. The modules are stored on the builder before
         * the checks run, so a failed build still leaves them set, and calling build() twice
         * yields two components that share these module instances.
         */
        @Override
        public com.solvarel.di.AppComponent build() {
            if (applicationModule == null) {
                applicationModule = new com.solvarel.di.ApplicationModule();
            }
            if (encryptedDatabaseModule == null) {
                encryptedDatabaseModule = new com.solvarel.encrypted.EncryptedDatabaseModule();
            }
            if (xmppClientModule == null) {
                xmppClientModule = new com.solvarel.xmpp.di.XmppClientModule();
            }
            if (xmppIqModule == null) {
                xmppIqModule = new com.solvarel.xmpp.di.XmppIqModule();
            }
            if (entityModule == null) {
                entityModule = new com.solvarel.xmpp.di.EntityModule();
            }
            if (clientModule == null) {
                clientModule = new com.solvarel.di.ClientModule();
            }
            if (apiModule == null) {
                apiModule = new com.solvarel.di.ApiModule();
            }
            if (networkModule == null) {
                networkModule = new com.solvarel.network.di.NetworkModule();
            }
            if (userStateModule == null) {
                userStateModule = new com.solvarel.di.UserStateModule();
            }
            if (databaseModule == null) {
                databaseModule = new com.solvarel.db.DatabaseModule();
            }
            if (identityProvidesModule == null) {
                identityProvidesModule = new com.solvarel.identity.api.IdentityProvidesModule();
            }
            if (chatDbModule == null) {
                chatDbModule = new com.solvarel.db.ChatDbModule();
            }
            if (officialAccountsDbModule == null) {
                officialAccountsDbModule = new com.solvarel.db.OfficialAccountsDbModule();
            }
            if (m4PreviewsDbModule == null) {
                m4PreviewsDbModule = new com.solvarel.db.M4PreviewsDbModule();
            }
            if (otherDbModule == null) {
                otherDbModule = new com.solvarel.db.OtherDbModule();
            }
            if (m3Module == null) {
                m3Module = new com.solvarel.m3.M3Module();
            }
            if (contactsDbModule == null) {
                contactsDbModule = new com.solvarel.db.ContactsDbModule();
            }
            if (pushTokenModule == null) {
                pushTokenModule = new com.solvarel.di.PushTokenModule();
            }
            if (callsDbModule == null) {
                callsDbModule = new com.solvarel.db.CallsDbModule();
            }
            if (analyticsModule == null) {
                analyticsModule = new com.solvarel.di.AnalyticsModule();
            }
            if (eventsModule == null) {
                eventsModule = new com.solvarel.events.di.EventsModule();
            }
            if (paymentProvidesModule == null) {
                paymentProvidesModule = new com.solvarel.payment.PaymentProvidesModule();
            }
            if (audioModule == null) {
                audioModule = new com.solvarel.partners.audio.AudioModule();
            }
            if (mgmModule == null) {
                mgmModule = new com.solvarel.mgm.MgmModule();
            }
            if (orderApiProvidesModule == null) {
                orderApiProvidesModule = new com.solvarel.payment.order.OrderApiProvidesModule();
            }
            // The checks run in this order, so when several values are missing the exception names
            // only the first one.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            // The message names the type java.lang.String rather than the environment name field,
            // so it reads the same as the channel id check in ChannelComponentBuilder.
            if (environmentName == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            if (flavour == null) {
                throw new IllegalStateException(EnvironmentConfigFlavour.class.getCanonicalName() + " must be set");
            }
            if (config == null) {
                throw new IllegalStateException(
                        com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig.class.getCanonicalName()
                                + " must be set");
            }
            return new AppComponentImpl(this);
        }

        /**
         * checkNotNull throws NullPointerException at set time. The IllegalStateException in
         * build() therefore only covers a setter that was never called.
         */
        public AppComponentBuilder setApplication(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public AppComponentBuilder setEnvironmentName(String environmentName) {
            this.environmentName = Preconditions.checkNotNull(environmentName);
            return this;
        }

        public AppComponentBuilder setFlavour(EnvironmentConfigFlavour flavour) {
            this.flavour = Preconditions.checkNotNull(flavour);
            return this;
        }

        public AppComponentBuilder setConfig(com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig config) {
            this.config = Preconditions.checkNotNull(config);
            return this;
        }
    }
}
