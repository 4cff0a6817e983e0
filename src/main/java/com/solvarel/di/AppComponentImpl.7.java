package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.solrevik.button.Button;
import com.solrevik.button.fcm.VeonFirebaseInstanceIDService;
import com.solrevik.button.fcm.VeonFirebaseMessagingService;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solrevik.button.main.presenters.main.MainFragmentPresenter;
import com.solrevik.button.stories.authorization.ConfirmLogoutActivity;
import com.solrevik.button.stories.friends.fragments.PreviewSendInviteFragment;
import com.solvarel.chat.push.ChatPushReceiver;
import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.home.map.api.MapApi;
import com.solvarel.home.map.rendering.LayersManager;
import com.solvarel.home.map.view.MapBottomSheetLayout;
import com.solvarel.payment.api.OrderApi;
import com.solvarel.payment.api.PaymentApi;
import com.solvarel.payment.api.PaymentOptionsApi;
import com.solvarel.uploader.UploadService;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.FirebasePushRawStanzaReceiver;
import com.solvarel.voip.rtc.VoipService;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Implements AppComponent with one Provider field per binding, exposed through accessors, inject
 * methods and subcomponent factories. Each factory receives the current value of every provider
 * field passed to it when it is created. Fields must therefore be assigned in dependency order. A
 * field read before its assignment is passed on as null and fails only later, when get() is
 * called.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<com.solvarel.common.resources.ResourceProvider> resourceProvider;
  private Provider<com.jaldatro.veon.sdk.config.remote.RemoteConfig> remoteConfigProvider;
  private Provider<okhttp3.t> baseUrlProvider;
  private Provider<Application> applicationProvider;
  private Provider<com.google.gson.e> gsonProvider;
  private Provider<com.solvarel.common.resources.ResourceProvider> contentResourceProvider;
  private Provider<com.solvarel.content.repositories.OfficialAccountsLocalStore> officialAccountsStoreProvider;
  private Provider<com.solvarel.content.repositories.ContentStore> contentStoreProvider;
  private Provider<SQLiteDatabase> databaseProvider;
  private Provider<okhttp3.x> okHttpClientProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<Context> contextProvider;
  private Provider<OfficialAccountsApi> officialAccountsApiProvider;
  private Provider<BuildProvider> buildProvider;
  private Provider<com.solvarel.common.data.store.Store<?>> storeProvider;
  private Provider<com.solvarel.db.content.dao.ContentItemDao> contentItemDaoProvider;
  private Provider<com.solvarel.db.content.dao.ContentAttachmentDao> contentAttachmentDaoProvider;
  private Provider<com.solvarel.content.repositories.ContentItemsStore> contentItemsStoreProvider;
  private Provider<Retrofit> paymentRetrofitProvider;
  private Provider<com.solvarel.content.usecases.feeds.FeedItemsMapper> feedItemsMapperProvider;
  private Provider<com.solvarel.content.usecases.feeds.FeedWidgetsMapper> feedWidgetsMapperProvider;
  private Provider<com.solvarel.content.usecases.accounts.LoadAccountFeedsUseCaseImpl> loadAccountFeedsUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.accounts.LoadAccountFeedsUseCase> loadAccountFeedsUseCaseProvider;
  private Provider<com.solvarel.content.usecases.accounts.FetchAccountsUseCase> fetchAccountsUseCaseProvider;
  private Provider<com.solvarel.content.usecases.accounts.LocalAccountsUseCase> localAccountsUseCaseProvider;
  private Provider<com.solvarel.content.usecases.accounts.GetAccountsUseCaseImpl> getAccountsUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.accounts.GetAccountsUseCase> getAccountsUseCaseProvider;
  private Provider<com.solvarel.content.usecases.contents.FetchContentUseCase> fetchContentUseCaseProvider;
  private Provider<com.solvarel.content.usecases.contents.LocalContentUseCase> localContentUseCaseProvider;
  private Provider<com.solvarel.content.usecases.contents.GetContentUseCaseImpl> getContentUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.contents.GetContentUseCase> getContentUseCaseProvider;
  private Provider<com.solvarel.content.usecases.contents.ContentPathResolver> contentPathResolverProvider;
  private Provider<com.solvarel.content.usecases.contents.ContentDownloader> contentDownloaderProvider;
  private Provider<com.solvarel.content.usecases.contents.ContentMimeTypeResolver> contentMimeTypeResolverProvider;
  private Provider<com.solvarel.content.usecases.contents.ContentAttachmentsUseCaseImpl> contentAttachmentsUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.contents.ContentAttachmentsUseCase> contentAttachmentsUseCaseProvider;
  private Provider<com.solvarel.content.repositories.OfficialAccountsRepositoryImpl> officialAccountsRepositoryImplProvider;
  private Provider<com.solvarel.content.repositories.OfficialAccountsRepository> officialAccountsRepositoryProvider;
  private Provider<com.solvarel.content.usecases.discover.LoadDiscoverFeedsUseCaseImpl> loadDiscoverFeedsUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.discover.LoadDiscoverFeedsUseCase> loadDiscoverFeedsUseCaseProvider;
  private Provider<com.solvarel.content.repositories.FollowedAccountsStore> followedAccountsStoreProvider;
  private Provider<com.solvarel.content.usecases.feeds.FeedsMapper> feedsMapperProvider;
  private Provider<com.solvarel.onboarding.discovery.DiscoveryTracker> discoveryTrackerProvider;
  private Provider<com.solvarel.onboarding.verification.VerificationTracker> verificationTrackerProvider;
  private Provider<com.solvarel.payment.option.PaymentOptionsTracker> paymentOptionsTrackerProvider;
  private Provider<com.solvarel.payment.analytics.tracking.PaymentTracker> paymentTrackerProvider;
  private Provider<com.solvarel.payment.creditcard.validate.CardNumberValidator> cardNumberValidatorProvider;
  private Provider<com.solvarel.payment.creditcard.validation.SecurityCodeValidator> securityCodeValidatorProvider;
  private Provider<com.solvarel.payment.creditcard.validation.CardholderNameValidator> cardholderNameValidatorProvider;
  private Provider<com.solvarel.payment.creditcard.validation.ExpiryDateValidator> expiryDateValidatorProvider;
  private Provider<com.solvarel.payment.creditcard.formatting.CardNumberFormatter> cardNumberFormatterProvider;
  private Provider<com.solvarel.payment.creditcard.expiry.ExpiryDateFormatter> expiryDateFormatterProvider;
  private Provider<PaymentApi> paymentApiProvider;
  private Provider<com.solvarel.payment.model.PaymentErrorMapper> paymentErrorMapperProvider;
  private Provider<com.solvarel.payment.checkout.pay.CardPaymentInteractor> cardPaymentInteractorProvider;
  private Provider<com.solvarel.payment.checkout.pay.PaymentStatusRepository> paymentStatusRepositoryProvider;
  private Provider<com.solvarel.payment.checkout.pay.PaymentStatusPoller> paymentStatusPollerProvider;
  private Provider<com.solvarel.payment.creditcard.type.CardTypeDetector> cardTypeDetectorProvider;
  private Provider<com.solvarel.repositories.CardsRepository> cardsRepositoryProvider;
  private Provider<com.solvarel.common.android.device.DeviceInfo> deviceInfoProvider;
  private Provider<com.solvarel.content.usecases.accounts.FollowAccountRemoteUseCase> followAccountRemoteUseCaseProvider;
  private Provider<com.solvarel.content.usecases.accounts.FollowAccountLocalUseCase> followAccountLocalUseCaseProvider;
  private Provider<com.solvarel.content.usecases.accounts.FollowAccountUseCaseImpl> followAccountUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.accounts.FollowAccountUseCase> followAccountUseCaseProvider;
  private Provider<com.solvarel.content.usecases.accounts.UnfollowAccountRemoteUseCase> unfollowAccountRemoteUseCaseProvider;
  private Provider<com.solvarel.content.usecases.accounts.UnfollowAccountLocalUseCase> unfollowAccountLocalUseCaseProvider;
  private Provider<com.solvarel.content.usecases.accounts.UnfollowAccountUseCaseImpl> unfollowAccountUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.accounts.UnfollowAccountUseCase> unfollowAccountUseCaseProvider;
  private Provider<com.solvarel.content.usecases.accounts.ToggleFollowUseCaseImpl> toggleFollowUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.accounts.ToggleFollowUseCase> toggleFollowUseCaseProvider;
  private Provider<com.solvarel.mgm.MgmApi> mgmApiProvider;
  private Provider<com.solvarel.mgm.invite.social.SocialInviteSender> socialInviteSenderProvider;
  private Provider<com.solvarel.mgm.invite.InviteMessageBuilder> inviteMessageBuilderProvider;
  private Provider<com.solvarel.mgm.MgmRepository> mgmRepositoryProvider;
  private Provider<com.jaldatro.veon.sdk.storage.keyvalue.KeyValueStore> keyValueStoreProvider;
  private Provider<OrderApi> orderApiProvider;
  private Provider<com.solvarel.payment.model.currency.CurrencyFormatter> currencyFormatterProvider;
  private Provider<com.solvarel.payment.email.EmailValidator> emailValidatorProvider;
  private Provider<PaymentOptionsApi> paymentOptionsApiProvider;
  private Provider<com.solvarel.payment.option.PaymentOptionsRepository> paymentOptionsRepositoryProvider;
  private Provider<com.solvarel.content.usecases.channels.FetchChannelsUseCase> fetchChannelsUseCaseProvider;
  private Provider<com.solvarel.content.usecases.channels.LocalChannelsUseCase> localChannelsUseCaseProvider;

  // Wires the content use cases, member-get-member and payment providers.
  private void initializeContentAndPaymentProviders(Builder builder) {
    // This method reads fields it never assigns, such as identityManagerProvider,
    // feedsMapperProvider, officialAccountsApiProvider and followedAccountsStoreProvider. It may
    // only run after those are set. MembersInjectors.noOp() means nothing is injected into the new
    // instance's fields after its constructor runs.
    loadAccountFeedsUseCaseImplProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.accounts.LoadAccountFeedsUseCaseImpl_Factory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, feedsMapperProvider, feedItemsMapperProvider, feedWidgetsMapperProvider,
        identityManagerProvider, buildProvider));
    // The interface-typed provider wraps the impl-typed one, so the impl line must come first. The
    // same impl-then-interface pairing repeats below for accounts, content, attachments, the
    // repository, discover, follow, unfollow, toggle and channels.
    loadAccountFeedsUseCaseProvider = dagger.internal.b_2.a(loadAccountFeedsUseCaseImplProvider);
    fetchAccountsUseCaseProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.accounts.FetchAccountsUseCase_Factory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, identityManagerProvider, buildProvider));
    localAccountsUseCaseProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.accounts.LocalAccountsUseCase_Factory.create(followedAccountsStoreProvider));
    // Captures both fetchAccountsUseCaseProvider and localAccountsUseCaseProvider. Moving either
    // line below this one hands the factory null.
    getAccountsUseCaseImplProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.accounts.GetAccountsUseCaseImpl_Factory.create(
        fetchAccountsUseCaseProvider, localAccountsUseCaseProvider));
    getAccountsUseCaseProvider = dagger.internal.b_2.a(getAccountsUseCaseImplProvider);
    fetchContentUseCaseProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.contents.FetchContentUseCase_Factory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, identityManagerProvider, buildProvider));
    localContentUseCaseProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.contents.LocalContentUseCase_Factory.create(contentItemsStoreProvider));
    getContentUseCaseImplProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.contents.GetContentUseCaseImpl_Factory.create(
        fetchContentUseCaseProvider, localContentUseCaseProvider));
    getContentUseCaseProvider = dagger.internal.b_2.a(getContentUseCaseImplProvider);
    contentPathResolverProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.contents.ContentPathResolver_Factory.create());
    // Uses contentResourceProvider, which is a separate field from resourceProvider although both
    // have type ResourceProvider. The attachments use case below takes the same one.
    contentDownloaderProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.contents.ContentDownloader_Factory.create(
        MembersInjectors.noOp(), okHttpClientProvider, contentResourceProvider, identityManagerProvider, buildProvider));
    contentMimeTypeResolverProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.contents.ContentMimeTypeResolver_Factory.create());
    // The path resolver, downloader and MIME type resolver are assigned just above because this
    // factory captures all three.
    contentAttachmentsUseCaseImplProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.contents.ContentAttachmentsUseCaseImpl_Factory.create(
        contentItemDaoProvider, contentAttachmentDaoProvider, contentResourceProvider, contentPathResolverProvider, contentDownloaderProvider,
        contentMimeTypeResolverProvider));
    contentAttachmentsUseCaseProvider = dagger.internal.b_2.a(contentAttachmentsUseCaseImplProvider);
    officialAccountsRepositoryImplProvider = com.solvarel.content.repositories.OfficialAccountsRepositoryImpl_Factory.create(officialAccountsStoreProvider);
    officialAccountsRepositoryProvider = dagger.internal.b_2.a(officialAccountsRepositoryImplProvider);
    loadDiscoverFeedsUseCaseImplProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.discover.LoadDiscoverFeedsUseCaseImpl_Factory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, feedsMapperProvider, feedItemsMapperProvider, feedWidgetsMapperProvider,
        identityManagerProvider, buildProvider));
    loadDiscoverFeedsUseCaseProvider = dagger.internal.b_2.a(loadDiscoverFeedsUseCaseImplProvider);
    followAccountRemoteUseCaseProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.accounts.FollowAccountRemoteUseCase_Factory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, identityManagerProvider, buildProvider));
    followAccountLocalUseCaseProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.accounts.FollowAccountLocalUseCase_Factory.create(
        officialAccountsStoreProvider));
    // Captures both the remote and the local follow providers, so both must stay above it. The
    // unfollow chain keeps the same order.
    followAccountUseCaseImplProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.accounts.FollowAccountUseCaseImpl_Factory.create(
        MembersInjectors.noOp(), followAccountRemoteUseCaseProvider, followAccountLocalUseCaseProvider, identityManagerProvider, buildProvider));
    followAccountUseCaseProvider = dagger.internal.b_2.a(followAccountUseCaseImplProvider);
    unfollowAccountRemoteUseCaseProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.accounts.UnfollowAccountRemoteUseCase_Factory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, identityManagerProvider, buildProvider));
    unfollowAccountLocalUseCaseProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.accounts.UnfollowAccountLocalUseCase_Factory.create(
        officialAccountsStoreProvider));
    unfollowAccountUseCaseImplProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.accounts.UnfollowAccountUseCaseImpl_Factory.create(
        MembersInjectors.noOp(), unfollowAccountRemoteUseCaseProvider, unfollowAccountLocalUseCaseProvider, identityManagerProvider,
        buildProvider));
    unfollowAccountUseCaseProvider = dagger.internal.b_2.a(unfollowAccountUseCaseImplProvider);
    // Toggle captures the interface providers of follow and unfollow, not their impl providers, so
    // it comes last in this group.
    toggleFollowUseCaseImplProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.accounts.ToggleFollowUseCaseImpl_Factory.create(
        followAccountUseCaseProvider, unfollowAccountUseCaseProvider));
    toggleFollowUseCaseProvider = dagger.internal.b_2.a(toggleFollowUseCaseImplProvider);
    // The member-get-member API is built on retrofitProvider, not paymentRetrofitProvider; the two
    // Retrofit fields are distinct bindings. builder.mgmModule is read right here, so the builder
    // must carry that module before this method runs.
    mgmApiProvider = com.solvarel.mgm.MgmModule_ProvideMgmApiFactory.create(builder.mgmModule, retrofitProvider);
    socialInviteSenderProvider = com.solvarel.mgm.MgmModule_ProvideSocialInviteSenderFactory.create(builder.mgmModule, remoteConfigProvider);
    inviteMessageBuilderProvider = com.solvarel.mgm.MgmModule_ProvideInviteMessageBuilderFactory.create(builder.mgmModule);
    // Captures the three mgm providers assigned above it, plus a new IoSchedulerFactory instance
    // created on this line.
    mgmRepositoryProvider = com.solvarel.mgm.MgmModule_ProvideMgmRepositoryFactory.create(builder.mgmModule, mgmApiProvider, socialInviteSenderProvider,
        inviteMessageBuilderProvider, com.solvarel.di.IoSchedulerFactory.create());
    keyValueStoreProvider = dagger.internal.b_2.a(com.solvarel.di.AppModule_ProvideKeyValueStoreFactory.create(builder.appModule, contextProvider));
    // The order API is built from baseUrlProvider, okHttpClientProvider and gsonProvider directly,
    // not from either Retrofit field. Changes to the Retrofit setup therefore do not reach it.
    orderApiProvider = dagger.internal.b_2.a(com.solvarel.payment.order.OrderModule_ProvideOrderApiFactory.create(builder.orderModule, baseUrlProvider,
        okHttpClientProvider, gsonProvider));
    currencyFormatterProvider = dagger.internal.b_2.a(com.solvarel.payment.model.currency.CurrencyFormatter_Factory.create());
    emailValidatorProvider = dagger.internal.b_2.a(com.solvarel.payment.email.EmailValidator_Factory.create());
    // Payment options and the payment API both come from paymentRetrofitProvider via
    // builder.paymentModule.
    paymentOptionsApiProvider = com.solvarel.payment.PaymentModule_ProvidePaymentOptionsApiFactory.create(builder.paymentModule, paymentRetrofitProvider);
    paymentOptionsRepositoryProvider = dagger.internal.b_2.a(com.solvarel.payment.option.PaymentOptionsRepository_Factory.create(
        paymentOptionsApiProvider, com.solvarel.di.MainSchedulerFactory.create()));
    fetchChannelsUseCaseProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.channels.FetchChannelsUseCase_Factory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, identityManagerProvider, buildProvider));
    localChannelsUseCaseProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.channels.LocalChannelsUseCase_Factory.create(contentStoreProvider));
    getChannelsUseCaseImplProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.channels.GetChannelsUseCaseImpl_Factory.create(
        fetchChannelsUseCaseProvider, localChannelsUseCaseProvider));
    getChannelsUseCaseProvider = dagger.internal.b_2.a(getChannelsUseCaseImplProvider);
    loadChannelFeedsUseCaseImplProvider = dagger.internal.b_2.a(com.solvarel.content.usecases.channels.LoadChannelFeedsUseCaseImpl_Factory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, feedsMapperProvider, feedItemsMapperProvider, feedWidgetsMapperProvider,
        identityManagerProvider, buildProvider));
    loadChannelFeedsUseCaseProvider = dagger.internal.b_2.a(loadChannelFeedsUseCaseImplProvider);
    discoveryTrackerProvider = dagger.internal.b_2.a(com.solvarel.onboarding.discovery.DiscoveryTracker_Factory.create());
    verificationTrackerProvider = dagger.internal.b_2.a(com.solvarel.onboarding.verification.VerificationTracker_Factory.create());
    paymentOptionsTrackerProvider = dagger.internal.b_2.a(com.solvarel.payment.option.PaymentOptionsTracker_Factory.create());
    paymentTrackerProvider = dagger.internal.b_2.a(com.solvarel.payment.analytics.tracking.PaymentTracker_Factory.create());
    cardNumberValidatorProvider = dagger.internal.b_2.a(com.solvarel.payment.creditcard.validation.CardNumberValidator_Factory.create());
    securityCodeValidatorProvider = dagger.internal.b_2.a(com.solvarel.payment.creditcard.validation.SecurityCodeValidator_Factory.create());
    cardholderNameValidatorProvider = dagger.internal.b_2.a(com.solvarel.payment.creditcard.validation.CardholderNameValidator_Factory.create());
    expiryDateValidatorProvider = dagger.internal.b_2.a(com.solvarel.payment.creditcard.validation.ExpiryDateValidator_Factory.create());
    cardNumberFormatterProvider = dagger.internal.b_2.a(com.solvarel.payment.creditcard.formatting.CardNumberFormatter_Factory.create());
    expiryDateFormatterProvider = dagger.internal.b_2.a(com.solvarel.payment.creditcard.formatting.ExpiryDateFormatter_Factory.create());
    paymentApiProvider = com.solvarel.payment.PaymentModule_ProvidePaymentApiFactory.create(builder.paymentModule, paymentRetrofitProvider);
    // The error mapper takes the general resourceProvider, not contentResourceProvider.
    paymentErrorMapperProvider = com.solvarel.payment.model.PaymentErrorMapper_Factory.create(resourceProvider);
    // Card payment, the status repository and the poller all capture paymentApiProvider and
    // paymentErrorMapperProvider, so those two must be assigned first. Each
    // MainSchedulerFactory.create() and PaymentStatusMapper_Factory.create() call here makes its
    // own factory object.
    cardPaymentInteractorProvider = dagger.internal.b_2.a(com.solvarel.payment.checkout.pay.CardPaymentInteractor_Factory.create(paymentApiProvider,
        paymentErrorMapperProvider, com.solvarel.payment.checkout.pay.PaymentStatusMapper_Factory.create(), com.solvarel.di.MainSchedulerFactory.create()));
    paymentStatusRepositoryProvider = dagger.internal.b_2.a(com.solvarel.payment.checkout.pay.PaymentStatusRepository_Factory.create(paymentApiProvider,
        paymentErrorMapperProvider, com.solvarel.di.MainSchedulerFactory.create()));
    // The poller captures paymentStatusRepositoryProvider, so the repository line must precede it.
    paymentStatusPollerProvider = dagger.internal.b_2.a(com.solvarel.payment.checkout.pay.PaymentStatusPoller_Factory.create(
        paymentStatusRepositoryProvider, com.solvarel.payment.checkout.pay.PaymentStatusMapper_Factory.create(),
        com.solvarel.di.MainSchedulerFactory.create()));
    cardTypeDetectorProvider = dagger.internal.b_2.a(com.solvarel.payment.creditcard.type.CardTypeDetector_Factory.create());
    cardsRepositoryProvider = dagger.internal.b_2.a(com.solvarel.repositories.CardsRepository_Factory.create(databaseProvider,
        com.solvarel.di.MainSchedulerFactory.create()));
    // The map subcomponent's VeonMapFragment injector reads deviceInfoProvider. It must be
    // assigned before any MapComponentImpl is created.
    deviceInfoProvider = dagger.internal.b_2.a(com.solvarel.di.AppModule_ProvideDeviceInfoFactory.create(builder.appModule));
  }

  @Override
  public com.solvarel.common.prefs.Preferences preferences() {
    return preferencesProvider.get();
  }

  @Override
  public com.solvarel.identity.store.TokenStore tokenStore() {
    return tokenStoreProvider.get();
  }

  @Override
  public com.solvarel.identity.IdentityManager identityManager() {
    return identityManagerProvider.get();
  }

  @Override
  public com.solvarel.xmpp.connection.XmppConnectionManager xmppConnectionManager() {
    return xmppConnectionManagerProvider.get();
  }

  @Override
  public com.solvarel.voip.VoipManager voipManager() {
    // Builds a new VoipManager on every call and reads five providers at call time. Callers that
    // need one shared manager must keep the instance they got.
    return new com.solvarel.voip.VoipManager(voipEngineProvider.get(), xmppConnectionManagerProvider.get(), callRegistryProvider.get(),
        eventTrackerProvider.get(), preferencesProvider.get());
  }

  @Override
  public com.solvarel.voip.rtc.RtcClient rtcClient() {
    return rtcClientProvider.get();
  }

  @Override
  public com.solvarel.content.sync.ContentSyncManager contentSyncManager() {
    return contentSyncManagerProvider.get();
  }

  @Override
  public com.solvarel.identity.UserProfileManager userProfileManager() {
    return userProfileManagerProvider.get();
  }

  @Override
  public com.solvarel.logout.LogoutHandler logoutHandler() {
    // Builds a new LogoutHandler on every call from the logout cleaner and session manager
    // providers.
    return new com.solvarel.logout.LogoutHandler(logoutCleanerProvider.get(), sessionManagerProvider.get());
  }

  @Override
  public com.solvarel.identity.store.AccountStore accountStore() {
    return accountStoreProvider.get();
  }

  @Override
  public com.solvarel.identity.usecases.RefreshTokenUseCase refreshTokenUseCase() {
    return refreshTokenUseCaseProvider.get();
  }

  @Override
  public com.solvarel.chat.details.support.mvi.SupportChatInteractor supportChatInteractor() {
    // Each call builds a new interactor and a new ContactsLoader. provideScheduler() is called
    // separately for the loader and for the interactor.
    return new com.solvarel.chat.details.support.mvi.SupportChatInteractor(supportRepositoryProvider.get(), contentStoreProvider.get(),
        new com.solvarel.contacts.ContactsLoader(contactsRepositoryProvider.get(), contactsDaoProvider.get(),
            com.solvarel.di.ComputationSchedulerFactory.provideScheduler()),
        com.solvarel.di.ComputationSchedulerFactory.provideScheduler());
  }

  /**
   * Inject methods fill the fields of an instance the caller already created; they construct
   * nothing themselves.
   */
  @Override
  public void inject(com.solvarel.di.VeonDagger veonDagger) {
    veonDaggerMembersInjector.injectMembers(veonDagger);
  }

  @Override
  public void inject(BaseApplication application) {
    baseApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(MainButtonFragment fragment) {
    mainButtonFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MainFragmentPresenter presenter) {
    mainFragmentPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(PreviewSendInviteFragment fragment) {
    previewSendInviteFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(Button button) {
    buttonMembersInjector.injectMembers(button);
  }

  @Override
  public void inject(ConfirmLogoutActivity activity) {
    confirmLogoutActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.solrevik.button.stories.offers.presenter.OfferPresenter presenter) {
    offerPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(VeonFirebaseInstanceIDService service) {
    firebaseInstanceIdServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(VeonFirebaseMessagingService service) {
    firebaseMessagingServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsPresenterImpl presenter) {
    selectFriendsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(com.jaldatro.veon.sdk.bridge.SdkBridge bridge) {
    sdkBridgeMembersInjector.injectMembers(bridge);
  }

  @Override
  public void inject(UploadService service) {
    uploadServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(com.solvarel.utils.avatars.JidAvatarFetcher fetcher) {
    jidAvatarFetcherMembersInjector.injectMembers(fetcher);
  }

  @Override
  public void inject(com.solvarel.utils.avatars.SeqAvatarFetcher fetcher) {
    seqAvatarFetcherMembersInjector.injectMembers(fetcher);
  }

  @Override
  public void inject(VoipService service) {
    voipServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(FirebasePushRawStanzaReceiver receiver) {
    rawStanzaReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(ChatPushReceiver receiver) {
    chatPushReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(com.solvarel.background.Scheduler scheduler) {
    schedulerMembersInjector.injectMembers(scheduler);
  }

  @Override
  public void inject(com.solrevik.button.utils.BadgeManager badgeManager) {
    badgeManagerMembersInjector.injectMembers(badgeManager);
  }

  @Override
  public com.solvarel.di.SpotlightComponent spotlightComponent(com.solvarel.spotlight.SpotlightModule module) {
    // Returns a new subcomponent holding the given module on each call; nothing is cached here.
    return new SpotlightComponentImpl(module);
  }

  @Override
  public com.solvarel.mgm.MgmComponent mgmComponent(com.solvarel.mgm.MgmScreenModule module) {
    // Also returns a new MgmComponentImpl on every call.
    return new MgmComponentImpl(module);
  }

  /**
   * Map subcomponent. As an inner class it reads the outer component's providers through
   * AppComponentImpl.this. Its initialize copies those values into factories, so outer fields such
   * as navigatorProvider, deviceInfoProvider, eventTrackerProvider and analyticsProvider must be
   * set before a MapComponentImpl is constructed.
   */
  private final class MapComponentImpl implements com.solvarel.home.map.MapComponent {
    private dagger.MembersInjector<com.solvarel.home.map.valueprop.MapValuePropLaunchingFragment> launchingValuePropFragmentMembersInjector;
    private dagger.MembersInjector<com.solvarel.home.map.VeonMapNotConnectedFragment> notConnectedFragmentMembersInjector;
    private Provider<com.solvarel.home.map.usecases.LoadBottomSheetUseCase> loadBottomSheetUseCaseProvider;
    private Provider<com.solvarel.home.map.view.BottomSheetNavigatorImpl> bottomSheetNavigatorImplProvider;
    private Provider<com.solvarel.home.map.view.BottomSheetNavigator> bottomSheetNavigatorProvider;
    private Provider<com.solvarel.home.map.view.MapBottomSheetInteractor> mapBottomSheetInteractorProvider;
    private Provider<com.solvarel.home.map.view.MapBottomSheetPresenter> mapBottomSheetPresenterProvider;
    private dagger.MembersInjector<MapBottomSheetLayout> mapBottomSheetLayoutMembersInjector;
    private Provider<com.solvarel.home.map.MapScreenPresenterImpl> mapScreenPresenterImplProvider;
    private Provider<com.solvarel.home.map.MapScreenPresenter> mapScreenPresenterProvider;
    private dagger.MembersInjector<com.solvarel.home.map.MapScreen> mapScreenMembersInjector;
    private Provider<MapApi> mapApiProvider;
    private Provider<com.solvarel.home.map.data.MapRepository> mapRepositoryProvider;
    private Provider<com.solvarel.common.android.location.DeviceLocation> deviceLocationProvider;
    private Provider<com.solvarel.home.map.usecases.LoadMapDataUseCase> loadMapDataUseCaseProvider;
    private Provider<com.solvarel.home.map.MapMarkerFormatter> mapMarkerFormatterProvider;
    private Provider<com.solvarel.home.map.usecases.LoadStoresUseCase> loadStoresUseCaseProvider;
    private Provider<com.solvarel.home.map.usecases.LoadCoverageUseCase> loadCoverageUseCaseProvider;
    private Provider<com.solvarel.home.map.data.RemoteMapDataSourceImpl> remoteMapDataSourceImplProvider;
    private Provider<com.solvarel.home.map.data.RemoteMapDataSource> remoteMapDataSourceProvider;
    private Provider<com.solvarel.common.resources.IconRenderer> iconRendererProvider;
    private Provider<com.solvarel.home.map.usecases.LoadMarkersUseCase> loadMarkersUseCaseProvider;
    private Provider<com.solvarel.home.map.usecases.LoadPointsUseCase> loadPointsUseCaseProvider;
    private Provider<com.solvarel.home.map.MapSettings> mapSettingsProvider;
    private Provider<com.solvarel.home.map.MapInteractor> mapInteractorProvider;
    private Provider<com.solvarel.home.map.MapPresenter> mapPresenterProvider;
    private Provider<com.solvarel.home.map.style.MapStyleLoaderImpl> mapStyleLoaderImplProvider;
    private Provider<com.solvarel.home.map.style.MapStyleLoader> mapStyleLoaderProvider;
    private Provider<LayersManager> layersManagerProvider;
    private dagger.MembersInjector<com.solvarel.home.map.VeonMapFragment> veonMapFragmentMembersInjector;
    private Provider<com.solvarel.home.map.valueprop.NonLaunchingValuePropInteractor> nonLaunchingValuePropInteractorProvider;
    private Provider<com.solvarel.home.map.valueprop.NonLaunchingValuePropPresenter> nonLaunchingValuePropPresenterProvider;
    private dagger.MembersInjector<com.solvarel.home.map.valueprop.VeonMapValuePropNonLaunchingFragment> nonLaunchingValuePropFragmentMembersInjector;
    private Provider<com.solvarel.home.map.valueprop.LaunchingValuePropInteractor> launchingValuePropInteractorProvider;
    private Provider<com.solvarel.home.map.valueprop.LaunchingValuePropPresenter> launchingValuePropPresenterProvider;

    private MapComponentImpl(MapComponentBuilder builder) {
      // This check runs only when assertions are enabled. Otherwise a null builder passes through.
      assert builder != null;
      initialize(builder);
    }

    private void initialize(MapComponentBuilder builder) {
      // mapApiProvider comes first because the repository, the remote data source and the
      // bottom-sheet use case all capture it.
      mapApiProvider = dagger.internal.b_2.a(com.solvarel.home.map.MapModule_ProvideMapApiFactory.create(AppComponentImpl.this.baseUrlProvider,
          AppComponentImpl.this.okHttpClientProvider, AppComponentImpl.this.gsonProvider));
      mapRepositoryProvider = dagger.internal.b_2.a(com.solvarel.home.map.MapModule_ProvideMapRepositoryFactory.create(
          AppComponentImpl.this.preferencesProvider, mapApiProvider));
      // Must be assigned before the map-data, stores, coverage, markers, points and bottom-sheet
      // use cases, the map screen presenter and three injectors, all of which capture it.
      deviceLocationProvider = com.solvarel.common.android.location.DeviceLocation_Factory.create(AppComponentImpl.this.contextProvider);
      loadMapDataUseCaseProvider = dagger.internal.b_2.a(com.solvarel.home.map.usecases.LoadMapDataUseCase_Factory.create(mapRepositoryProvider,
          deviceLocationProvider));
      mapMarkerFormatterProvider = com.solvarel.home.map.MapMarkerFormatter_Factory.create(AppComponentImpl.this.resourceProvider,
          AppComponentImpl.this.identityManagerProvider);
      loadStoresUseCaseProvider = dagger.internal.b_2.a(com.solvarel.home.map.usecases.LoadStoresUseCase_Factory.create(mapRepositoryProvider,
          deviceLocationProvider));
      loadCoverageUseCaseProvider = dagger.internal.b_2.a(com.solvarel.home.map.usecases.LoadCoverageUseCase_Factory.create(mapRepositoryProvider,
          deviceLocationProvider));
      remoteMapDataSourceImplProvider = com.solvarel.home.map.data.RemoteMapDataSourceImpl_Factory.create(mapApiProvider);
      remoteMapDataSourceProvider = dagger.internal.b_2.a(remoteMapDataSourceImplProvider);
      // The icon renderer is shared by the markers use case, LayersManager and the VeonMapFragment
      // injector, so it must precede all three.
      iconRendererProvider = com.solvarel.common.resources.IconRenderer_Factory.create(AppComponentImpl.this.imageLoaderProvider);
      loadMarkersUseCaseProvider = dagger.internal.b_2.a(com.solvarel.home.map.usecases.LoadMarkersUseCase_Factory.create(remoteMapDataSourceProvider,
          deviceLocationProvider, AppComponentImpl.this.networkStateProvider, iconRendererProvider));
      loadPointsUseCaseProvider = dagger.internal.b_2.a(com.solvarel.home.map.usecases.LoadPointsUseCase_Factory.create(remoteMapDataSourceProvider,
          deviceLocationProvider));
      // mapSettingsProvider must precede mapInteractorProvider and both value-prop interactors,
      // which capture it.
      mapSettingsProvider = dagger.internal.b_2.a(com.solvarel.home.map.MapSettings_Factory.create(AppComponentImpl.this.navigatorProvider,
          AppComponentImpl.this.contextProvider));
      // The interactor captures seventeen providers. Every map-local one is assigned above this
      // line; the rest are read from AppComponentImpl.this.
      mapInteractorProvider = dagger.internal.b_2.a(com.solvarel.home.map.MapInteractor_Factory.create(loadMapDataUseCaseProvider,
          AppComponentImpl.this.identityManagerProvider, mapRepositoryProvider, AppComponentImpl.this.friendsRepositoryProvider,
          AppComponentImpl.this.locationSettingsProvider, mapMarkerFormatterProvider, AppComponentImpl.this.preferencesProvider,
          loadStoresUseCaseProvider, loadCoverageUseCaseProvider, loadMarkersUseCaseProvider, AppComponentImpl.this.shareLocationProvider,
          loadPointsUseCaseProvider, AppComponentImpl.this.networkStateProvider, AppComponentImpl.this.mapConfigProvider,
          com.solvarel.di.MainSchedulerFactory.create(), mapSettingsProvider, AppComponentImpl.this.eventTrackerProvider));
      mapPresenterProvider = dagger.internal.b_2.a(com.solvarel.home.map.MapPresenter_Factory.create(MembersInjectors.noOp(), mapInteractorProvider));
      mapStyleLoaderImplProvider = com.solvarel.home.map.style.MapStyleLoaderImpl_Factory.create(AppComponentImpl.this.contextProvider);
      mapStyleLoaderProvider = dagger.internal.b_2.a(mapStyleLoaderImplProvider);
      // LayersManager captures mapStyleLoaderProvider and iconRendererProvider, so those come
      // first. It must itself precede the VeonMapFragment injector.
      layersManagerProvider = com.solvarel.home.map.rendering.LayersManager_Factory.create(AppComponentImpl.this.contextProvider, mapStyleLoaderProvider,
          iconRendererProvider);
      // The fragment injector captures ten providers, including mapPresenterProvider and
      // layersManagerProvider, so it comes after both.
      veonMapFragmentMembersInjector = com.solvarel.home.map.VeonMapFragment_MembersInjector.create(AppComponentImpl.this.navigatorProvider,
          mapPresenterProvider, AppComponentImpl.this.deviceInfoProvider, AppComponentImpl.this.locationSettingsProvider, mapRepositoryProvider,
          mapMarkerFormatterProvider, iconRendererProvider, layersManagerProvider, deviceLocationProvider, AppComponentImpl.this.analyticsProvider);
      // The non-launching value-prop interactor takes both the stores and coverage use cases. The
      // launching one below takes only coverage.
      nonLaunchingValuePropInteractorProvider = dagger.internal.b_2.a(com.solvarel.home.map.valueprop.NonLaunchingValuePropInteractor_Factory.create(
          com.solvarel.di.MainSchedulerFactory.create(), loadStoresUseCaseProvider, loadCoverageUseCaseProvider,
          AppComponentImpl.this.locationSettingsProvider, mapRepositoryProvider, mapSettingsProvider));
      nonLaunchingValuePropPresenterProvider = dagger.internal.b_2.a(com.solvarel.home.map.valueprop.NonLaunchingValuePropPresenter_Factory.create(
          MembersInjectors.noOp(), nonLaunchingValuePropInteractorProvider));
      nonLaunchingValuePropFragmentMembersInjector = com.solvarel.home.map.valueprop.VeonMapValuePropNonLaunchingFragment_MembersInjector.create(
          nonLaunchingValuePropPresenterProvider, AppComponentImpl.this.navigatorProvider, deviceLocationProvider);
      launchingValuePropInteractorProvider = dagger.internal.b_2.a(com.solvarel.home.map.valueprop.LaunchingValuePropInteractor_Factory.create(
          com.solvarel.di.MainSchedulerFactory.create(), AppComponentImpl.this.locationSettingsProvider, mapRepositoryProvider,
          loadCoverageUseCaseProvider, mapSettingsProvider));
      launchingValuePropPresenterProvider = dagger.internal.b_2.a(com.solvarel.home.map.valueprop.LaunchingValuePropPresenter_Factory.create(
          MembersInjectors.noOp(), launchingValuePropInteractorProvider));
      launchingValuePropFragmentMembersInjector = com.solvarel.home.map.valueprop.MapValuePropLaunchingFragment_MembersInjector.create(
          launchingValuePropPresenterProvider, AppComponentImpl.this.navigatorProvider, AppComponentImpl.this.locationSettingsProvider,
          deviceLocationProvider);
      notConnectedFragmentMembersInjector = com.solvarel.home.map.VeonMapNotConnectedFragment_MembersInjector.create(deviceLocationProvider);
      // The bottom-sheet chain runs use case, navigator, interactor, presenter, then layout
      // injector. Each step captures the one before it, so this order is fixed.
      loadBottomSheetUseCaseProvider = dagger.internal.b_2.a(com.solvarel.home.map.usecases.LoadBottomSheetUseCase_Factory.create(mapApiProvider,
          deviceLocationProvider));
      bottomSheetNavigatorImplProvider = com.solvarel.home.map.view.BottomSheetNavigatorImpl_Factory.create(MembersInjectors.noOp(),
          AppComponentImpl.this.navigatorProvider, AppComponentImpl.this.contextProvider);
      bottomSheetNavigatorProvider = dagger.internal.b_2.a(bottomSheetNavigatorImplProvider);
      mapBottomSheetInteractorProvider = dagger.internal.b_2.a(com.solvarel.home.map.view.MapBottomSheetInteractor_Factory.create(
          com.solvarel.di.MainSchedulerFactory.create(), loadBottomSheetUseCaseProvider, bottomSheetNavigatorProvider));
      mapBottomSheetPresenterProvider = com.solvarel.home.map.view.MapBottomSheetPresenter_Factory.create(MembersInjectors.noOp(),
          mapBottomSheetInteractorProvider);
      mapBottomSheetLayoutMembersInjector = com.solvarel.home.map.view.MapBottomSheetLayout_MembersInjector.create(mapBottomSheetPresenterProvider,
          AppComponentImpl.this.navigatorProvider);
      // The map screen chain runs impl presenter, interface presenter, then the MapScreen
      // injector, which captures the interface provider.
      mapScreenPresenterImplProvider = dagger.internal.b_2.a(com.solvarel.home.map.MapScreenPresenterImpl_Factory.create(mapRepositoryProvider,
          mapMarkerFormatterProvider, AppComponentImpl.this.identityManagerProvider, deviceLocationProvider));
      mapScreenPresenterProvider = dagger.internal.b_2.a(mapScreenPresenterImplProvider);
      mapScreenMembersInjector = com.solvarel.home.map.MapScreen_MembersInjector.create(mapScreenPresenterProvider);
    }

    @Override
    public void injectMapView(com.solvarel.home.map.VeonMapFragment fragment) {
      veonMapFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectValuePropView(com.solvarel.home.map.valueprop.VeonMapValuePropNonLaunchingFragment fragment) {
      nonLaunchingValuePropFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Fills a MapValuePropLaunchingFragment using the launching value-prop injector.
     */
    @Override
    public void injectValuePropPresenter(com.solvarel.home.map.valueprop.MapValuePropLaunchingFragment fragment) {
      launchingValuePropFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Fills a VeonMapNotConnectedFragment. Its injector captures only deviceLocationProvider.
     */
    @Override
    public void injectMapPresenter(com.solvarel.home.map.VeonMapNotConnectedFragment fragment) {
      notConnectedFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectBottomSheet(MapBottomSheetLayout layout) {
      mapBottomSheetLayoutMembersInjector.injectMembers(layout);
    }

    @Override
    public void injectMapController(com.solvarel.home.map.MapScreen screen) {
      mapScreenMembersInjector.injectMembers(screen);
    }
  }
}
