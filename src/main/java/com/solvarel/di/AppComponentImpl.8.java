package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import com.solvarel.about.AboutLayout;
import com.solvarel.about.AboutMembersInjector;
import com.solvarel.browser.BrowserMembersInjector;
import com.solvarel.browser.VeonBrowserFragment;
import com.solvarel.consents.settings.SettingsConsentsActivity;
import com.solvarel.encrypted.VeonEncryptedDatabase;
import com.solvarel.identity.usecases.UpdateUserApi;
import com.solvarel.sharing.synccontacts.SyncContactsView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component. It holds the app-wide providers. Each nested builder makes a new subcomponent
 * that reads those providers when it is built.
 */
public final class AppComponentImpl implements com.solvarel.di.AppComponent {
    private Provider<Application> application;
    private Provider<Context> context;

    private Provider<com.solvarel.common.model.EntitySource<?>> messageFactory;
    private Provider<com.solvarel.common.model.EntitySource<?>> channelFactory;
    private Provider<com.solvarel.common.model.EntitySource<?>> ioFactory;

    private Provider<com.solvarel.common.prefs.Prefs> preferences;

    private Provider<VeonEncryptedDatabase> encryptedDatabase;
    private Provider<com.solvarel.encrypted.passphrase.PassphraseProvider> encryptedKeyProvider;
    private Provider<com.solvarel.encrypted.crypto.CryptoProvider> cryptoProvider;
    private Provider<com.solvarel.identity.token.TokenManager> identityStore2;
    private Provider<UpdateUserApi> updateUserApi;

    private Provider<com.solvarel.analytics.core.AnalyticsService> analytics;
    private Provider<com.solvarel.navigation.NavigatorHolder> appConfig;

    private Provider<com.solvarel.repositories.AccountRepository> accountRepository;

    private Provider<com.solvarel.di.ChannelComponent.Builder> contentChannelBuilder;
    private Provider<com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder> chatDetailsChatBuilder;
    private Provider<com.solvarel.voip.call.CallComponent.Builder> voipCallBuilder;
    private Provider<com.solvarel.voip.preparation.PreparationComponent.Builder> voipPreparationBuilder;

    private Provider<com.solvarel.common.model.EntitySource<?>> componentBuilders;

    private final class HomeChatSubcomponentBuilder implements com.solvarel.home.chat.di.HomeChatSubcomponent.Builder {
        /**
         * No caching. Every getEntity() or build() call makes a fresh subcomponent and a fresh set
         * of scoped providers.
         */
        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.home.chat.di.HomeChatSubcomponent build() {
            return new HomeChatSubcomponentImpl(this);
        }
    }

    private final class ChatSearchComponentBuilder implements com.solvarel.chat.details.search.di.ChatSearchComponent.Builder {
        /**
         * Boxed so that null can mean "never set". build() relies on that to reject a builder
         * whose chatId() was never called.
         */
        private Long chatId;
        private String query;

        @Override
        public com.solvarel.chat.details.search.di.ChatSearchComponent.Builder chatId(long chatId) {
            return setChatId(chatId);
        }

        @Override
        public com.solvarel.chat.details.search.di.ChatSearchComponent.Builder query(String query) {
            return setQuery(query);
        }

        /**
         * Each call builds a new component, so two calls give two components with separate scoped
         * instances.
         */
        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        @Override
        public com.solvarel.chat.details.search.di.ChatSearchComponent build() {
            // A missing value fails here with IllegalStateException, for example "java.lang.Long
            // must be set", before any component is made. An empty query is accepted.
            if (chatId == null) {
                throw new IllegalStateException(Long.class.getCanonicalName() + " must be set");
            }
            if (query == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            return new ChatSearchComponentImpl(this);
        }

        public ChatSearchComponentBuilder setChatId(long chatId) {
            // The argument is an autoboxed primitive, so this check can never throw. Setting it
            // again replaces the earlier id.
            this.chatId = Preconditions.checkNotNull(chatId);
            return this;
        }

        public ChatSearchComponentBuilder setQuery(String query) {
            // A null query throws NullPointerException here, at the call, not later in build().
            this.query = Preconditions.checkNotNull(query);
            return this;
        }
    }

    private final class ChatDetailsSubcomponentBuilder implements com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder {
        private Long chatId;

