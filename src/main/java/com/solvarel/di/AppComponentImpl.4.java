package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.solvarel.db.VeonDatabase;
import com.solvarel.identity.usecases.DeleteUserApi;
import com.solvarel.identity.usecases.LogoutApi;
import com.solvarel.identity.usecases.RefreshTokenApi;
import com.solvarel.identity.usecases.UpdateUserApi;
import com.solvarel.vcard.LoadVCardUseCase;
import com.jaldatro.veon.sdk.retrofit.TokenManagementApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Providers are cast through the raw Provider type to reach interface or ScreenComponentBuilder<?>
 * types, and those casts are unchecked. This silences the resulting warnings for the whole class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponentImpl implements AppComponent {
  private Provider<com.jaldatro.veon.sdk.storage.keyvalue.KeyValueStore> keyValueStore;

  private Provider<okhttp3.HttpUrl> baseUrl;

  private Provider<Converter.Factory> converterFactory;

  private Provider<RxJava2CallAdapterFactory> rxJava2AdapterProvider;

  private Provider<RxJavaCallAdapterFactory> rxJava1AdapterProvider;

  private Provider<Long> keepAliveTimeoutProvider;

  private Provider<Long> connectTimeout;

  private Provider<okhttp3.Interceptor> baseInterceptor;

  private Provider<HttpLoggingInterceptor> httpLoggingInterceptor;

  private Provider<TokenManagementApi> tokenManagementApi;

  private Provider<com.jaldatro.veon.sdk.retrofit.TokenRefreshAuthenticator> tokenRefreshAuthenticator;

  private Provider<okhttp3.Authenticator> authenticator;

  private Provider<com.solvarel.common.security.CertificatePinnerConfig> certificatePinnerConfig;

  private Provider<com.solvarel.xmpp.providers.MessagingProvider> messagingProvider;

  private Provider<com.solvarel.xmpp.MessageIdGenerator> messageIdGenerator;

  private Provider<Application> application;

  private Provider<com.solvarel.identity.usecases.UpdateUserUseCase> updateUserUseCase;

  private Provider<LogoutApi> logoutApi;

  private Provider<com.solvarel.identity.usecases.LogoutUseCaseImpl> logoutUseCaseImpl;

  private Provider<com.solvarel.identity.usecases.LogoutUseCase> logoutUseCase;

  private Provider<DeleteUserApi> deleteUserApi;

  private Provider<com.solvarel.identity.usecases.DeleteUserUseCaseImpl> deleteUserUseCaseImpl;

  private Provider<com.solvarel.identity.usecases.DeleteUserUseCase> deleteUserUseCase;

  private Provider<com.solvarel.db.chat.dao.ConversationDao> chatDao;

  private Provider<com.solvarel.repositories.CwsConversationRepository> chatRepository;

  private Provider<com.solvarel.db.multimedia.dao.BaseDao> contentDao;

  private Provider<com.solvarel.db.m4.dao.M4PreviewsDao> m4PreviewsDao;

  private Provider<com.solvarel.db.keyvalue.KeyValueDao> keyValueDao;

  private Provider<com.google.gson.Gson> gson;

  private Provider<com.solvarel.common.response.ParserProvider> parserProvider;

  private Provider<com.solvarel.content.repositories.M4PreviewRepositoryImpl> m4PreviewRepositoryImpl;

  private Provider<com.solvarel.content.repositories.M4PreviewsRepository> m4PreviewsRepository;

  private Provider<com.solvarel.content.usecases.RetrieveFollowingStateUseCase>
      retrieveFollowingStateUseCase;

  private Provider<com.solvarel.content.repositories.OfficialAccountsRepositoryImpl>
      officialAccountsRepositoryImpl;

  private Provider<com.solvarel.content.repositories.OfficialAccountsRepository>
      officialAccountsRepository;

  private Provider<com.solvarel.db.contacts.dao.ContactsDao> contactsDao;

  private Provider<com.solvarel.db.vcard.JidSeqDao> jidSeqDao;

  private Provider<LoadVCardUseCase> loadVCardUseCase;

  private Provider<com.solvarel.contacts.LoadContactNameUseCase> loadContactNameUseCase;

  private Provider<com.solvarel.chat.details.support.mvi.ChatInfoProvider> chatInfoProvider;

  private Provider<SQLiteDatabase> sqliteDatabase;

  private Provider<com.solvarel.repositories.ChannelRepositoryImpl> channelRepositoryImpl;

  private Provider<com.jaldatro.veon.sdk.retrofit.AuthTokenInterceptor> authTokenInterceptor;

  private Provider<okhttp3.Interceptor> tokenInterceptor;

  private Provider<com.jaldatro.veon.sdk.retrofit.AppInstallationInterceptor>
      appInstallationInterceptor;

  private Provider<okhttp3.Interceptor> installationInterceptor;

  private Provider<com.jaldatro.veon.sdk.retrofit.AcceptLanguageInterceptor>
      acceptLanguageInterceptor;

  private Provider<okhttp3.Interceptor> languageInterceptor;

  private Provider<com.jaldatro.veon.sdk.retrofit.interceptors.UserAgentInterceptor>
      userAgentInterceptor;

  private Provider<okhttp3.Interceptor> userAgentHeaderInterceptor;

  private Provider<okhttp3.Interceptor> networkInterceptor;

  private Provider<okhttp3.OkHttpClient> okHttpClient;

  private Provider<Retrofit> retrofit;

  private Provider<com.solvarel.navigation.NavigatorHolder> navigatorHolder;

  private Provider<com.solvarel.notifications.NotificationBlocker> notificationBlocker;

  private Provider<com.solvarel.firebase.abtesting.ContactActionsVisibility> contactActionsVisibility;

  private Provider<com.solvarel.content.factories.MgmOfferRepository> mgmOfferRepository;

  private Provider<com.solvarel.identity.UserStateRepositoryImpl> userStateRepositoryImpl;

  private Provider<com.solvarel.identity.UserStateRepository> userStateRepository;

  private Provider<VeonDatabase> veonDatabase;

  private Provider<com.solvarel.logout.DatabaseCleaner> databaseCleaner;

  private Provider<RefreshTokenApi> refreshTokenApi;

  private Provider<com.solvarel.identity.usecases.RefreshTokenUseCaseImpl> refreshTokenUseCaseImpl;

  private Provider<com.solvarel.identity.usecases.RefreshTokenUseCase> refreshTokenUseCase;

  private Provider<com.solvarel.identity.token.TokenServiceImpl> tokenServiceImpl;

  private Provider<com.solvarel.identity.token.TokenService> tokenService;

  private Provider<UpdateUserApi> updateUserApi;

  private Provider<com.solvarel.identity.usecases.UpdateUserUseCaseImpl> updateUserUseCaseImpl;

  private Provider<Context> context;

  // Each screen has two fields: a typed builder provider and the same object cast to
  // ScreenComponentBuilder<?>. Both must refer to the same provider.
  private Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>> allCollectionsFactory;

  private Provider<com.solvarel.content.collections.details.di.ContentCollectionDetailsComponent.Builder>
      collectionDetailsProvider;

  private Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>> collectionDetailsFactory;

  private Provider<com.solvarel.content.content.di.ContentComponent.Builder> contentDetailsProvider;

  private Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>> contentDetailsFactory;

  private Provider<com.solvarel.content.content.offer.ContentOfferComponent.Builder> offerProvider;

  private Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>> offerFactory;

  private Provider<com.solvarel.content.content.story.di.StoryComponent.Builder> storyProvider;

  private Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>> storyFactory;

  private Provider<com.solvarel.delete.DeleteModule.Builder> deleteAccountProvider;

  private Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>> deleteAccountFactory;

  private Provider<com.solvarel.di.ProfileEditComponent.Builder> profileEditProvider;

  private Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>> profileEditFactory;

  private Provider<com.solvarel.email.component.EmailFlowComponent.Builder> emailProvider;

  private Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>> emailFactory;

  /** Wires the HTTP stack, identity use cases, local storage and the screen component builders. */
  private void initRepositories(AppComponentBuilder builder) {
    // This API is built first, and it gets no authenticator and no token interceptor.
    // tokenRefreshAuthenticator needs this API, okHttpClient needs the authenticator, and retrofit
    // needs okHttpClient, so taking this API from retrofit would close a dependency cycle. Apart
    // from the shared timeouts and converters, it gets only the base and logging interceptors, not
    // the token, installation, language or user-agent ones.
    tokenManagementApi =
        DoubleCheck.provider(
            com.solvarel.di.TokenManagementApiFactory.create(
                builder.networkModule,
                keepAliveTimeoutProvider,
                connectTimeout,
                baseInterceptor,
                httpLoggingInterceptor,
                baseUrl,
                converterFactory,
                rxJava2AdapterProvider,
                rxJava1AdapterProvider));

    // identityRepository, tokenRepository, keyValueStore, context, baseUrl, the timeouts, the
    // adapters and the other fields read but not written in this method must be set before it
    // runs. Each one is captured by value the moment it is passed.
    tokenRefreshAuthenticator =
        com.jaldatro.veon.sdk.retrofit.TokenRefreshAuthenticatorFactory.create(
            identityRepository, tokenRepository, tokenManagementApi);

    // The authenticator factory is unscoped and builds a new instance on every get(). DoubleCheck
    // builds it lazily on the first get() under a lock and then always returns that same instance.
    // The interceptor pairs below follow the same pattern.
    authenticator = DoubleCheck.provider(tokenRefreshAuthenticator);

    authTokenInterceptor =
        com.jaldatro.veon.sdk.retrofit.AuthTokenInterceptorFactory.create(tokenRepository);

    tokenInterceptor = DoubleCheck.provider(authTokenInterceptor);

    appInstallationInterceptor =
        com.jaldatro.veon.sdk.retrofit.AppInstallationInterceptorFactory.create(keyValueStore);

    installationInterceptor = DoubleCheck.provider(appInstallationInterceptor);

    acceptLanguageInterceptor =
        com.jaldatro.veon.sdk.retrofit.AcceptLanguageInterceptorFactory.create(context);

    languageInterceptor = DoubleCheck.provider(acceptLanguageInterceptor);

    userAgentInterceptor =
        com.jaldatro.veon.sdk.retrofit.interceptors.UserAgentInterceptorFactory.create(context);

    userAgentHeaderInterceptor = DoubleCheck.provider(userAgentInterceptor);

    networkInterceptor =
        DoubleCheck.provider(
            com.solvarel.network.interceptor.NetworkInterceptorFactory.create(
                builder.interceptorModule));

    // Every provider passed to a create call must already be assigned at that point. Java passes
    // the field's current value, so moving an assignment below its first use hands the factory a
    // null provider, and a later assignment does not repair it.
    okHttpClient =
        DoubleCheck.provider(
            com.solvarel.di.OkHttpClientFactory.create(
                builder.okHttpModule,
                keepAliveTimeoutProvider,
                connectTimeout,
                authenticator,
                tokenInterceptor,
                installationInterceptor,
                baseInterceptor,
                languageInterceptor,
                userAgentHeaderInterceptor,
                networkInterceptor,
                httpLoggingInterceptor,
                certificatePinnerConfig));

    // retrofit shares baseUrl, the converter factory and both RxJava call adapters with
    // tokenManagementApi. Only the HTTP client differs between the two.
    retrofit =
        DoubleCheck.provider(
            com.solvarel.di.RetrofitFactory.create(
                builder.networkModule,
                baseUrl,
                converterFactory,
                rxJava2AdapterProvider,
                rxJava1AdapterProvider,
                okHttpClient));

    navigatorHolder = DoubleCheck.provider(com.solvarel.di.NavigatorHolderFactory.create());

    notificationBlocker =
        DoubleCheck.provider(com.solvarel.notifications.NotificationBlockerFactory.create());

    contactActionsVisibility =
        DoubleCheck.provider(com.solvarel.firebase.abtesting.ContactActionsVisibilityFactory.create());

    mgmOfferRepository = DoubleCheck.provider(com.solvarel.content.mgm.MgmOfferRepositoryFactory.create());

    // Like the other consumers below, this one takes a fresh ComputationSchedulerFactory.create()
    // result at each call site rather than a shared field.
    userStateRepositoryImpl =
        DoubleCheck.provider(
            com.solvarel.di.UserStateRepositoryImplFactory.create(
                builder.identityModule,
                identityRepository,
                tokenRepository,
                com.solvarel.di.ComputationSchedulerFactory.create()));

    // UserStateRepositoryFactory receives the scoped userStateRepositoryImpl, so the interface and
    // the implementation resolve to one object.
    userStateRepository =
        DoubleCheck.provider(
            com.solvarel.di.UserStateRepositoryFactory.create(
                builder.identityModule, userStateRepositoryImpl));

    veonDatabase =
        DoubleCheck.provider(
            com.solvarel.db.VeonDatabaseFactory.create(builder.databaseModule, context));

    // This provider is unscoped, so each get() yields a new cleaner, while all of them share the
    // single veonDatabase instance.
    databaseCleaner = com.solvarel.logout.DatabaseCleanerFactory.create(veonDatabase, encryptedDatabase);

    // This and every identity API below are created from the single retrofit. Their calls
    // therefore go through okHttpClient with the authenticator and all its interceptors, unlike
    // tokenManagementApi.
    refreshTokenApi =
        DoubleCheck.provider(
            com.solvarel.identity.api.RefreshTokenApiFactory.create(builder.identityApiModule, retrofit));

    // This provider is unscoped, so each get() of refreshTokenUseCase builds a fresh
    // RefreshTokenUseCaseImpl. The same holds for the update, logout and delete user use cases
    // further down.
    refreshTokenUseCaseImpl =
        com.solvarel.identity.usecases.RefreshTokenUseCaseImplFactory.create(
            refreshTokenApi, tokenRepository, com.solvarel.di.IoSchedulerV1Factory.create());

    // Provider is invariant in its type argument, so a provider of the implementation cannot be
    // assigned to a provider of the interface without going through the raw type. Because of
    // erasure there is no runtime check here.
    refreshTokenUseCase =
        (Provider<com.solvarel.identity.usecases.RefreshTokenUseCase>) (Provider) refreshTokenUseCaseImpl;

    tokenServiceImpl =
        com.solvarel.identity.token.TokenServiceImplFactory.create(tokenRepository, refreshTokenUseCase);

    // tokenServiceImpl is unscoped, so only this DoubleCheck wrapper guarantees that one
    // TokenService is shared.
    tokenService = DoubleCheck.provider(tokenServiceImpl);

    updateUserApi =
        DoubleCheck.provider(
            com.solvarel.identity.api.UpdateUserApiFactory.create(builder.identityApiModule, retrofit));

    updateUserUseCaseImpl =
        com.solvarel.identity.usecases.UpdateUserUseCaseImplFactory.create(
            updateUserApi, identityRepository);

    updateUserUseCase =
        (Provider<com.solvarel.identity.usecases.UpdateUserUseCase>) (Provider) updateUserUseCaseImpl;

    logoutApi =
        DoubleCheck.provider(
            com.solvarel.identity.api.LogoutApiFactory.create(builder.identityApiModule, retrofit));

    logoutUseCaseImpl =
        com.solvarel.identity.usecases.LogoutUseCaseImplFactory.create(
            logoutApi, tokenRepository, encryptedDatabase);

    logoutUseCase =
        (Provider<com.solvarel.identity.usecases.LogoutUseCase>) (Provider) logoutUseCaseImpl;

    deleteUserApi =
        DoubleCheck.provider(
            com.solvarel.identity.api.DeleteUserApiFactory.create(builder.identityApiModule, retrofit));

    deleteUserUseCaseImpl =
        com.solvarel.identity.usecases.DeleteUserUseCaseImplFactory.create(
            deleteUserApi, identityRepository, tokenRepository);

    deleteUserUseCase =
        (Provider<com.solvarel.identity.usecases.DeleteUserUseCase>) (Provider) deleteUserUseCaseImpl;

    chatDao =
        DoubleCheck.provider(
            com.solvarel.db.ConversationDaoFactory.create(builder.chatDatabaseModule, veonDatabase));

    chatRepository =
        DoubleCheck.provider(com.solvarel.repositories.CwsConversationRepositoryFactory.create(chatDao));

    contentDao =
        DoubleCheck.provider(
            com.solvarel.db.BaseDaoFactory.create(builder.contentDatabaseModule, veonDatabase));

    m4PreviewsDao =
        DoubleCheck.provider(
            com.solvarel.db.M4PreviewsDaoFactory.create(builder.previewsDatabaseModule, veonDatabase));

    keyValueDao =
        DoubleCheck.provider(
            com.solvarel.db.KeyValueDaoFactory.create(builder.keyValueDatabaseModule, veonDatabase));

    // parserProvider is created after gson because it receives the gson provider.
    gson = DoubleCheck.provider(com.solvarel.di.GsonFactory.create(builder.m3Module));

    parserProvider =
        DoubleCheck.provider(com.solvarel.m3.ParserProviderFactory.create(builder.m3Module, gson));

    m4PreviewRepositoryImpl =
        com.solvarel.content.repositories.M4PreviewRepositoryImplFactory.create(
            m4PreviewsDao, keyValueDao, com.solvarel.di.ComputationSchedulerFactory.create(), parserProvider);

    m4PreviewsRepository = DoubleCheck.provider(m4PreviewRepositoryImpl);

    retrieveFollowingStateUseCase =
        DoubleCheck.provider(
            com.solvarel.content.usecases.RetrieveFollowingStateUseCaseFactory.create());

    officialAccountsRepositoryImpl =
        com.solvarel.content.repositories.OfficialAccountsRepositoryImplFactory.create(
            contentDao,
            m4PreviewsDao,
            m4PreviewsRepository,
            retrieveFollowingStateUseCase,
            parserProvider,
            com.solvarel.di.ComputationSchedulerFactory.create());

    // The implementation is unscoped; this wrapper gives chatInfoProvider and all other users one
    // shared official-accounts repository.
    officialAccountsRepository = DoubleCheck.provider(officialAccountsRepositoryImpl);

    contactsDao =
        DoubleCheck.provider(
            com.solvarel.db.ContactsDaoFactory.create(builder.contactsDatabaseModule, veonDatabase));

    // jidSeqDao comes from the same contactsDatabaseModule and veonDatabase as contactsDao.
    jidSeqDao =
        DoubleCheck.provider(
            com.solvarel.db.JidSeqDaoFactory.create(builder.contactsDatabaseModule, veonDatabase));

    loadVCardUseCase =
        DoubleCheck.provider(
            com.solvarel.vcard.LoadVCardUseCaseFactory.create(
                jidSeqDao,
                messagingProvider,
                messageIdGenerator,
                xmppConnectionFactory,
                smackConnectionFactory,
                com.solvarel.di.ComputationSchedulerFactory.create()));

    // This provider is unscoped, so each get() builds a new LoadContactNameUseCase. All of them
    // share the single contactsDao and loadVCardUseCase.
    loadContactNameUseCase =
        com.solvarel.contacts.LoadContactNameUseCaseFactory.create(
            contactsDao, loadVCardUseCase, com.solvarel.di.ComputationSchedulerFactory.create());

    // This provider is unscoped, so each get() builds a new ChatInfoProvider over the shared
    // repositories and use case.
    chatInfoProvider =
        com.solvarel.chat.details.support.mvi.ChatInfoProviderFactory.create(
            chatRepository,
            officialAccountsRepository,
            loadContactNameUseCase,
            com.solvarel.di.ComputationSchedulerFactory.create());

    // This is a second database handle, built from context alone and separate from veonDatabase.
    // In this method only channelRepositoryImpl uses it.
    sqliteDatabase = DoubleCheck.provider(com.solvarel.di.SQLiteDatabaseFactory.create(context));

    channelRepositoryImpl =
        DoubleCheck.provider(
            com.solvarel.repositories.ChannelRepositoryImplFactory.create(
                sqliteDatabase, com.solvarel.di.ComputationSchedulerFactory.create()));

    // The raw cast lets the scoped implementation provider serve as the interface provider. Both
    // names therefore return the same single instance.
    channelRepository =
        (Provider<com.solvarel.content.repositories.channels.ChannelRepository>) (Provider)
            channelRepositoryImpl;

    // Each get() returns a new builder, and these screen providers are never wrapped in
    // DoubleCheck. Two callers therefore never share one builder instance. The same holds for
    // every screen builder below.
    aboutProvider =
        new Factory<com.solvarel.about.di.AboutComponent.Builder>() {
          @Override
          public com.solvarel.about.di.AboutComponent.Builder get() {
            return new AboutComponentBuilder();
          }
        };
    // The raw cast widens the provider to ScreenComponentBuilder<?>. Because of erasure nothing is
    // checked here. A builder whose type is not a ScreenComponentBuilder would fail only where a
    // caller uses the value returned by get().
    aboutFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider) aboutProvider;

    audioProvider =
        new Factory<com.solvarel.partners.audio.AudioComponent.Builder>() {
          @Override
          public com.solvarel.partners.audio.AudioComponent.Builder get() {
            return new AudioComponentBuilder();
          }
        };
    audioFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider) audioProvider;

    channelProvider =
        new Factory<com.solvarel.di.ChannelComponent.Builder>() {
          @Override
          public com.solvarel.di.ChannelComponent.Builder get() {
            return new ChannelComponentBuilder();
          }
        };
    channelFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider) channelProvider;

    channelsProvider =
        new Factory<com.solvarel.content.channels.di.ChannelsComponent.Builder>() {
          @Override
          public com.solvarel.content.channels.di.ChannelsComponent.Builder get() {
            return new ChannelsComponentBuilder();
          }
        };
    channelsFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider) channelsProvider;

    voipProvider =
        new Factory<com.solvarel.di.VoipComponent.Builder>() {
          @Override
          public com.solvarel.di.VoipComponent.Builder get() {
            return new VoipComponentBuilder();
          }
        };
    voipFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider) voipProvider;

    callPreparationProvider =
        new Factory<com.solvarel.voip.preparation.CallPreparationComponent.Builder>() {
          @Override
          public com.solvarel.voip.preparation.CallPreparationComponent.Builder get() {
            return new CallPreparationComponentBuilder();
          }
        };
    callPreparationFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider)
            callPreparationProvider;

    chatDetailsProvider =
        new Factory<com.solvarel.chat.details.chat.di.ChatDetailsComponent.Builder>() {
          @Override
          public com.solvarel.chat.details.chat.di.ChatDetailsComponent.Builder get() {
            return new ChatDetailsComponentBuilder();
          }
        };
    chatDetailsFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider)
            chatDetailsProvider;

    chatSearchProvider =
        new Factory<com.solvarel.chat.details.search.di.ChatSearchComponent.Builder>() {
          @Override
          public com.solvarel.chat.details.search.di.ChatSearchComponent.Builder get() {
            return new ChatSearchComponentBuilder();
          }
        };
    chatSearchFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider)
            chatSearchProvider;

    homeChatProvider =
        new Factory<com.solvarel.home.chat.di.HomeChatComponent.Builder>() {
          @Override
          public com.solvarel.home.chat.di.HomeChatComponent.Builder get() {
            return new HomeChatComponentBuilder();
          }
        };
    homeChatFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider) homeChatProvider;

    supportChatProvider =
        new Factory<com.solvarel.chat.details.support.di.SupportChatComponent.Builder>() {
          @Override
          public com.solvarel.chat.details.support.di.SupportChatComponent.Builder get() {
            return new SupportChatComponentBuilder();
          }
        };
    supportChatFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider)
            supportChatProvider;

    homeContactsProvider =
        new Factory<com.solvarel.home.contacts.di.HomeContactsComponent.Builder>() {
          @Override
          public com.solvarel.home.contacts.di.HomeContactsComponent.Builder get() {
            return new HomeContactsComponentBuilder();
          }
        };
    homeContactsFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider)
            homeContactsProvider;

    confirmNumberProvider =
        new Factory<com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent.Builder>() {
          @Override
          public com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent.Builder get() {
            return new ConfirmNumberComponentBuilder();
          }
        };
    confirmNumberFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider)
            confirmNumberProvider;

    allCollectionsProvider =
        new Factory<
            com.solvarel.content.collections.allcollections.di.AllCollectionsSubcomponent.Builder>() {
          @Override
          public com.solvarel.content.collections.allcollections.di.AllCollectionsSubcomponent.Builder
              get() {
            return new AllCollectionsSubcomponentBuilder();
          }
        };
    allCollectionsFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider)
            allCollectionsProvider;

    collectionDetailsProvider =
        new Factory<
            com.solvarel.content.collections.details.di.ContentCollectionDetailsComponent.Builder>() {
          @Override
          public com.solvarel.content.collections.details.di.ContentCollectionDetailsComponent.Builder
              get() {
            return new ContentCollectionDetailsComponentBuilder();
          }
        };
    collectionDetailsFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider)
            collectionDetailsProvider;

    contentDetailsProvider =
        new Factory<com.solvarel.content.content.di.ContentComponent.Builder>() {
          @Override
          public com.solvarel.content.content.di.ContentComponent.Builder get() {
            return new ContentComponentBuilder();
          }
        };
    contentDetailsFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider)
            contentDetailsProvider;

    offerProvider =
        new Factory<com.solvarel.content.content.offer.ContentOfferComponent.Builder>() {
          @Override
          public com.solvarel.content.content.offer.ContentOfferComponent.Builder get() {
            return new ContentOfferComponentBuilder();
          }
        };
    offerFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider) offerProvider;

    storyProvider =
        new Factory<com.solvarel.content.content.story.di.StoryComponent.Builder>() {
          @Override
          public com.solvarel.content.content.story.di.StoryComponent.Builder get() {
            return new StoryComponentBuilder();
          }
        };
    storyFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider) storyProvider;

    // This provider is named and typed after DeleteModule.Builder, yet it is handled the same way
    // as the component builders. It is exposed as deleteAccountFactory.
    deleteAccountProvider =
        new Factory<com.solvarel.delete.DeleteModule.Builder>() {
          @Override
          public com.solvarel.delete.DeleteModule.Builder get() {
            return new DeleteModuleBuilder();
          }
        };
    deleteAccountFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider)
            deleteAccountProvider;

    profileEditProvider =
        new Factory<com.solvarel.di.ProfileEditComponent.Builder>() {
          @Override
          public com.solvarel.di.ProfileEditComponent.Builder get() {
            return new ProfileEditComponentBuilder();
          }
        };
    profileEditFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider)
            profileEditProvider;

    emailProvider =
        new Factory<com.solvarel.email.component.EmailFlowComponent.Builder>() {
          @Override
          public com.solvarel.email.component.EmailFlowComponent.Builder get() {
            return new EmailFlowComponentBuilder();
          }
        };
    emailFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider) emailProvider;

    feedProvider =
        new Factory<com.solvarel.content.feed.di.FeedComponent.Builder>() {
          @Override
          public com.solvarel.content.feed.di.FeedComponent.Builder get() {
            return new FeedComponentBuilder();
          }
        };
    feedFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider) feedProvider;

    discoverProvider =
        new Factory<
            com.solvarel.content.collections.discoverscreen.di.DiscoverScreenComponent.Builder>() {
          @Override
          public com.solvarel.content.collections.discoverscreen.di.DiscoverScreenComponent.Builder
              get() {
            return new DiscoverScreenComponentBuilder();
          }
        };
    discoverFactory =
        (Provider<com.solvarel.common.navigation.di.ScreenComponentBuilder<?>>) (Provider)
            discoverProvider;
  }
}
