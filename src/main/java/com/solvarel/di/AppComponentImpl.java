package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.solvarel.chat.keyboards.MediaPickerActivity;
import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.db.VeonDatabase;
import com.solvarel.identity.usecases.DeleteUserApi;
import com.solvarel.identity.usecases.LogoutApi;
import com.solvarel.identity.usecases.RefreshTokenApi;
import com.solvarel.identity.usecases.UpdateUserApi;
import com.solvarel.vcard.LoadVCardUseCase;
import com.solvarel.voip.rtc.AudioManager;
import com.solvarel.xmpp.FetchHistoryUseCase;
import com.solvarel.xmpp.XmppConnectionFactory;
import com.solvarel.xmpp.smack.SmackConnectionFactory;
import com.solvarel.xmpp.smack.SmackIqRequestHandlerHolder;
import com.jaldatro.veon.sdk.retrofit.TokenManagementApi;

import dagger.internal.MembersInjectors;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

// Application-wide Dagger component: holds the shared providers and the builders of the screen subcomponents.
public final class AppComponentImpl implements AppComponent {

  /**
   * This is an inner, non-static class, so every builder is tied to this AppComponentImpl, and the
   * component it builds reads this instance's providers. It holds no state, and each build() or
   * buildComponent() call creates a new component; nothing is cached.
   */
  private final class SyncContactsComponentBuilder
      implements com.solvarel.sharing.synccontacts.SyncContactsComponent.Builder {
    /**
     * This returns the same new component as build(), typed as ScreenComponent for callers that
     * only know the generic builder type.
     */
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.sharing.synccontacts.SyncContactsComponent build() {
      return new SyncContactsComponentImpl(this);
    }
  }