        @Override
        public com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder chatId(long chatId) {
            return setChatId(chatId);
        }

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        @Override
        public com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent build() {
            // Same rule as the search builder: the chat id must be set before build, or this
            // throws IllegalStateException.
            if (chatId == null) {
                throw new IllegalStateException(Long.class.getCanonicalName() + " must be set");
            }
            return new ChatDetailsSubcomponentImpl(this);
        }

        public ChatDetailsSubcomponentBuilder setChatId(long chatId) {
            this.chatId = Preconditions.checkNotNull(chatId);
            return this;
        }
    }

    private final class PreparationComponentBuilder implements com.solvarel.voip.preparation.PreparationComponent.Builder {
        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.voip.preparation.PreparationComponent build() {
            return new PreparationComponentImpl(this);
        }
    }

    private final class ChannelsListComponentBuilder implements com.solvarel.content.channels.di.ChannelsListComponent.Builder {
        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.content.channels.di.ChannelsListComponent build() {
            return new ChannelsListComponentImpl(this);
        }
    }

    private final class AudioPartnersLayoutBuilder implements com.solvarel.partners.audio.AudioPartnersLayout.Builder {
        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        @Override
        public com.solvarel.partners.audio.AudioPartnersLayout build() {
            return new AudioPartnersLayoutImpl(this);
        }
    }

    private final class AboutComponentImpl implements com.solvarel.about.di.AboutComponent {
        private MembersInjector<AboutLayout> aboutInjector;

        private AboutComponentImpl(AboutComponentBuilder builder) {
            // Only checked when assertions are enabled. Without -ea a null builder gets through to
            // initialize.
            assert builder != null;
            initialize(builder);
        }

        private void initialize(AboutComponentBuilder builder) {
            // The outer fields are read once, here. Each provider must already be assigned in the
            // root component when this subcomponent is built, or the injector keeps the null.
            this.aboutInjector = AboutMembersInjector.create(
                AppComponentImpl.this.analytics, AppComponentImpl.this.identityApi, AppComponentImpl.this.xmppClient2,
                AppComponentImpl.this.providersProvider, AppComponentImpl.this.repositoryProvider);
        }

        @Override
        public void injectAboutLayout(AboutLayout aboutLayout) {
            aboutInjector.injectMembers(aboutLayout);
        }
    }

    private final class AboutComponentBuilder implements com.solvarel.about.di.AboutComponent.Builder {

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.about.di.AboutComponent build() {
            return new AboutComponentImpl(this);
        }
    }

    private final class MapFragmentBuilder implements com.solvarel.home.map.MapFragment.Builder {

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.home.map.MapFragment build() {
            return new MapFragmentImpl(this);
        }
    }

    private final class BrowserComponentImpl implements com.solvarel.browser.BrowserComponent {
        private MembersInjector<VeonBrowserFragment> membersInjector;

        private BrowserComponentImpl(BrowserComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(BrowserComponentBuilder builder) {
            // Analytics is the only dependency. The injector captures the root provider, so every
            // fragment gets whatever that provider returns.
            this.membersInjector = BrowserMembersInjector.create(AppComponentImpl.this.analytics);
        }

        @Override
        public void inject(VeonBrowserFragment veonBrowserFragment) {
            membersInjector.injectMembers(veonBrowserFragment);
        }

    }

    private final class BrowserComponentBuilder implements com.solvarel.browser.BrowserComponent.Builder {

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.browser.BrowserComponent build() {
            return new BrowserComponentImpl(this);
        }
    }

    /**
     * Each instance of this component has its own DoubleCheck caches. A second component made
     * through the builder gets a separate state, reducer and effects.
     */
    private final class UserProfileComponentImpl implements com.solvarel.userprofile.UserProfileComponent {
        private Provider<com.solvarel.userprofile.mvi.UserProfileStateImpl> stateImplProvider;
        private Provider<com.solvarel.userprofile.mvi.UserProfileState> stateProvider;
        private Provider<com.solvarel.userprofile.UserProfileViewModel> viewModelProvider;

