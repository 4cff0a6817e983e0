package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.chat.chatinfo.ChatInfo;
import com.solvarel.chat.details.support.di.ChatWithSupportComponent;
import com.solvarel.chat.keyboards.MediaPickerActivity;
import com.solvarel.chat.keyboards.MediaPickerActivityMembersInjector;
import com.solvarel.chat.keyboards.MediaPickerComponent;
import com.solvarel.common.android.context.ContextBoundServiceFactory;
import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.consents.ConsentsManager;
import com.solvarel.content.collections.discoverscreen.DiscoverContentCollectionsFragment;
import com.solvarel.content.collections.discoverscreen.DiscoverContentCollectionsRouter;
import com.solvarel.content.collections.discoverscreen.DiscoverMembersInjector;
import com.solvarel.content.collections.discoverscreen.DiscoverPresenterFactory;
import com.solvarel.content.collections.discoverscreen.DiscoverState;
import com.solvarel.content.collections.discoverscreen.di.DiscoverScreenComponent;
import com.solvarel.content.collections.discoverscreen.mvi.DiscoverContentCollectionsInteractor;
import com.solvarel.content.collections.discoverscreen.mvi.DiscoverContentCollectionsPresenter;
import com.solvarel.content.collections.discoverscreen.mvi.DiscoverMviFactory;
import com.solvarel.content.collections.discoverscreen.mvi.DiscoverMviMembersInjector;
import com.solvarel.content.content.offer.ContentOfferComponent;
import com.solvarel.content.feed.FeedActivityMembersInjector;
import com.solvarel.content.feed.FeedFragment;
import com.solvarel.content.feed.FeedPresenter;
import com.solvarel.content.feed.FeedPresenterFactory;
import com.solvarel.content.feed.FeedView;
import com.solvarel.content.feed.di.FeedComponent;
import com.solvarel.content.feed.mvi.FeedMviMembersInjector;
import com.solvarel.content.feed.mvi.FeedMviPresenterFactory;
import com.solvarel.content.feed.mvi.TheFeedInteractor;
import com.solvarel.content.feed.mvi.TheFeedPresenter;
import com.solvarel.home.chat.di.HomeChatSubcomponent;
import com.solvarel.identity.token.TokenManager;
import com.solvarel.identity.usecases.DeleteUserUseCase;
import com.solvarel.launch.LaunchActivity;
import com.solvarel.launch.LaunchActivityMembersInjector;
import com.solvarel.launch.LaunchComponentFactory;
import com.solvarel.launch.LaunchRouter;
import com.solvarel.launch.configuration.ConfigurationFactory;
import com.solvarel.launch.configuration.ConfigurationFragment;
import com.solvarel.launch.configuration.ConfigurationInjectorFactory;
import com.solvarel.launch.configuration.ConfigurationInteractor;
import com.solvarel.launch.configuration.ConfigurationMembersInjector;
import com.solvarel.launch.configuration.ConfigurationPresenter;
import com.solvarel.launch.di.DiscoveryApiFactory;
import com.solvarel.launch.di.LaunchComponent;
import com.solvarel.launch.di.LaunchProvidesModule;
import com.solvarel.launch.forceupdate.ForceUpdateFactory;
import com.solvarel.launch.forceupdate.ForceUpdateFragment;
import com.solvarel.launch.forceupdate.ForceUpdateInjectorFactory;
import com.solvarel.launch.forceupdate.ForceUpdateInteractor;
import com.solvarel.launch.forceupdate.ForceUpdateMembersInjector;
import com.solvarel.launch.forceupdate.ForceUpdatePresenter;
import com.solvarel.launch.normal.LaunchNormalFragment;
import com.solvarel.launch.normal.NormalFactory;
import com.solvarel.launch.normal.NormalInjectorFactory;
import com.solvarel.launch.normal.NormalInteractor;
import com.solvarel.launch.normal.NormalMembersInjector;
import com.solvarel.launch.normal.NormalPresenter;
import com.solvarel.launch.providers.ConsentsRequiredProvider;
import com.solvarel.launch.providers.LaunchTypeProvider;
import com.solvarel.launch.providers.ProvidersPrefsFactory;
import com.solvarel.launch.providers.ProvidersPrefsStoreFactory;
import com.solvarel.launch.providers.ProvidersSimpleFactory;
import com.solvarel.launch.splash.SplashFactory;
import com.solvarel.launch.splash.SplashFragment;
import com.solvarel.launch.splash.SplashInjectorFactory;
import com.solvarel.launch.splash.SplashInteractor;
import com.solvarel.launch.splash.SplashMembersInjector;
import com.solvarel.launch.splash.SplashPresenter;
import com.solvarel.launch.usecases.ConfigFactory;
import com.solvarel.launch.usecases.ConfigHolderFactory;
import com.solvarel.launch.usecases.ConsentsFactory;
import com.solvarel.launch.usecases.IdentityBundleFactory;
import com.solvarel.launch.usecases.IdentityContextFactory;
import com.solvarel.launch.usecases.InstallUseCase;
import com.solvarel.launch.usecases.MigrateIdmUseCase;
import com.solvarel.launch.usecases.NormalUseCase;
import com.solvarel.launch.usecases.SessionFactory;
import com.solvarel.launch.usecases.StartupPresenter;
import com.solvarel.launch.usecases.UpgradeConsentsUseCase;
import com.solvarel.launch.usecases.UpgradeUseCase;
import com.solvarel.launch.usecases.UpgradeUseCaseFactory;
import com.solvarel.logout.LocalLogoutFactory;
import com.solvarel.logout.LocalLogoutUseCase;
import com.solvarel.logout.LocalLogoutUseCaseImpl;
import com.solvarel.logout.LogoutActivity;
import com.solvarel.logout.LogoutActivityMembersFactory;
import com.solvarel.logout.LogoutActivityMembersInjector;
import com.solvarel.logout.LogoutComponent;
import com.solvarel.logout.LogoutCoordinator;
import com.solvarel.logout.LogoutInteractor;
import com.solvarel.logout.LogoutInteractorImpl;
import com.solvarel.logout.LogoutMembersFactory;
import com.solvarel.logout.LogoutPresenter;
import com.solvarel.logout.LogoutPresenterFactory;
import com.solvarel.logout.LogoutProvidesModule;
import com.solvarel.logout.LogoutProvidesModule_ProvideUiHandlerFactory;
import com.solvarel.logout.LogoutRouter;
import com.solvarel.logout.LogoutStoreFactory;
import com.solvarel.logout.LogoutUseCase;
import com.solvarel.mgm.invite.deeplink.DeepLinkInvitationFactory;
import com.solvarel.mgm.invite.deeplink.DeepLinkPresenter;
import com.solvarel.mgm.invite.deeplink.DeepLinkPresenterFactory;
import com.solvarel.mgm.invite.deeplink.DeeplinkInteractor;
import com.solvarel.mgm.invite.deeplink.SocialDeepLinkActivity;
import com.solvarel.mgm.invite.deeplink.SocialDeepLinkComponent;
import com.solvarel.mgm.invite.deeplink.SocialDeepLinkMembersInjector;
import com.solvarel.mgm.invite.deeplink.impl.CheckButtonActivityRunningCase;
import com.solvarel.mgm.invite.deeplink.impl.CheckButtonActivityRunningImpl;
import com.solvarel.mgm.invite.deeplink.impl.CheckGoogleApiAvailableCase;
import com.solvarel.mgm.invite.deeplink.impl.DeepLinkContextFactory;
import com.solvarel.mgm.invite.deeplink.impl.GoogleApiAvailabilityChecker;
import com.solvarel.mgm.invite.deeplink.impl.GoogleApiAvailabilityCheckerFactory;
import com.solvarel.mgm.invite.deeplink.impl.MakeGoogleApiAvailableCase;
import com.solvarel.mgm.invite.deeplink.impl.MakeGoogleApiAvailableCaseFactory;
import com.solvarel.mgm.invite.deeplink.impl.RetrieveInvitationCase;
import com.solvarel.mgm.invite.deeplink.impl.UserInvitationCase;
import com.solvarel.mgm.invite.deeplink.impl.UserInvitationFactory;
import com.solvarel.mgm.invite.sms.limit.InvitationLimitComponent;
import com.solvarel.mgm.invite.sms.limit.InvitationLimitComponentFactory;
import com.solvarel.mgm.invite.sms.limit.InvitationLimitLayout;
import com.solvarel.mgm.invite.sms.limit.InvitationLimitMembersInjector;
import com.solvarel.mgm.invite.sms.limit.InvitationLimitPresenter;
import com.solvarel.mgm.invite.sms.limit.LimitPresenter;
import com.solvarel.mgm.invite.sms.limit.LimitPresenterInjectorFactory;
import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitRepository;
import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitRepositoryFactory;
import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitUseCase;
import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitUseCaseFactory;
import com.solvarel.mgm.invite.sms.limit.usecase.FetchLimitUseCase;
import com.solvarel.mgm.invite.sms.limit.usecase.FetchLimitUseCaseFactory;
import com.solvarel.mgm.invite.sms.limit.usecase.SetDefaultLimitUseCase;
import com.solvarel.mgm.invite.sms.limit.usecase.SetDefaultLimitUseCaseFactory;
import com.solvarel.mgm.invite.sms.limit.usecase.SetInviteesSelectedUseCase;
import com.solvarel.mgm.invite.sms.limit.usecase.SetInviteesSelectedUseCaseFactory;
import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent;
import com.solvarel.voip.VoipManager;
import com.solvarel.voip.preparation.CallPreparationComponent;
import com.solvarel.xmpp.XmppDisconnectUseCase;
import com.solvarel.xmpp.XmppDisconnectUseCaseImpl;
import com.solvarel.xmpp.XmppProvider;
import com.solvarel.xmpp.XmppProviderFactory;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.ConnectionSource;
import com.jaldatro.veon.sdk.onboarding.discovery.DiscoveryApi;
import com.jaldatro.veon.sdk.retrofit.AuthTokenInterceptor;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component. The nested subcomponents are inner classes that read these Provider fields
 * inside their initialize methods. A field still null at that moment is passed on as null, so
 * every field must be assigned before any builder's build() runs. Go by each field's type
 * argument, not its name: appConfig, for example, supplies a NavigatorHolder.
 */