  /**
   * Same pattern as SyncContactsComponentBuilder: it is stateless and creates a new component on
   * every call.
   */
  private final class ConsentsSettingsComponentBuilder
      implements com.solvarel.consents.settings.ConsentsSettingsComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.consents.settings.ConsentsSettingsComponent build() {
      return new ConsentsSettingsComponentImpl(this);
    }
  }

  private final class SettingsComponentImpl
      implements com.solvarel.settings.component.SettingsComponent {
    private Provider<com.solvarel.settings.SettingsRepository> settingsRepositoryProvider;
    private Provider<com.solvarel.settings.SettingsInteractor> settingsInteractorProvider;
    private Provider<com.solvarel.settings.SettingsPresenter> settingsPresenterProvider;
    private dagger.MembersInjector<com.solvarel.settings.SettingsFragment> settingsFragmentMembersInjector;

    /**
     * SettingsComponentBuilder has no fields, so the builder passed in brings no configuration.
     * The assert only runs when Java assertions are enabled, so a null builder is not rejected by
     * default.
     */
    private SettingsComponentImpl(SettingsComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    // Chains repository -> interactor -> presenter and builds the fragment's members injector.
    private void initialize(SettingsComponentBuilder builder) {
      // Order matters here. Each factory keeps the Provider it is given when it is created, so
      // this field must be assigned before the interactor factory below reads it. If it were
      // assigned later, that factory would be handed null.
      settingsRepositoryProvider =
          com.solvarel.settings.SettingsRepository_Factory.create(
              MembersInjectors.noOp(), AppComponentImpl.this.appConfig, AppComponentImpl.this.contextProvider);
      // This reads AppComponentImpl.this.settingsStorageProvider as it stands when this component
      // is built, so the outer field has to be assigned by then. SchedulersModuleFactory.create()
      // runs once per SettingsComponentImpl, because initialize runs once per constructor call.
      settingsInteractorProvider =
          com.solvarel.settings.SettingsInteractor_Factory.create(
              AppComponentImpl.this.settingsStorageProvider,
              settingsRepositoryProvider,
              com.solvarel.di.SchedulersModuleFactory.create());
      // The no-op members injector means no presenter fields are filled after construction. Its
      // only dependency wired here is the interactor provider.
      settingsPresenterProvider =
          com.solvarel.settings.SettingsPresenter_Factory.create(
              MembersInjectors.noOp(), settingsInteractorProvider);
      // This must stay last because it captures settingsPresenterProvider, which is still null
      // until the line above runs. Each injection asks that provider for a presenter, and nothing
      // in this component caches the result, so two fragments injected through one component need
      // not share a presenter.
      settingsFragmentMembersInjector =
          com.solvarel.settings.SettingsFragment_MembersInjector.create(
              settingsPresenterProvider, AppComponentImpl.this.appConfig);
    }

    /**
     * This fills the fragment's injected members from the presenter and app config providers wired
     * above. Call it before the fragment reads those members.
     */
    @Override
    public void inject(com.solvarel.settings.SettingsFragment fragment) {
      settingsFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * This is stateless and creates a new SettingsComponentImpl on every call. That means each call
   * also wires a new repository, interactor and presenter provider chain.
   */
  private final class SettingsComponentBuilder
      implements com.solvarel.settings.component.SettingsComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.settings.component.SettingsComponent build() {
      return new SettingsComponentImpl(this);
    }
  }

  /**
   * Same pattern: it is stateless and creates a new SearchComponentImpl on every call.
   */
  private final class SearchComponentBuilder
      implements com.solvarel.search.component.SearchComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.search.component.SearchComponent build() {
      return new SearchComponentImpl(this);
    }
  }

  /**
   * Same pattern: it is stateless and creates a new PaymentComponentImpl on every call.
   */
  private final class PaymentComponentBuilder implements com.solvarel.payment.PaymentComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.payment.PaymentComponent build() {
      return new PaymentComponentImpl(this);
    }
  }

  /**
   * Same pattern: it is stateless and creates a new OrderHistoryComponentImpl on every call.
   */
  private final class OrderHistoryComponentBuilder
      implements com.solvarel.payment.order.history.OrderHistoryComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.payment.order.history.OrderHistoryComponent build() {
      return new OrderHistoryComponentImpl(this);
    }
  }

  /**
   * Same pattern: it is stateless and creates a new OrderReceiptComponentImpl on every call.
   */
  private final class OrderReceiptComponentBuilder
      implements com.solvarel.payment.order.receipt.OrderReceiptComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.payment.order.receipt.OrderReceiptComponent build() {
      return new OrderReceiptComponentImpl(this);
    }
  }

  private final class SdkOnboardingComponentBuilder
      implements com.jaldatro.veon.sdk.onboarding.component.SdkOnboardingComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    @Override
    public com.jaldatro.veon.sdk.onboarding.component.SdkOnboardingComponent build() {
      return new SdkOnboardingComponentImpl(this);
    }
  }

  /**
   * Same pattern: it is stateless and creates a new MyProfileComponentImpl on every call.
   */
  private final class MyProfileComponentBuilder
      implements com.solvarel.myprofile.MyProfileComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.myprofile.MyProfileComponent build() {
      return new MyProfileComponentImpl(this);
    }
  }

  /**
   * Same pattern: it is stateless and creates a new MultiSharingComponentImpl on every call.
   */
  private final class MultiSharingComponentBuilder
      implements com.solvarel.sharing.multisharing.MultiSharingComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.sharing.multisharing.MultiSharingComponent build() {
      return new MultiSharingComponentImpl(this);
    }
  }

  /**
   * Everything this component returns comes from the enclosing AppComponentImpl.
   */
  private final class InvitationsComponentImpl implements com.solvarel.mgm.InvitationsComponent {
    /**
     * The builder is only asserted non-null, and only when assertions are enabled. This component
     * keeps no fields of its own.
     */
    private InvitationsComponentImpl(InvitationsComponentBuilder builder) {
      assert builder != null;
    }

    /**
     * This calls the outer provider on every invocation. Whether callers receive the same
     * repository each time depends on how that provider is bound. The cast throws
     * ClassCastException if the provider returns anything that is not an InvitationRepository.
     */
    @Override
    public com.solvarel.mgm.InvitationRepository invitationRepository() {
      return (com.solvarel.mgm.InvitationRepository) AppComponentImpl.this.invitationRepositoryProvider.get();
    }
  }

  private final class InvitationsComponentBuilder implements com.solvarel.mgm.InvitationsComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    @Override
    public com.solvarel.mgm.InvitationsComponent build() {
      return new InvitationsComponentImpl(this);
    }
  }

  private final class MediaPickerComponentImpl
      implements com.solvarel.chat.keyboards.MediaPickerComponent {
    private dagger.MembersInjector<MediaPickerActivity> mediaPickerActivityMembersInjector;

    private MediaPickerComponentImpl(MediaPickerComponentBuilder builder) {
      // This check only runs when Java assertions are enabled.
      assert builder != null;
      initialize(builder);
    }

    /**
     * This captures AppComponentImpl.this.mediaPickerDependencyProvider once, at construction. If
     * the outer field is still null here, the injector keeps null even if the field is set later.
     */
    private void initialize(MediaPickerComponentBuilder builder) {
      mediaPickerActivityMembersInjector =
          com.solvarel.chat.keyboards.MediaPickerActivity_MembersInjector.create(
              AppComponentImpl.this.mediaPickerDependencyProvider);
    }

    /**
     * Call this before the activity touches its injected dependency; the injector fills the
     * activity from the outer media picker dependency provider.
     */
    @Override
    public void inject(MediaPickerActivity activity) {
      mediaPickerActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Each call creates a new MediaPickerComponentImpl and, with it, a new members injector.
   */
  private final class MediaPickerComponentBuilder
      implements com.solvarel.chat.keyboards.MediaPickerComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.chat.keyboards.MediaPickerComponent build() {
      return new MediaPickerComponentImpl(this);
    }
  }

  /**
   * Same pattern: it is stateless and creates a new ChannelsComponentImpl on every call.
   */
  private final class ChannelsComponentBuilder
      implements com.solvarel.content.channels.component.ChannelsComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.content.channels.component.ChannelsComponent build() {
      return new ChannelsComponentImpl(this);
    }
  }

  /**
   * Every provider field below is non-final and starts as null. SettingsComponentImpl and
   * MediaPickerComponentImpl copy the outer fields when they are constructed, while
   * InvitationsComponentImpl reads its field on every call. A field therefore has to be assigned
   * before any subcomponent that depends on it is built or used.
   */
  private Provider<com.solvarel.xmpp.smack.StanzaListener> stanzaListenerProvider;
  private Provider<Set<com.solvarel.xmpp.smack.StanzaListener>> stanzaListenersProvider;
  private Provider<com.solvarel.voip.VoipCallServiceImpl> voipCallServiceImplProvider;
  private Provider<com.solvarel.voip.VoipCallService> voipCallServiceProvider;
  private Provider<com.solvarel.voip.VoipSessionStoreImpl> voipSessionStoreImplProvider;
  private Provider<com.solvarel.voip.VoipSessionStore> voipSessionStoreProvider;
  private Provider<com.solvarel.voip.VoipCallController> voipCallControllerProvider;
  private Provider<AudioManager> audioManagerProvider;
  private Provider<com.solvarel.voip.rtc.RtcPeerConnectionFactory> rtcPeerConnectionFactoryProvider;
  private Provider<com.solvarel.voip.VoipMediaHandlerImpl> voipMediaHandlerImplProvider;
  private Provider<com.solvarel.voip.rtc.RtcSessionFactory> rtcSessionFactoryProvider;
  private Provider<com.solvarel.voip.VoipMediaHandler> voipMediaHandlerProvider;
  private Provider<com.solvarel.voip.VoipCallNotifier> voipCallNotifierProvider;
  private Provider<com.solvarel.xmpp.jingle.JingleSessionHandlerImpl> jingleSessionHandlerImplProvider;
  private Provider<com.solvarel.xmpp.jingle.JingleSessionHandler> jingleSessionHandlerProvider;
  private Provider<com.solvarel.xmpp.XmppCallSignaling> xmppCallSignalingProvider;
  private Provider<com.solvarel.xmpp.smack.SmackConnectionConfigurator> smackConnectionConfiguratorProvider;
  private Provider<SmackIqRequestHandlerHolder> iqRequestHandlerHolderProvider;
  private Provider<Set<SmackIqRequestHandlerHolder>> iqRequestHandlerHoldersProvider;
  /**
   * The ordinal names only tell these providers apart. Counting eighth to eleventh further down,
   * there are eleven single ExtensionProviderInfo providers, declared beside the set-typed
   * extensionInfosProvider.
   */
  private Provider<com.solvarel.xmpp.model.ExtensionProviderInfo> firstExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProviderInfo> secondExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProviderInfo> thirdExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProviderInfo> fourthExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProviderInfo> fifthExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProviderInfo> sixthExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProviderInfo> seventhExtensionInfoProvider;
  private Provider<com.solvarel.encrypted.keys.KeyStoreManager> keyStoreManagerProvider;
  private Provider<com.google.gson.e> gsonProvider;
  private Provider<com.solvarel.common.config.CommonConfig> commonConfigProvider;
  private Provider<com.solvarel.xmpp.XmppMessageSenderImpl> xmppMessageSenderImplProvider;
  private Provider<com.solvarel.xmpp.XmppMessageSender> xmppMessageSenderProvider;
  private Provider<com.solvarel.providers.ContactNameProviderImpl> contactNameProviderImplProvider;
  private Provider<com.solvarel.providers.ContactNameProvider> contactNameProviderProvider;
  private Provider<com.solvarel.voip.rtc.RtcStatsCollector> rtcStatsCollectorProvider;
  private Provider<com.solvarel.encrypted.crypto.MessageEncryptor> messageEncryptorProvider;
  private Provider<com.solvarel.notifications.NotificationsHelper> notificationsHelperProvider;
  private Provider<com.jaldatro.veon.sdk.onboarding.session.OnboardingSession> onboardingSessionProvider;
  private Provider<com.jaldatro.veon.sdk.account.storage.AccountStorage> accountStorageProvider;
  private Provider<okhttp3.t> baseUrlProvider;
  private Provider<ObjectMapper> objectMapperProvider;
  private Provider<Converter.Factory> converterFactoryProvider;
  private Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;
  private Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;
  private Provider<Long> connectTimeoutProvider;
  private Provider<Long> readTimeoutProvider;
  private Provider<com.jaldatro.veon.sdk.retrofit.headers.HeadersProvider> headersProvider;
  private Provider<okhttp3.u> headersInterceptorProvider;
  private Provider<HttpLoggingInterceptor.a_2> loggingConfigurationProvider;
  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
  private Provider<TokenManagementApi> tokenManagementApiProvider;
  private Provider<com.jaldatro.veon.sdk.retrofit.TokenAuthenticator> tokenAuthenticatorProvider;
  private Provider<okhttp3.b_2> okHttpAuthenticatorProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProviderInfo> eighthExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProviderInfo> ninthExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProviderInfo> tenthExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProviderInfo> eleventhExtensionInfoProvider;
  private Provider<Set<com.solvarel.xmpp.model.ExtensionProviderInfo>> extensionInfosProvider;
  /**
   * There are nine single IqProviderInfo providers, first to ninth, declared beside the set-typed
   * iqInfosProvider.
   */
  private Provider<com.solvarel.xmpp.model.IqProviderInfo> firstIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqProviderInfo> secondIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqProviderInfo> thirdIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqProviderInfo> fourthIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqProviderInfo> fifthIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqProviderInfo> sixthIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqProviderInfo> seventhIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqProviderInfo> eighthIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqProviderInfo> ninthIqInfoProvider;
  private Provider<Set<com.solvarel.xmpp.model.IqProviderInfo>> iqInfosProvider;
  private Provider<com.jaldatro.veon.sdk.dagger.environment.Environment> environmentProvider;
  private Provider<com.solvarel.common.analytics.AnalyticsTracker> analyticsTrackerProvider;
  private Provider<SmackConnectionFactory> smackConnectionFactoryProvider;
  private Provider<FetchHistoryUseCase> fetchHistoryUseCaseProvider;
  private Provider<com.solvarel.xmpp.providers.XmppProviderRegistryImpl> xmppProviderRegistryImplProvider;
  private Provider<com.solvarel.xmpp.providers.XmppProviderRegistry> xmppProviderRegistryProvider;
  private Provider<com.solvarel.xmpp.providers.XmppStanzaProviderImpl> xmppStanzaProviderImplProvider;
  private Provider<com.solvarel.xmpp.providers.XmppStanzaProvider> xmppStanzaProviderProvider;
  private Provider<com.solvarel.xmpp.smack.SmackConnectionManager> smackConnectionManagerProvider;
  private Provider<com.solvarel.xmpp.XmppClient> xmppClientProvider;
  private Provider<com.solvarel.voip.VoipCallStateHandler> voipCallStateHandlerProvider;
  private Provider<Application> applicationProvider;
  private Provider<com.solvarel.identity.usecases.UpdateUserUseCase> updateUserUseCaseProvider;
  private Provider<LogoutApi> logoutApiProvider;
  private Provider<com.solvarel.identity.usecases.LogoutUseCaseImpl> logoutUseCaseImplProvider;
  private Provider<com.solvarel.identity.usecases.LogoutUseCase> logoutUseCaseProvider;
  private Provider<DeleteUserApi> deleteUserApiProvider;
  private Provider<com.solvarel.identity.usecases.DeleteUserUseCaseImpl> deleteUserUseCaseImplProvider;
  private Provider<com.solvarel.identity.usecases.DeleteUserUseCase> deleteUserUseCaseProvider;
  private Provider<com.solvarel.db.chat.dao.ChatDao> chatDaoProvider;
  private Provider<com.solvarel.repositories.ChatRepository> chatRepositoryProvider;
  private Provider<com.solvarel.db.content.dao.ContentDao> contentDaoProvider;
  private Provider<com.solvarel.db.collections.dao.CollectionDao> collectionDaoProvider;
  private Provider<com.solvarel.db.offers.dao.OfferDao> offerDaoProvider;
  private Provider<com.google.gson.e> contentGsonProvider;
  /**
   * This field and commonConfigProvider are separate providers of the same CommonConfig type. They
   * need not return the same object, so passing one where the other was used can change which
   * configuration a consumer sees.
   */
  private Provider<com.solvarel.common.config.CommonConfig> contentCommonConfigProvider;
  private Provider<com.solvarel.content.repositories.ContentRepositoryImpl> contentRepositoryImplProvider;
  private Provider<com.solvarel.content.repositories.ContentRepository> contentRepositoryProvider;
  private Provider<com.solvarel.content.usecases.EnsureCollectionsUseCase> ensureCollectionsUseCaseProvider;
  private Provider<com.solvarel.content.repositories.FeedRepositoryImpl> feedRepositoryImplProvider;
  private Provider<com.solvarel.content.repositories.FeedRepository> feedRepositoryProvider;
  private Provider<com.solvarel.db.contacts.dao.ContactDao> contactDaoProvider;
  private Provider<com.solvarel.db.vcard.VCardDao> vCardDaoProvider;
  private Provider<LoadVCardUseCase> loadVCardUseCaseProvider;
  private Provider<com.solvarel.contacts.ContactsRepository> contactsRepositoryProvider;
  private Provider<com.solvarel.chat.details.support.mvi.SupportPresenterStateHolder> supportPresenterStateHolderProvider;
  private Provider<SQLiteDatabase> sqLiteDatabaseProvider;
  private Provider<com.solvarel.repositories.ConversationRepository> conversationRepositoryProvider;
  /**
   * The field name does not match its type. It holds an SdkRequestInterceptor, not a Retrofit.
   */
  private Provider<com.jaldatro.veon.sdk.retrofit.SdkRequestInterceptor> sdkRetrofit;
  private Provider<okhttp3.u> tokenInterceptorClient;
  private Provider<com.jaldatro.veon.sdk.retrofit.AuthInterceptor> authInterceptor;
  private Provider<okhttp3.u> tokenInterceptorClient2;
  /**
   * This holds a RequestInterceptor. It is a different type from the AuthInterceptor,
   * HeaderInterceptor and SdkRequestInterceptor providers around it.
   */
  private Provider<com.jaldatro.veon.sdk.retrofit.RequestInterceptor> retrofitInterceptor;
  private Provider<okhttp3.u> tokenInterceptorClient3;
  private Provider<com.jaldatro.veon.sdk.retrofit.headers.HeaderInterceptor> retrofitHeaderInterceptor;
  private Provider<okhttp3.u> tokenInterceptorClient4;
  private Provider<okhttp3.u> networkInterceptor;
  private Provider<okhttp3.x> provideOkHttpClientProvider;
  /**
   * This is a Retrofit provider. The discovery base URL is a separate String provider,
   * provideDiscoveryBaseUrlProvider.
   */
  private Provider<Retrofit> discoveryRetrofit;
  private Provider<com.solvarel.config.AppConfig> appConfig;
  private Provider<com.solvarel.app.AppInfo> appInfo;
  /**
   * Despite its name, this field is typed as PushTokenProvider, and consumers receive only that
   * type.
   */
  private Provider<com.solvarel.firebase.messaging.PushTokenProvider> firebaseMessagingProvider;
  private Provider<com.solvarel.content.config.ContentFullConstants> contentFullConstantsProvider;
  private Provider<com.solvarel.identity.IdentityService> identity;
  private Provider<com.solvarel.identity.IdentityUserProvider> identityUserProvider;
  private Provider<VeonDatabase> provideVeonDatabaseProvider;
  private Provider<com.solvarel.logout.LogoutManager> logoutManagerProvider;
  private Provider<RefreshTokenApi> refreshTokenApiProvider;
  private Provider<com.solvarel.identity.usecases.LoginTokenUseCase> loginTokenUseCaseProvider;
  private Provider<com.solvarel.identity.usecases.RefreshTokenUseCase> refreshTokenUseCaseProvider;
  private Provider<com.solvarel.identity.token.IdentityStore> identityStoreProvider;
  private Provider<com.solvarel.identity.token.TokenRefresher> tokenRefresherProvider;
  private Provider<UpdateUserApi> updateUserApiProvider;
  private Provider<com.solvarel.identity.usecases.UpdateUserUseCaseImpl> updateUserUseCaseImplProvider;
  private Provider<Context> contextProvider;
  /**
   * In the pairs below, each builder provider is typed with the concrete subcomponent Builder.
   * Each factory provider is widened to ScreenComponentBuilder<?>, which is the value type the
   * screen-builder map uses. A pair is not always declared side by side.
   */
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> collectionsFactoryProvider;
  private Provider<com.solvarel.content.collections.details.component.CollectionDetailsComponent.Builder> collectionDetailsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> collectionDetailsFactoryProvider;
  private Provider<com.solvarel.content.content.component.ContentComponent.Builder> contentBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> contentFactoryProvider;
  private Provider<com.solvarel.di.OfferComponent.Builder> offerBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> offerFactoryProvider;
  private Provider<com.solvarel.content.content.story.component.StoryComponent.Builder> storyBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> storyFactoryProvider;
  private Provider<com.solvarel.delete.DeleteUserComponent.Builder> deleteUserBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> deleteUserFactoryProvider;
  private Provider<com.solvarel.profile.edit.EditAccountComponent.Builder> editAccountBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> editAccountFactoryProvider;
  /**
   * Despite the mgm prefix, this holds the UpdateEmailComponent builder. It is paired with
   * mgmUpdateEmailFactoryProvider.
   */
  private Provider<com.solvarel.email.component.UpdateEmailComponent.Builder> mgmUpdateEmailBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> mgmUpdateEmailFactoryProvider;
  private Provider<com.solvarel.content.feed.component.FeedComponent.Builder> feedBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> feedFactoryProvider;
  private Provider<com.solvarel.content.collections.discoverscreen.component.DiscoverScreenComponent.Builder> discoverScreenBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> discoverScreenFactoryProvider;
  private Provider<com.solvarel.mgm.invite.deeplink.DeeplinkInvitationComponent.Builder> deeplinkInvitationBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> deeplinkInvitationFactoryProvider;
  private Provider<com.solvarel.mgm.invite.sms.limit.InvitationLimitReachedComponent.Builder> invitationLimitReachedBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> invitationLimitReachedFactoryProvider;
  private Provider<com.solvarel.launch.di.LaunchComponent.Builder> launchBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> launchFactoryProvider;
  /**
   * The logout builder is declared here, but its factory is logoutFactoryProvider further down.
   * Search and all-collections are split the same way.
   */
  private Provider<com.solvarel.logout.LogoutComponent.Builder> logoutBuilderProvider;
  private Provider<com.solvarel.content.repositories.api.ContentApi> contentApiProvider;
  private Provider<com.solvarel.about.component.AboutComponent.Builder> aboutBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> aboutFactoryProvider;
  private Provider<com.solvarel.partners.audio.AudioPlaylistComponent.Builder> audioPlaylistBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> audioPlaylistFactoryProvider;
  private Provider<com.solvarel.di.ChannelComponent.Builder> channelBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> contentChannelFactoryProvider;
  private Provider<com.solvarel.content.channels.component.ChannelsComponent.Builder> channelsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> channelsFactoryProvider;
  private Provider<com.solvarel.voip.callscreen.VoipCallComponent.Builder> voipCallBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> voipCallFactoryProvider;
  private Provider<com.solvarel.di.VoipPreparationComponent.Builder> voipPreparationBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> voipPreparationFactoryProvider;
  private Provider<com.solvarel.di.ChatComponent.Builder> chatBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> chatFactoryProvider;
  /**
   * Despite its name, this holds a ChatSearchComponent.Builder. Its factory counterpart is
   * chatDetailsBuilderFactoryProvider.
   */
  private Provider<com.solvarel.chat.details.search.component.ChatSearchComponent.Builder> chatGroupDetailsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> chatDetailsBuilderFactoryProvider;
  private Provider<com.solvarel.home.chat.component.HomeChatComponent.Builder> homeChatBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> homeChatFactoryProvider;
  private Provider<com.solvarel.chat.details.support.component.ChatSupportComponent.Builder> chatSupportBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> chatSupportFactoryProvider;
  /**
   * This holds the HomeContactsComponent builder and is paired with homeContactsFactoryProvider.
   */
  private Provider<com.solvarel.home.contacts.component.HomeContactsComponent.Builder> contactsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> homeContactsFactoryProvider;
  private Provider<com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent.Builder> confirmNumberBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> confirmNumberFactoryProvider;
  private Provider<com.solvarel.content.collections.allcollections.component.AllCollectionsComponent.Builder> allCollectionsBuilderProvider;
  private Provider<String> provideDiscoveryBaseUrlProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> searchFactoryProvider;
  private Provider<com.solvarel.settings.component.SettingsComponent.Builder> settingsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> settingsFactoryProvider;
  private Provider<com.solvarel.consents.settings.ConsentsSettingsComponent.Builder> consentsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> consentsFactoryProvider;
  private Provider<com.solvarel.sharing.synccontacts.SyncContactsComponent.Builder> syncContactsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> syncContactsFactoryProvider;
  private Provider<com.solvarel.userprofile.UserProfileComponent.Builder> userProfileBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> userProfileFactoryProvider;
  private Provider<com.solvarel.browser.BrowserComponent.Builder> browserBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> browserFactoryProvider;
  private Provider<com.solvarel.home.map.HomeMapComponent.Builder> homeMapBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> homeMapFactoryProvider;
  /**
   * The map is keyed by the ScreenComponent subclass. Its values are Providers, so no screen
   * builder is obtained until get() is called on a value. Looking up a class with no entry returns
   * null from Map.get, not a builder.
   */
  private Provider<Map<Class<? extends com.solvarel.common.injection.component.ScreenComponent>, Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>>> mapOfClassOfAndProviderOfFactoryProvider;
  private dagger.MembersInjector<com.solvarel.di.VeonDagger> veonDaggerMembersInjector;
  private Provider<com.solvarel.common.android.context.ApplicationHolder> applicationHolderProvider;
  private Provider<com.solvarel.common.providers.ActivityLifecycleProvider> activityLifecycleHolderProvider;
  private Provider<com.solvarel.common.android.context.ApplicationScopedHelper> applicationScopedHelperProvider;
  /**
   * Despite the name, this holds an AppBackgroundProvider. That is a different type from the
   * ActivityLifecycleProvider in activityLifecycleHolderProvider.
   */
  private Provider<com.solvarel.common.providers.AppBackgroundProvider> activityLifecycleHolderProvider2;
  private Provider<com.solvarel.common.service.BackgroundService> backgroundServiceProvider;
  private Provider<com.solvarel.common.android.service.ServiceWrapper> serviceWrapperProvider;
  private Provider<com.solvarel.common.instrumentation.Instrumentation> instrumentationProvider;
  /**
   * This field and appServicesRegistryEntry share the ServiceRegistryEntry type, but they are
   * distinct providers.
   */
  private Provider<com.solvarel.common.service.ServiceRegistryEntry> internalHandlerServiceRegistryEntry;
  private Provider<OfficialAccountsApi> officialAccountsApiProvider;
  private Provider<com.solvarel.content.contentfull.SaveOffersUseCase> saveOffersUseCaseProvider;
  private Provider<BuildProvider> buildProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> logoutFactoryProvider;
  /**
   * This holds the MediaPickerComponent.Builder type, which MediaPickerComponentBuilder above
   * implements.
   */
  private Provider<com.solvarel.chat.keyboards.MediaPickerComponent.Builder> chatKeyboardBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> chatKeyboardFactoryProvider;
  private Provider<com.solvarel.mgm.InvitationsComponent.Builder> invitationsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> invitationsFactoryProvider;
  /**
   * Despite its name, this holds the MultiSharingComponent builder that
   * MultiSharingComponentBuilder implements. It is paired with multisharingFactoryProvider.
   */
  private Provider<com.solvarel.sharing.multisharing.MultiSharingComponent.Builder> sharingFullMessageBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> multisharingFactoryProvider;
  private Provider<com.solvarel.sharing.search.SharingSearchComponent.Builder> sharingSearchBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> sharingSearchFactoryProvider;
  private Provider<com.solvarel.myprofile.MyProfileComponent.Builder> myProfileBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> myProfileFactoryProvider;
  private Provider<com.solvarel.content.content.offerwithpricescreen.component.OfferWithPriceComponent.Builder> offerWithPriceBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> offerWithPriceFactoryProvider;
  private Provider<com.solvarel.content.accounts.details.component.AccountDetailsComponent.Builder> accountDetailsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> accountDetailsFactoryProvider;
  /**
   * This is the SDK onboarding builder, the one SdkOnboardingComponentBuilder implements.
   * onboardingV2BuilderProvider holds a different type, OnboardingComponent.Builder from
   * com.solvarel.di, with its own factory.
   */
  private Provider<com.jaldatro.veon.sdk.onboarding.component.SdkOnboardingComponent.Builder> onboardingBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> onboardingFactoryProvider;
  private Provider<com.solvarel.di.OnboardingComponent.Builder> onboardingV2BuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> onboardingV2FactoryProvider;
  private Provider<com.solvarel.payment.order.receipt.OrderReceiptComponent.Builder> orderReceiptBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> orderReceiptFactoryProvider;
  private Provider<com.solvarel.payment.order.history.OrderHistoryComponent.Builder> orderHistoryBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> orderHistoryFactoryProvider;
  private Provider<com.solvarel.payment.PaymentComponent.Builder> paymentBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> paymentFactoryProvider;
  private Provider<com.solvarel.search.component.SearchComponent.Builder> searchBuilderProvider;
  private Provider<com.solvarel.common.prefs.SharedPreferencesFacade> sharedPreferencesFacadeProvider;
  /**
   * Five single StanzaInteractor providers are declared before the set-typed
   * stanzaInteractorsProvider: message, call, contacts, presence and profile.
   */
  private Provider<com.solvarel.xmpp.interactors.StanzaInteractor> messageStanzaInteractorProvider;
  private Provider<com.solvarel.repositories.MessageRepositoryImpl> messageRepositoryImplProvider;
  private Provider<com.solvarel.repositories.MessageRepository> messageRepositoryProvider;
  private Provider<com.solvarel.voip.VoipEventsListener> voipEventsListenerProvider;
  private Provider<com.solvarel.voip.events.CallEventsStoreImpl> callEventsStoreImplProvider;
  private Provider<com.solvarel.voip.events.CallEventsStore> callEventsStoreProvider;
  private Provider<com.solvarel.xmpp.interactors.StanzaInteractor> callStanzaInteractorProvider;
  private Provider<com.solvarel.contacts.source.DeviceContactsSource> deviceContactsSourceProvider;
  private Provider<com.solvarel.xmpp.interactors.StanzaInteractor> contactsStanzaInteractorProvider;
  private Provider<com.solvarel.db.contacts.dao.ContactPresenceDao> contactPresenceDaoProvider;
  private Provider<com.solvarel.contacts.presence.PresenceStore> presenceStoreProvider;
  private Provider<com.solvarel.contacts.presence.PresenceUpdater> presenceUpdaterProvider;
  private Provider<com.solvarel.xmpp.interactors.StanzaInteractor> presenceStanzaInteractorProvider;
  private Provider<com.solvarel.providers.UserProfileSourceImpl> userProfileSourceImplProvider;
  private Provider<com.solvarel.providers.UserProfileSource> userProfileSourceProvider;
  private Provider<com.solvarel.xmpp.XmppPresenceManager> xmppPresenceManagerProvider;
  private Provider<com.solvarel.xmpp.interactors.StanzaInteractor> profileStanzaInteractorProvider;
  private Provider<Set<com.solvarel.xmpp.interactors.StanzaInteractor>> stanzaInteractorsProvider;
  private Provider<com.solvarel.xmpp.StanzaObservable<com.solvarel.xmpp.model.XmppMessage>> messageObservableProvider;
  private Provider<XmppConnectionFactory> xmppConnectionFactoryProvider;
  /**
   * This is one of three IncomingStanzaHandler providers, together with
   * contactSyncStanzaHandlerProvider and contactUpdateStanzaHandlerProvider. They share one type,
   * so each consumer depends on which field it is given.
   */
  private Provider<com.solvarel.xmpp.interactors.IncomingStanzaHandler> connectionStanzaHandlerProvider;
  private Provider<com.solvarel.db.callhistory.CallHistoryDao> callHistoryDaoProvider;
  private Provider<com.solvarel.voip.callhistory.CallHistoryRepository> callHistoryRepositoryProvider;
  private Provider<com.solvarel.contacts.presence.PresenceRepository> presenceRepositoryProvider;
  private Provider<com.solvarel.repositories.GroupRepositoryImpl> groupRepositoryImplProvider;
  private Provider<com.solvarel.repositories.GroupRepository> groupRepositoryProvider;
  private Provider<com.solvarel.content.contentfull.ContentfulSyncUseCase> contentfulSyncUseCaseProvider;
  private Provider<com.solvarel.content.contentfull.ContentfulClient> contentfulClientProvider;
  private Provider<com.solvarel.services.AppServices> appServicesProvider;
  private Provider<com.solvarel.common.service.ServiceRegistryEntry> appServicesRegistryEntry;
  private Provider<com.solvarel.contacts.sync.ContactSyncManagerImpl> contactSyncManagerImplProvider;
  private Provider<com.solvarel.contacts.sync.ContactSyncManager> contactSyncManagerProvider;
  private Provider<com.solvarel.xmpp.interactors.IncomingStanzaHandler> contactSyncStanzaHandlerProvider;
  private Provider<com.solvarel.contacts.sync.ContactUpdater> contactUpdaterProvider;
  private Provider<com.solvarel.xmpp.interactors.IncomingStanzaHandler> contactUpdateStanzaHandlerProvider;
}