        private Provider<com.solvarel.userprofile.domain.ProfileFetcherImpl> fetchProvider;
        private Provider<com.solvarel.userprofile.domain.ProfileFetcher> fetchFactoryProvider;
        private Provider<com.solvarel.userprofile.domain.UserMetaUpdateUseCase> updateProvider;
        private Provider<com.solvarel.userprofile.domain.UserMetaUpdater> updateFactoryProvider;
        private Provider<com.solvarel.home.chat.bl.usecases.UserProfileDetailsUseCase> userDetailsUseCaseProvider;
        private Provider<com.solvarel.home.chat.bl.usecases.UserProfileDetailsLoader> userDetailsUseCaseFactoryProvider;
        private Provider<com.solvarel.home.chat.bl.usecases.ChatUseCaseImpl> chatUseCaseProvider;
        private Provider<com.solvarel.home.chat.bl.usecases.ChatUseCase> chatUseCaseFactoryProvider;

        private Provider<com.solvarel.userprofile.mvi.UserProfileReducer> reducerProvider;
        private Provider<com.solvarel.userprofile.mvi.UserProfileEffects> effectsProvider;
        private MembersInjector<com.solvarel.userprofile.ui.UserProfileFragment> membersInjector;

        private UserProfileComponentImpl(UserProfileComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        /**
         * Order matters. Java passes the current field value into each factory, so every provider
         * has to be assigned before any factory that takes it is created.
         */
        private void initialize(UserProfileComponentBuilder builder) {
            stateImplProvider = com.solvarel.userprofile.mvi.UserProfileStateImplFactory.create(
                MembersInjectors.noOp(), appConfig, context);

            // DoubleCheck caches the first get() result with thread-safe lazy initialisation. All
            // consumers inside this component then share one state object.
            stateProvider = DoubleCheck.provider(stateImplProvider);
            viewModelProvider = DoubleCheck.provider(com.solvarel.userprofile.mvi.UserProfileViewModelFactory.create());

            fetchProvider = com.solvarel.userprofile.domain.ProfileFetcherImplFactory.create(context);
            fetchFactoryProvider = DoubleCheck.provider(fetchProvider);

            updateProvider = com.solvarel.userprofile.domain.UserMetaUpdateUseCaseFactory.create(context);
            updateFactoryProvider = DoubleCheck.provider(updateProvider);

            // the implementation providers are handed out as their interface types
            userDetailsUseCaseProvider = com.solvarel.home.chat.bl.usecases.UserProfileDetailsUseCaseFactory.create(context);
            // The raw cast works because of erasure and is not checked at runtime. If the
            // implementation stopped implementing the interface, the failure would only show as a
            // ClassCastException where get() is used. This provider is not memoised, so each get()
            // builds a new use case.
            userDetailsUseCaseFactoryProvider = (Provider) userDetailsUseCaseProvider;

            chatUseCaseProvider = com.solvarel.home.chat.bl.usecases.ChatUseCaseImplFactory.create(context);
            chatUseCaseFactoryProvider = (Provider) chatUseCaseProvider;

            // The reducer is cached, but it receives the unscoped use-case providers. Any fresh
            // instances it gets come from those providers, not from this cache.
            reducerProvider = DoubleCheck.provider(com.solvarel.userprofile.mvi.UserProfileReducerFactory.create(
                stateProvider, viewModelProvider,
                accountRepository, fetchFactoryProvider, updateFactoryProvider,
                userDetailsUseCaseFactoryProvider, chatUseCaseFactoryProvider, SchedulersFactory.create()));

            // noOp means the effects object gets no field injection after it is constructed. All
            // of its inputs come through the factory.
            effectsProvider = DoubleCheck.provider(com.solvarel.userprofile.mvi.UserProfileEffectsFactory.create(
                MembersInjectors.noOp(), reducerProvider));
            // Injects the fragment with the single cached effects instance plus the root navigator
            // holder.
            membersInjector = com.solvarel.userprofile.ui.UserProfileFragmentMembersInjector.create(effectsProvider, appConfig);
        }

        @Override
        public void inject(com.solvarel.userprofile.ui.UserProfileFragment userProfileFragment) {
            membersInjector.injectMembers(userProfileFragment);
        }

    }

    private final class UserProfileComponentBuilder implements com.solvarel.userprofile.UserProfileComponent.Builder {
        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.userprofile.UserProfileComponent build() {
            return new UserProfileComponentImpl(this);
        }
    }