public final class AppComponentImpl
    implements AppComponent {
  private Provider<ConnectionSource> providersProvider;
  private Provider<XmppProvider> xmppClient;
  private Provider<VoipManager> voipManager;
  private Provider<Application> application;
  private Provider<DeleteUserUseCase> deleteUserUseCase;
  private Provider<AuthTokenInterceptor> sdkRetrofit;
  private Provider<NavigatorHolder> appConfig;
  private Provider<Context> context;
  private Provider<String> baseUrl;
  private Provider<EntitySource<?>> componentBuilders;
  private Provider<Prefs> preferences;
  private Provider<TokenManager> tokenManager;
  private Provider<ConsentsManager> consents;
  private Provider<JidFactory> xmppModel;

  private final class MediaPickerComponentImpl
      implements MediaPickerComponent {
    private MembersInjector<MediaPickerActivity> injector;

    private MediaPickerComponentImpl(ChatKeyboardComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final ChatKeyboardComponentBuilder builder) {
      // analytics is read from the root component when this runs, so it must already be assigned.
      this.injector = MediaPickerActivityMembersInjector.create(analytics);
    }

    @Override
    public void injectMediaPicker(MediaPickerActivity activity) {
      injector.injectMembers(activity);
    }
  }

  /**
   * Every build() call creates a new MediaPickerComponentImpl with its own injector.
   */
  private final class ChatKeyboardComponentBuilder
      implements MediaPickerComponent.Builder {
    /**
     * getEntity() is build() returned as an Entity. It makes a new component on each call, so a
     * caller that needs one shared instance must keep the result.
     */
    @Override
    public Entity getEntity() {
      return build();
    }

    public MediaPickerComponent build() {
      return new MediaPickerComponentImpl(this);
    }
  }

  private final class OfferBuilder
      implements ContentOfferComponent.Builder {
    private String offerId;

    private String offerName;

    @Override
    public ContentOfferComponent.Builder offerId(String offerId) {
      return setOfferId(offerId);
    }

    /**
     * Because getEntity() delegates to build(), it throws IllegalStateException while offerId or
     * offerName is unset.
     */
    @Override
    public Entity getEntity() {
      return build();
    }

    @Override
    public ContentOfferComponent.Builder offerName(String offerName) {
      return setOfferName(offerName);
    }

    @Override
    public ContentOfferComponent build() {
      // Both values are required. The setters reject null at once through checkNotNull, and a
      // value that was never set is caught here. Both messages name String, so the text alone
      // doesn't say which value was missing.
      if (offerId == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      if (offerName == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new OfferComponent(this);
    }

    public OfferBuilder setOfferId(String offerId) {
      this.offerId = Preconditions.checkNotNull(offerId);
      return this;
    }

    public OfferBuilder setOfferName(String offerName) {
      this.offerName = Preconditions.checkNotNull(offerName);
      return this;
    }
  }

  private final class ContentBuilder
      implements com.solvarel.content.content.di.ContentComponent.Builder {
    private String contentId;

    private String contentName;

    @Override
    public com.solvarel.content.content.di.ContentComponent.Builder analyticsSourceContentType(String contentId) {
      return setContentId(contentId);
    }

    /**
     * Same as build(). It throws while either string is unset and otherwise returns a new
     * component on every call.
     */
    @Override
    public Entity getEntity() {
      return build();
    }

    @Override
    public com.solvarel.content.content.di.ContentComponent.Builder contentId(String contentName) {
      return setContentTitle(contentName);
    }

    public com.solvarel.content.content.di.ContentComponent build() {
      // Both fields must be set before build(). Null is refused earlier by the setters. As above,
      // the two messages are identical.
      if (contentId == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      if (contentName == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new ContentComponent(this);
    }

    public ContentBuilder setContentId(String contentId) {
      this.contentId = Preconditions.checkNotNull(contentId);
      return this;
    }

    public ContentBuilder setContentTitle(String contentName) {
      this.contentName = Preconditions.checkNotNull(contentName);
      return this;
    }
  }

  private final class LogoutSubcomponent
      implements LogoutComponent {
    private Provider<Handler> handler;
    private Provider<LogoutCoordinator> logoutCoordinator;
    private Provider<LogoutUseCase> logoutRepository;
    private Provider<LocalLogoutUseCaseImpl> logoutTracker;
    private Provider<LocalLogoutUseCase> logoutCache;
    private Provider<XmppDisconnectUseCaseImpl> xmppConnector;
    private Provider<XmppDisconnectUseCase> xmppListener;
    private Provider<LogoutRouter.LogoutRouterImpl> logoutViewModelFactory;
    private Provider<LogoutRouter> logoutViewModel;
    private Provider<LogoutInteractorImpl> logoutInteractor;
    private Provider<LogoutInteractor> logoutUseCase;
    private Provider<LogoutPresenter> logoutRouter;
    private MembersInjector<LogoutActivity> logoutActivityInjector;

    /**
     * The assert runs only when assertions are enabled in the VM. Otherwise a null builder fails
     * in initialize with a NullPointerException when builder.logoutModule is read.
     */
    private LogoutSubcomponent(LogoutBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LogoutBuilder builder) {
      // builder.logoutModule is never null here because LogoutBuilder.build() fills it in first.
      // DoubleCheck keeps a single Handler per logout subcomponent.
      this.handler =
          DoubleCheck.provider(LogoutProvidesModule_ProvideUiHandlerFactory.create(builder.logoutModule));
      this.logoutCoordinator = LogoutStoreFactory.create(context, handler);
      // The raw cast re-types the implementation provider as its interface, and DoubleCheck keeps
      // the first instance. The interactor below therefore gets the same coordinator on every
      // get() within this subcomponent.
      this.logoutRepository = DoubleCheck.provider((Provider) logoutCoordinator);
      this.logoutTracker = LocalLogoutFactory.create(context, preferences, consents);
      this.logoutCache = DoubleCheck.provider((Provider) logoutTracker);
      this.xmppConnector = XmppProviderFactory.create(providersProvider);
      // This is a plain cast with no DoubleCheck, so this component adds no caching here. Each
      // get() returns whatever XmppProviderFactory's provider returns.
      this.xmppListener = (Provider<XmppDisconnectUseCase>) (Provider) xmppConnector;
      // With the noOp members injector the router gets only what its constructor takes. No fields
      // are set on it afterwards.
      this.logoutViewModelFactory =
          LogoutActivityMembersFactory.create(MembersInjectors.<LogoutRouter.LogoutRouterImpl>noOp(), appConfig);
      this.logoutViewModel = DoubleCheck.provider((Provider) logoutViewModelFactory);
      // Every provider passed here must already be assigned above. Moving this statement earlier
      // would hand the factory a null provider.
      this.logoutInteractor =
          LogoutPresenterFactory.create(
              logoutRepository,
              deleteUserUseCase,
              logoutCache,
              xmppListener,
              logoutViewModel,
              ComputationSchedulerFactory.create());
      // Cached, so the LogoutPresenter provider and every later get() share one interactor for the
      // life of this subcomponent.
      this.logoutUseCase = DoubleCheck.provider((Provider) logoutInteractor);
      this.logoutRouter = LogoutMembersFactory.create(MembersInjectors.<LogoutPresenter>noOp(), logoutUseCase);
      this.logoutActivityInjector =
          LogoutActivityMembersInjector.create(logoutRouter, appConfig);
    }

    @Override
    public void inject(LogoutActivity activity) {
      logoutActivityInjector.injectMembers(activity);
    }
  }

  private final class LogoutBuilder
      implements LogoutComponent.Builder {
    private LogoutProvidesModule logoutModule;

    @Override
    public Entity getEntity() {
      return build();
    }

    /**
     * The module is created on the first build() and kept in the field. Later build() calls on the
     * same builder reuse that module, but each call still makes a new subcomponent.
     */
    public LogoutComponent build() {
      if (logoutModule == null) {
        this.logoutModule = new LogoutProvidesModule();
      }
      return new LogoutSubcomponent(this);
    }
  }

  private final class LaunchSubcomponent
      implements LaunchComponent {
    private Provider<LaunchRouter> launchRouter;
    private MembersInjector<LaunchActivity> launchActivityInjector;
    private Provider<ConsentsRequiredProvider> launchProvider;
    private Provider<LaunchTypeProvider> launchProviderFactory;
    private Provider<SplashInteractor> splashPresenter;
    private Provider<SplashPresenter> splashPresenterProvider;
    private MembersInjector<SplashFragment> splashInjector;
    private Provider<ForceUpdateInteractor> forceUpdatePresenter;
    private Provider<ForceUpdatePresenter> forceUpdateProvider;
    private MembersInjector<ForceUpdateFragment> forceUpdateInjector;
    private Provider<InstallUseCase> launchConfigProvider;
    private Provider<MigrateIdmUseCase> launchConfigPresenter;
    private Provider<DiscoveryApi> discoveryProvider;
    private Provider<StartupPresenter> startupPresenter;
    private Provider<UpgradeConsentsUseCase> launchNavigator;
    private Provider<UpgradeUseCase> launchStateMachine;
    private Provider<NetworkConnectionProvider> deviceInfoProvider;
    private Provider<ConfigurationInteractor> configurationPresenter;
    private Provider<ConfigurationPresenter> configurationPresenterProvider;
    private MembersInjector<ConfigurationFragment> configurationInjector;
    private Provider<NormalUseCase> flowPresenterProvider;
    private Provider<NormalInteractor> normalPresenter;
    private Provider<NormalPresenter> normalPresenterProvider;
    private MembersInjector<LaunchNormalFragment> normalInjector;

    /**
     * The assert runs only when assertions are enabled. Otherwise a null builder fails in
     * initialize when builder.launchModule is read.
     */
    private LaunchSubcomponent(LaunchBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * Order is required. launchRouter feeds the activity injector and four presenters, and
     * launchProvider and launchProviderFactory feed splash and configuration. Each field must be
     * set before the first line that passes it on.
     */
    private void initialize(final LaunchBuilder builder) {
      this.launchRouter = LaunchComponentFactory.create(MembersInjectors.<LaunchRouter>noOp(), appConfig, context);
      this.launchActivityInjector = LaunchActivityMembersInjector.create(analyticsClient, appConfig, launchRouter);
      this.launchProvider = ProvidersPrefsFactory.createFactory(preferences);
      this.launchProviderFactory = ProvidersPrefsStoreFactory.createFactory(preferences);
      // Splash receives the same launchProvider and launchProviderFactory instances that
      // configuration uses below.
      this.splashPresenter = SplashFactory.createFactory(launchProvider, ProvidersSimpleFactory.createFactory(), launchProviderFactory, identityUserProvider, launchRouter, ComputationSchedulerFactory.create());
      this.splashPresenterProvider = SplashInjectorFactory.createFactory(MembersInjectors.<SplashPresenter>noOp(), splashPresenter);
      this.splashInjector = SplashMembersInjector.createMembersInjector(splashPresenterProvider);
      this.forceUpdatePresenter = ForceUpdateFactory.createFactory(identityUserProvider, ProvidersSimpleFactory.createFactory(), launchRouter, ComputationSchedulerFactory.create());
      this.forceUpdateProvider = ForceUpdateInjectorFactory.createFactory(MembersInjectors.<ForceUpdatePresenter>noOp(), forceUpdatePresenter);
      this.forceUpdateInjector = ForceUpdateMembersInjector.createMembersInjector(forceUpdateProvider, ProvidersSimpleFactory.createFactory(), launchRouter);
      this.launchConfigProvider = ConfigHolderFactory.create(UpgradeUseCaseFactory.create(), preferences);
      this.launchConfigPresenter = IdentityBundleFactory.create(identityApi, storeProvider, identityRepository, discoveryConfig);
      // builder.launchModule is non-null because build() creates it if it is missing. DiscoveryApi
      // is cached, so every StartupPresenter made by the session factory shares one API instance
      // within this subcomponent.
      this.discoveryProvider =
          DoubleCheck.provider(DiscoveryApiFactory.create(builder.launchModule, discoveryRetrofit));
      this.startupPresenter = SessionFactory.create(discoveryProvider, identityApi, discoveryConfig, preferences, ComputationSchedulerFactory.create());
      this.launchNavigator = ConsentsFactory.create(consents, launchProvider, identityRepository);
      // This reuses the providers assigned on the lines above (launchConfigPresenter,
      // startupPresenter, launchNavigator). They must stay ahead of this statement.
      this.launchStateMachine = ConfigFactory.create(UpgradeUseCaseFactory.create(), launchConfigPresenter, startupPresenter, launchNavigator, preferences);
      this.deviceInfoProvider = ContextBoundServiceFactory.create(context);
      this.configurationPresenter = ConfigurationFactory.createFactory(launchConfigProvider, launchStateMachine, launchRouter, launchProviderFactory, deviceInfoProvider, ComputationSchedulerFactory.create());
      this.configurationPresenterProvider = ConfigurationInjectorFactory.createFactory(MembersInjectors.<ConfigurationPresenter>noOp(), configurationPresenter);
      this.configurationInjector = ConfigurationMembersInjector.createMembersInjector(configurationPresenterProvider);
      this.flowPresenterProvider = IdentityContextFactory.create(tokenRefresherProvider, context);
      this.normalPresenter = NormalFactory.createFactory(flowPresenterProvider, launchRouter, ComputationSchedulerFactory.create());
      this.normalPresenterProvider = NormalInjectorFactory.createFactory(MembersInjectors.<NormalPresenter>noOp(), normalPresenter);
      this.normalInjector = NormalMembersInjector.createMembersInjector(normalPresenterProvider);
    }

    @Override
    public void inject(LaunchActivity activity) {
      launchActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SplashFragment fragment) {
      splashInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ForceUpdateFragment fragment) {
      forceUpdateInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ConfigurationFragment fragment) {
      configurationInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LaunchNormalFragment fragment) {
      normalInjector.injectMembers(fragment);
    }
  }

  private final class LaunchBuilder
      implements LaunchComponent.Builder {
    private LaunchProvidesModule launchModule;

    @Override
    public Entity getEntity() {
      return build();
    }

    /**
     * Same rule as the logout builder. A default module is created once and then reused, and every
     * call returns a new LaunchSubcomponent.
     */
    public LaunchComponent build() {
      if (launchModule == null) {
        this.launchModule = new LaunchProvidesModule();
      }
      return new LaunchSubcomponent(this);
    }
  }

  private final class InvitationLimitSubcomponent
      implements InvitationLimitComponent {
    private Provider<InvitationLimitUseCase> limitStore;
    private Provider<SetInviteesSelectedUseCase> limitPresenter;
    private Provider<InvitationLimitRepository> limitRepository;
    private Provider<SetDefaultLimitUseCase> limitFormatter;
    private Provider<FetchLimitUseCase> limitDataSource;
    private Provider<InvitationLimitPresenter> limitUseCase;
    private Provider<LimitPresenter> limitViewModelProvider;
    private MembersInjector<InvitationLimitLayout> injector;

    private InvitationLimitSubcomponent(InvitationLimitBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final InvitationLimitBuilder builder) {
      // DoubleCheck gives limitStore and limitRepository one instance per subcomponent. The
      // selection, default-limit and fetch use cases and the presenter therefore all work on the
      // same store and the same repository.
      this.limitStore = DoubleCheck.provider(InvitationLimitUseCaseFactory.create());
      this.limitPresenter = SetInviteesSelectedUseCaseFactory.create(limitStore);
      this.limitRepository = DoubleCheck.provider(InvitationLimitRepositoryFactory.create());
      this.limitFormatter = SetDefaultLimitUseCaseFactory.create(limitRepository, limitStore);
      this.limitDataSource = FetchLimitUseCaseFactory.create(limitRepository, mgmManager);
      // The presenter is cached too, so every InvitationLimitLayout injected from one subcomponent
      // shares one InvitationLimitPresenter. A new subcomponent gets a new presenter.
      this.limitUseCase = DoubleCheck.provider(InvitationLimitComponentFactory.create(ComputationSchedulerFactory.create(), limitPresenter, limitFormatter, limitDataSource, limitStore, limitRepository));
      this.limitViewModelProvider = DoubleCheck.provider(LimitPresenterInjectorFactory.createFactory(MembersInjectors.<LimitPresenter>noOp(), limitUseCase));
      this.injector = InvitationLimitMembersInjector.createMembersInjector(limitViewModelProvider);
    }

    @Override
    public void inject(InvitationLimitLayout layout) {
      injector.injectMembers(layout);
    }
  }

  private final class InvitationLimitBuilder
      implements InvitationLimitComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    /**
     * No values are needed. Each call returns a new subcomponent with its own cached store and
     * repository.
     */
    public InvitationLimitComponent build() {
      return new InvitationLimitSubcomponent(this);
    }
  }

  private final class SocialDeepLinkSubcomponent
      implements SocialDeepLinkComponent {
    private Provider<CheckButtonActivityRunningImpl> deeplinkRepository;
    private Provider<CheckButtonActivityRunningCase> deeplinkRepositoryProvider;
    private Provider<GoogleApiAvailabilityChecker> deeplinkFormatter;
    private Provider<CheckGoogleApiAvailableCase> deeplinkFormatterProvider;
    private Provider<MakeGoogleApiAvailableCase> deeplinkHandler;
    private Provider<UserInvitationCase> deeplinkTracker;
    private Provider<RetrieveInvitationCase> deeplinkTrackerProvider;
    private Provider<DeeplinkInteractor> deeplinkPresenter;
    private Provider<DeepLinkPresenter> deeplinkViewModel;
    private MembersInjector<SocialDeepLinkActivity> deeplinkInjector;

    private SocialDeepLinkSubcomponent(DeepLinkInviteFactory builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeepLinkInviteFactory builder) {
      this.deeplinkRepository = DeepLinkContextFactory.create(context);
      // Each deep-link use case is wrapped in DoubleCheck before it reaches the interactor, so the
      // interactor sees one instance of each per subcomponent.
      this.deeplinkRepositoryProvider = DoubleCheck.provider((Provider) deeplinkRepository);
      this.deeplinkFormatter = GoogleApiAvailabilityCheckerFactory.create(context);
      this.deeplinkFormatterProvider = DoubleCheck.provider((Provider) deeplinkFormatter);
      // Cached like the others, so every interactor built in this subcomponent shares one
      // MakeGoogleApiAvailableCase.
      this.deeplinkHandler = DoubleCheck.provider(MakeGoogleApiAvailableCaseFactory.create());
      this.deeplinkTracker = UserInvitationFactory.create(mgmProvider);
      this.deeplinkTrackerProvider = DoubleCheck.provider((Provider) deeplinkTracker);
      this.deeplinkPresenter = DeepLinkInvitationFactory.create(ComputationSchedulerFactory.create(), deeplinkRepositoryProvider, deeplinkFormatterProvider, deeplinkHandler, deeplinkTrackerProvider);
      // This is not wrapped in DoubleCheck, so this component sets up no sharing of
      // DeepLinkPresenter between injections.
      this.deeplinkViewModel = DeepLinkPresenterFactory.create(deeplinkPresenter);
      this.deeplinkInjector = SocialDeepLinkMembersInjector.createMembersInjector(deeplinkViewModel);
    }

    @Override
    public void inject(SocialDeepLinkActivity activity) {
      deeplinkInjector.injectMembers(activity);
    }
  }

  private final class DeepLinkInviteFactory
      implements SocialDeepLinkComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    /**
     * No values are needed. Each call returns a new subcomponent with its own cached use cases.
     */
    public SocialDeepLinkComponent build() {
      return new SocialDeepLinkSubcomponent(this);
    }
  }

  private final class DiscoverScreenSubcomponent
      implements DiscoverScreenComponent {
    private Provider<DiscoverState> discoverState;
    private Provider<DiscoverContentCollectionsRouter> discoverStateProvider;
    private Provider<DiscoverContentCollectionsInteractor> discoverMviFactory;
    private Provider<DiscoverContentCollectionsPresenter> discoverMviStore;
    private MembersInjector<DiscoverContentCollectionsFragment> discoverInjector;

    private DiscoverScreenSubcomponent(DiscoverScreenBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DiscoverScreenBuilder builder) {
      this.discoverState = DiscoverPresenterFactory.create(MembersInjectors.<DiscoverState>noOp(), appConfig, context);
      // The DiscoverState provider comes from a noOp members injector and is cached, so the
      // interactor factory always receives the same instance.
      this.discoverStateProvider = DoubleCheck.provider((Provider) discoverState);
      this.discoverMviFactory = DiscoverMviFactory.create(discoverStateProvider, ComputationSchedulerFactory.create(), contentCollectionsRepository, fetchCollectionsUseCase, contentUseCases, contentfulService);
      // The presenter is cached, so all fragments injected from one DiscoverScreenSubcomponent
      // share one presenter. A fresh subcomponent means a fresh presenter.
      this.discoverMviStore = DoubleCheck.provider(DiscoverMviMembersInjector.create(MembersInjectors.<DiscoverContentCollectionsPresenter>noOp(), discoverMviFactory));
      this.discoverInjector = DiscoverMembersInjector.create(discoverMviStore, appConfig);
    }

    @Override
    public void inject(DiscoverContentCollectionsFragment fragment) {
      discoverInjector.injectMembers(fragment);
    }
  }

  private final class DiscoverScreenBuilder
      implements DiscoverScreenComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    /**
     * Each call returns a new subcomponent, and with it new cached presenters.
     */
    public DiscoverScreenComponent build() {
      return new DiscoverScreenSubcomponent(this);
    }
  }

  private final class FeedSubcomponent
      implements FeedComponent {
    private Provider<FeedPresenter> feedRepository;
    private Provider<FeedView> feedRepositoryProvider;
    private Provider<TheFeedInteractor> feedMviFactory;
    private Provider<TheFeedPresenter> feedMviStore;
    private MembersInjector<FeedFragment> feedInjector;

    private FeedSubcomponent(FeedBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FeedBuilder builder) {
      this.feedRepository = FeedPresenterFactory.create(MembersInjectors.<FeedPresenter>noOp(), appConfig, context);
      // Cached for the same reason as in the discover screen: one view instance per feed
      // subcomponent.
      this.feedRepositoryProvider = DoubleCheck.provider((Provider) feedRepository);
      this.feedMviFactory = FeedMviPresenterFactory.create(feedRepositoryProvider, ComputationSchedulerFactory.create(), theFeedRepository, fetchTheFeedUseCase, contentUseCases, contentfulService);
      // One TheFeedPresenter per FeedSubcomponent, shared by every FeedFragment injected through
      // it.
      this.feedMviStore = DoubleCheck.provider(FeedMviMembersInjector.create(MembersInjectors.<TheFeedPresenter>noOp(), feedMviFactory));
      this.feedInjector = FeedActivityMembersInjector.create(feedMviStore, appConfig);
    }

    @Override
    public void inject(FeedFragment fragment) {
      feedInjector.injectMembers(fragment);
    }
  }

  private final class FeedBuilder
      implements FeedComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    /**
     * Each call returns a new subcomponent, and with it a new cached TheFeedPresenter.
     */
    public FeedComponent build() {
      return new FeedSubcomponent(this);
    }
  }

  private final class ChatDetailsSupportComponentBuilder
      implements ChatWithSupportComponent.Builder {
    private ChatInfo chatInfo;

    @Override
    public ChatWithSupportComponent.Builder chatInfo(ChatInfo chatInfo) {
      return setChatInfo(chatInfo);
    }

    @Override
    public Entity getEntity() {
      return build();
    }

    @Override
    public ChatWithSupportComponent build() {
      // chatInfo is required. setChatInfo throws NullPointerException on null, and build() throws
      // IllegalStateException if it was never called.
      if (chatInfo == null) {
        throw new IllegalStateException(ChatInfo.class.getCanonicalName() + " must be set");
      }
      return new SupportChatComponentImpl(this);
    }

    public ChatDetailsSupportComponentBuilder setChatInfo(ChatInfo chatInfo) {
      this.chatInfo = Preconditions.checkNotNull(chatInfo);
      return this;
    }
  }

  private final class HomeChatBuilder
      implements HomeChatSubcomponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public HomeChatSubcomponent build() {
      return new ChatListComponent(this);
    }
  }

  private final class VoipPreparationBuilder
      implements CallPreparationComponent.PreparationComponentBuilder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public CallPreparationComponent build() {
      return new VoipPreparationComponent(this);
    }
  }

  private final class ChannelsBuilder
      implements com.solvarel.content.channels.di.ChannelsListComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public com.solvarel.content.channels.di.ChannelsListComponent build() {
      return new ChannelsListComponent(this);
    }
  }

  private final class ConfirmNumberBuilder
      implements ConfirmNumberComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public ConfirmNumberComponent build() {
      return new ConfirmNumberComponentImpl(this);
    }
  }
}