    /**
     * Scoped per component instance. Building a new SyncContacts component resets the preferences
     * wrapper, reader and presenter.
     */
    private final class SyncContactsComponentImpl implements com.solvarel.sharing.synccontacts.SyncContactsComponent {
        private Provider<com.solvarel.sharing.synccontacts.SyncContactsPreferencesImpl> repositoryProvider;
        private Provider<com.solvarel.sharing.synccontacts.SyncContactsPreferences> repositoryFactoryProvider;

        private Provider<com.solvarel.sharing.synccontacts.ContactsReaderImpl> useCaseProvider;
        private Provider<com.solvarel.sharing.synccontacts.ContactsReader> useCaseFactoryProvider;

        private Provider<com.solvarel.home.chat.bl.usecases.ContactChatsUseCaseImpl> chatUseCaseProvider;
        private Provider<com.solvarel.home.chat.bl.usecases.ContactChatsUseCase> chatUseCaseFactoryProvider;

        private Provider<com.solvarel.sharing.synccontacts.SyncContactsInteractor> presenterProvider;
        private Provider<com.solvarel.sharing.synccontacts.SyncContactsPresenter> presenterFactoryProvider;
        private MembersInjector<SyncContactsView> membersInjector;

        private SyncContactsComponentImpl(SyncContactsComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(SyncContactsComponentBuilder builder) {
            // Uses a provider from the root component. It must be set there before this component
            // is built.
            repositoryProvider = com.solvarel.sharing.synccontacts.SyncContactsPreferencesImplFactory.create(
                AppComponentImpl.this.reactivePreferences);
            repositoryFactoryProvider = DoubleCheck.provider(repositoryProvider);

            useCaseProvider = com.solvarel.sharing.synccontacts.ContactsReaderImplFactory.create(context);
            useCaseFactoryProvider = DoubleCheck.provider(useCaseProvider);

            chatUseCaseProvider = com.solvarel.home.chat.bl.usecases.ContactChatsUseCaseImplFactory.create(context);
            // The double cast through the raw type is needed because Provider<Impl> is not a
            // subtype of Provider<Interface>. Without memoisation, each get() creates a new chat
            // use case.
            chatUseCaseFactoryProvider = (Provider<com.solvarel.home.chat.bl.usecases.ContactChatsUseCase>) (Provider) chatUseCaseProvider;

            // Every view injected by this component shares this single cached interactor.
            presenterProvider = DoubleCheck.provider(com.solvarel.sharing.synccontacts.SyncContactsInteractorFactory.create(
                repositoryFactoryProvider, useCaseFactoryProvider,
                chatUseCaseFactoryProvider, SchedulersFactory.create()));

            // The presenter is cached as well, so repeated inject calls on different views hand
            // out the same presenter.
            presenterFactoryProvider = DoubleCheck.provider(com.solvarel.sharing.synccontacts.SyncContactsPresenterFactory.create(
                MembersInjectors.noOp(), presenterProvider));
            membersInjector = com.solvarel.sharing.synccontacts.SyncContactsViewMembersInjector.create(presenterFactoryProvider);
        }

        @Override
        public void inject(SyncContactsView syncContactsView) {
            membersInjector.injectMembers(syncContactsView);
        }
    }

    private final class SyncContactsComponentBuilder implements com.solvarel.sharing.synccontacts.SyncContactsComponent.Builder {

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.sharing.synccontacts.SyncContactsComponent build() {
            return new SyncContactsComponentImpl(this);
        }
    }

    /**
     * The interactor is scoped here but the presenter is not. See the presenter provider below.
     */
    private final class SettingsConsentsComponentImpl implements com.solvarel.consents.settings.SettingsConsentsComponent {
        private Provider<com.solvarel.consents.settings.SettingsConsentsRouterImpl> storeProvider;
        private Provider<com.solvarel.consents.settings.SettingsConsentsRouter> storeFactoryProvider;
        private Provider<com.solvarel.consents.settings.ConsentDefaults> defaultsProvider;

        private Provider<com.solvarel.launch.providers.LaunchSettingsProvider> settingsRepositoryProvider;
        private Provider<com.solvarel.launch.usecases.ConsentsUseCase> settingsUseCaseProvider;

        private Provider<com.solvarel.consents.settings.SettingsConsentsInteractor> presenterProvider;
        private Provider<com.solvarel.consents.settings.SettingsConsentsPresenter> presenterFactoryProvider;
        private MembersInjector<SettingsConsentsActivity> membersInjector;

        private SettingsConsentsComponentImpl(SettingsConsentsComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(SettingsConsentsComponentBuilder builder) {
            storeProvider = com.solvarel.consents.settings.SettingsConsentsRouterImplFactory.create(
                MembersInjectors.noOp(), appConfig, context);
            storeFactoryProvider = DoubleCheck.provider(storeProvider);

            // The defaults have no dependencies and are cached, so one instance serves the whole
            // component.
            defaultsProvider = DoubleCheck.provider(com.solvarel.consents.settings.ConsentDefaultsFactory.create());

            settingsRepositoryProvider = com.solvarel.launch.providers.LaunchSettingsProviderFactory.create(preferences);
            // Settings repository and use case are unscoped. A new pair is made each time the
            // interactor factory asks for one.
            settingsUseCaseProvider = com.solvarel.launch.usecases.ConsentsUseCaseFactory.create(
                consents, settingsRepositoryProvider, identityRepository);

            presenterProvider = DoubleCheck.provider(com.solvarel.consents.settings.SettingsConsentsInteractorFactory.create(
                consents, storeFactoryProvider, defaultsProvider,
                settingsUseCaseProvider, SchedulersFactory.create()));

            // Not wrapped in DoubleCheck. Each get(), and so each injected activity, receives a
            // new presenter, but all of them share the one cached interactor.
            presenterFactoryProvider = com.solvarel.consents.settings.SettingsConsentsPresenterFactory.create(
                MembersInjectors.noOp(), presenterProvider);
            membersInjector = com.solvarel.consents.settings.SettingsConsentsActivityMembersInjector.create(
                presenterFactoryProvider, appConfig);
        }

        @Override
        public void inject(SettingsConsentsActivity settingsConsentsActivity) {
            membersInjector.injectMembers(settingsConsentsActivity);
        }

    }

    private final class SettingsConsentsComponentBuilder implements com.solvarel.consents.settings.SettingsConsentsComponent.Builder {

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.consents.settings.SettingsConsentsComponent build() {
            return new SettingsConsentsComponentImpl(this);
        }
    }

    /**
     * Nothing in this component is cached. Every injection builds a new router, interactor and
     * presenter chain.
     */
    private final class SettingsComponentImpl implements com.solvarel.settings.di.SettingsComponent {
        private Provider<com.solvarel.consents.settings.SettingsRouter> presenterProvider;
        private Provider<com.solvarel.settings.SettingsInteractor> settingsMediaProvider;
        private Provider<com.solvarel.settings.SettingsPresenter> useCaseFactoryProvider;
        private MembersInjector<com.solvarel.settings.SettingsView> membersInjector;

        private SettingsComponentImpl(SettingsComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(SettingsComponentBuilder builder) {
            // The field names do not match the types: this one holds the router, not a presenter.
            // Go by the declared types when wiring.
            presenterProvider = com.solvarel.settings.SettingsRouterFactory.create(MembersInjectors.noOp(), appConfig, context);
            settingsMediaProvider = com.solvarel.settings.SettingsInteractorFactory.create(
                identityApi, presenterProvider, SchedulersFactory.create());
            useCaseFactoryProvider = com.solvarel.settings.SettingsPresenterFactory.create(
                MembersInjectors.noOp(), settingsMediaProvider);
            membersInjector = com.solvarel.settings.SettingsViewMembersInjector.create(useCaseFactoryProvider, appConfig);
        }

        @Override
        public void injectSettings(com.solvarel.settings.SettingsView settings) {
            membersInjector.injectMembers(settings);
        }

    }

    private final class SettingsComponentBuilder implements com.solvarel.settings.di.SettingsComponent.Builder {

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.settings.di.SettingsComponent build() {
            return new SettingsComponentImpl(this);
        }
    }

    /**
     * Navigators, sources and presenter are cached per component instance. The interactor provider
     * is not cached.
     */
    private final class SearchComponentImpl implements com.solvarel.search.di.SearchComponent {

        private Provider<com.solvarel.search.bl.SearchRouterImpl> repositoryProvider;
        private Provider<com.solvarel.search.bl.SearchRouter> repositoryFactoryProvider;

        private Provider<com.solvarel.repositories.SearchRepository> searchRepositoryProvider;
        private Provider<com.solvarel.search.sources.ContactsSearchSource> searchAdapterProvider;
        private Provider<com.solvarel.search.sources.ChatsSearchSource> searchAdapterFactoryProvider;

        private Provider<com.solvarel.voip.navigation.CallNavigatorImpl> voipProvider;
        private Provider<com.solvarel.voip.navigation.CallNavigator> voipFactoryProvider;

        private Provider<com.solvarel.home.chat.bl.ChatNavigatorImpl> chatProvider;
        private Provider<com.solvarel.home.chat.bl.ChatNavigator> chatFactoryProvider;

        private Provider<com.solvarel.search.bl.SearchInteractor> searchUseCaseProvider;
        private Provider<com.solvarel.search.bl.SearchPresenter> searchPresenterProvider;
        private MembersInjector<com.solvarel.search.SearchView> searchMembersInjector;
        private MembersInjector<com.solvarel.search.adapter.injectors.ConnectedContactLayout> adapterMembersInjector;

        private SearchComponentImpl(SearchComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(SearchComponentBuilder builder) {
            repositoryProvider = com.solvarel.search.bl.SearchRouterImplFactory.create(MembersInjectors.noOp(), appConfig, context);
            repositoryFactoryProvider = DoubleCheck.provider(repositoryProvider);

            // The root repository provider is shared as is. Both search sources get the same
            // provider, and so whatever scoping the root gives it.
            searchRepositoryProvider = searchRepository;
            // Contacts and chats sources are separate cached instances built from the same
            // repository provider.
            searchAdapterProvider = DoubleCheck.provider(com.solvarel.search.sources.ContactsSearchSourceFactory.create(
                MembersInjectors.noOp(), searchRepositoryProvider));
            searchAdapterFactoryProvider = DoubleCheck.provider(com.solvarel.search.sources.ChatsSearchSourceFactory.create(
                MembersInjectors.noOp(), searchRepositoryProvider));

            voipProvider = com.solvarel.voip.navigation.CallNavigatorImplFactory.create(MembersInjectors.noOp(), appConfig, context);
            voipFactoryProvider = DoubleCheck.provider(voipProvider);

            chatProvider = com.solvarel.home.chat.bl.ChatNavigatorImplFactory.create(MembersInjectors.noOp(), appConfig, context);
            chatFactoryProvider = DoubleCheck.provider(chatProvider);

            // Scheduler factory comes first in this argument list, unlike the other interactors in
            // this class. Keep the order when editing, since the factory's parameters are
            // positional.
            searchUseCaseProvider = com.solvarel.search.bl.SearchInteractorFactory.create(SchedulersFactory.create(),
                repositoryFactoryProvider, searchAdapterProvider,
                searchAdapterFactoryProvider, accountRepository, contentProvider,
                voipFactoryProvider, chatFactoryProvider, analytics);
            // The presenter is cached, so every SearchView injected by this component shares one
            // presenter.
            searchPresenterProvider = DoubleCheck.provider(com.solvarel.search.bl.SearchPresenterFactory.create(
                MembersInjectors.noOp(), context, searchUseCaseProvider));
            searchMembersInjector = com.solvarel.search.SearchViewMembersInjector.create(appConfig, searchPresenterProvider);
            // Contact rows are injected separately from the search view, with only the one
            // dependency passed here.
            adapterMembersInjector = com.solvarel.search.adapter.items.ConnectedContactLayoutMembersInjector.create(firebaseMessaging);
        }

        @Override
        public void inject(com.solvarel.search.SearchView searchView) {
            searchMembersInjector.injectMembers(searchView);
        }

        @Override
        public void inject(com.solvarel.search.adapter.injectors.ConnectedContactLayout connectedContactLayout) {
            adapterMembersInjector.injectMembers(connectedContactLayout);
        }
    }

    private final class SearchComponentBuilder implements com.solvarel.search.di.SearchComponent.Builder {

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.search.di.SearchComponent build() {
            return new SearchComponentImpl(this);
        }
    }
}
