package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import com.solvarel.about.AboutLayout;
import com.solvarel.chat.keyboards.MediaPickerActivity;
import com.solvarel.common.android.BuildProvider;
import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.encrypted.VeonEncryptedDatabase;
import com.solvarel.onboarding.utils.CountryDetectionService;
import com.solvarel.onboarding.widget.CountryCodeSheet;
import com.solvarel.partners.audio.AudioPlaylistLayout;
import com.solvarel.payment.api.OrderApi;
import com.solvarel.sharing.search.SharingSearchLayout;
import com.solvarel.voip.OngoingCallService;
import com.solvarel.voip.VoipActivity;
import com.jaldatro.veon.sdk.VeonActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component. Each inner builder creates a subcomponent that reads this instance's providers
 * through AppComponentImpl.this, so a subcomponent is tied to the root that built it. Inside a
 * subcomponent, a DoubleCheck-wrapped provider returns one instance for the life of that
 * subcomponent object; building the subcomponent again yields fresh instances.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Subcomponents read these fields while they are being constructed and pass them into factories,
   * which keep the reference they receive. A field that is still null at that moment stays null
   * inside those factories.
   */
  private Provider<Application> application;
  private Provider<com.solvarel.content.repositories.ContentRepository> contentRepository;
  private Provider<com.solvarel.config.AppConfig> appConfig;
  private Provider<com.solvarel.firebase.messaging.FirebaseTokenManager> firebaseMessaging;
  private Provider<com.solvarel.content.api.ContentApi> contentProvider;
  private Provider<com.solvarel.identity.IdentityManager> identity;
  private Provider<Context> context;
  private Provider<String> baseUrl;
  private Provider<BuildProvider> buildProvider;
  private Provider<com.solvarel.common.di.components.ComponentBuilder<?>> componentBuilders;
  private Provider<com.solvarel.common.prefs.Preferences> preferences;
  private Provider<VeonEncryptedDatabase> encryptedDatabase;
  private Provider<com.solvarel.content.contentfull.ContentfulService> contentfulService;
  private Provider<com.solvarel.content.usecases.items.ContentItemsUseCase> contentUseCases;
  private Provider<com.solvarel.identity.IdentityRepository> identityRepository;
  private Provider<OrderApi> orderApi;
  private Provider<com.solvarel.content.usecases.items.UpdateContentItemsUseCase> contentUpdateUseCase;
  private Provider<com.solvarel.content.usecases.items.RefreshContentItemsUseCase> contentRefreshUseCase;

  /**
   * Takes no inputs, so every build() returns a new, independent component.
   */
  private final class VoipPreparationComponentBuilder implements com.solvarel.di.VoipPreparationComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    public com.solvarel.di.VoipPreparationComponent build() {
      return new VoipPreparationComponentImpl(this);
    }
  }

  /**
   * The presenter is memoized here, so an activity and a service injected from the same instance
   * share one presenter. Injecting them from two separate instances gives two presenters.
   */
  private final class VoipComponentImpl implements com.solvarel.di.VoipComponent {
    private Provider<com.solvarel.voip.VoipInteractor> interactorProvider;
    private Provider<com.solvarel.voip.VoipPresenter> presenterProvider;
    private MembersInjector<VoipActivity> voipActivityInjector;
    private MembersInjector<OngoingCallService> ongoingCallServiceInjector;

    private VoipComponentImpl(VoipComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * The order matters: each provider must be assigned before a later create call receives it.
     * Otherwise that factory would capture null.
     */
    private void initialize(final VoipComponentBuilder builder) {
      // Memoized so the presenter below always sees the same interactor.
      this.interactorProvider = DoubleCheck.provider(com.solvarel.voip.VoipInteractor_Factory.create(AppComponentImpl.this.voipClient, AppComponentImpl.this.callSettings, com.solvarel.di.SchedulersProvider_Factory.create()));
      // noOp means the presenter gets no field injection; it is built from its constructor
      // arguments only.
      this.presenterProvider = DoubleCheck.provider(com.solvarel.voip.VoipPresenter_Factory.create(MembersInjectors.noOp(), this.interactorProvider));
      this.voipActivityInjector = com.solvarel.voip.VoipActivity_MembersInjector.create(this.presenterProvider, AppComponentImpl.this.xmppModel, AppComponentImpl.this.callNotifier, AppComponentImpl.this.preferences);
      this.ongoingCallServiceInjector = com.solvarel.voip.OngoingCallService_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(VoipActivity activity) {
      voipActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(OngoingCallService service) {
      ongoingCallServiceInjector.injectMembers(service);
    }
  }

  private final class VoipComponentBuilder implements com.solvarel.di.VoipComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    public com.solvarel.di.VoipComponent build() {
      return new VoipComponentImpl(this);
    }
  }

  private final class ChannelsComponentBuilder implements com.solvarel.content.channels.di.ChannelsComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    public com.solvarel.content.channels.di.ChannelsComponent build() {
      return new ChannelsComponentImpl(this);
    }
  }

  /**
   * channelId is required; build() refuses to run without it.
   */
  private final class ChannelComponentBuilder implements com.solvarel.di.ChannelComponent.Builder {
    private String channelId;

    @Override
    public com.solvarel.di.ChannelComponent.Builder channelId(String channelId) {
      return setChannelId(channelId);
    }

    @Override
    public BaseComponent buildBase() {
      return build();
    }

    @Override
    public com.solvarel.di.ChannelComponent build() {
      // The message names the type, not the parameter, so it does not say which value is missing.
      if (channelId == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new ChannelComponentImpl(this);
    }

    public ChannelComponentBuilder setChannelId(String channelId) {
      // A null value fails here at once with a NullPointerException rather than later in build().
      // An empty string is accepted.
      this.channelId = Preconditions.checkNotNull(channelId);
      return this;
    }
  }

  /**
   * Only injects the layout from the parent's provider; this component holds no scoped state of
   * its own.
   */
  private final class AudioPlaylistComponentImpl implements com.solvarel.partners.audio.AudioPlaylistComponent {
    private MembersInjector<AudioPlaylistLayout> playlistInjector;

    private AudioPlaylistComponentImpl(AudioPlaylistComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final AudioPlaylistComponentBuilder builder) {
      this.playlistInjector = com.solvarel.partners.audio.AudioPlaylistLayout_MembersInjector.create(AppComponentImpl.this.audioPartner);
    }

    @Override
    public void inject(AudioPlaylistLayout playlist) {
      playlistInjector.injectMembers(playlist);
    }
  }

  private final class AudioPlaylistComponentBuilder implements com.solvarel.partners.audio.AudioPlaylistComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    @Override
    public com.solvarel.partners.audio.AudioPlaylistComponent build() {
      return new AudioPlaylistComponentImpl(this);
    }
  }

  /**
   * Only injects the layout from parent providers; this component holds no scoped state of its
   * own.
   */
  private final class AboutComponentImpl implements com.solvarel.about.di.AboutComponent {
    private MembersInjector<AboutLayout> aboutInjector;

    private AboutComponentImpl(AboutComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final AboutComponentBuilder builder) {
      this.aboutInjector = com.solvarel.about.AboutLayout_MembersInjector.create(AppComponentImpl.this.analytics, AppComponentImpl.this.identityApi, AppComponentImpl.this.xmppClient, AppComponentImpl.this.providersProvider, AppComponentImpl.this.repositoryProvider);
    }

    @Override
    public void injectAboutLayout(AboutLayout aboutLayout) {
      aboutInjector.injectMembers(aboutLayout);
    }
  }

  private final class AboutComponentBuilder implements com.solvarel.about.di.AboutComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    public com.solvarel.about.di.AboutComponent build() {
      return new AboutComponentImpl(this);
    }
  }

  /**
   * Wires the onboarding activity and the country code sheet. The localizer and localization are
   * memoized per instance of this component.
   */
  private final class OnboardingComponentImpl implements com.solvarel.di.OnboardingComponent {
    private MembersInjector<VeonActivity> activityInjector;
    private Provider<com.solvarel.localization.Localizer> localizerProvider;
    private Provider<com.solvarel.localization.Localization> localizationProvider;
    private Provider<com.solvarel.localization.LocalizationRepository> localizationRepository;
    private Provider<CountryDetectionService> countryDetectionService;
    private MembersInjector<CountryCodeSheet> countryCodeSheetInjector;

    private OnboardingComponentImpl(OnboardingComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final OnboardingComponentBuilder builder) {
      // A new factory, so the activity's navigator is not shared with any other component.
      this.activityInjector = com.jaldatro.veon.sdk.VeonActivity_MembersInjector.create(com.jaldatro.veon.sdk.VeonNavigator_Factory.create());
      // Memoized because localization, the repository and the sheet all take this same localizer.
      this.localizerProvider = DoubleCheck.provider(com.jaldatro.veon.sdk.onboarding.di.OnboardingModule_ProvideLocalizerFactory.create(AppComponentImpl.this.context));
      this.localizationProvider = DoubleCheck.provider(com.jaldatro.veon.sdk.onboarding.di.OnboardingModule_ProvideLocalizationFactory.create(this.localizerProvider, AppComponentImpl.this.buildProvider));
      // Not memoized: each get() makes a new repository over the shared localizer. That includes
      // each request from the detection service.
      this.localizationRepository = com.solvarel.localization.LocalizationRepository_Factory.create(this.localizerProvider, AppComponentImpl.this.buildProvider);
      this.countryDetectionService = com.solvarel.onboarding.utils.CountryDetectionService_Factory.create(this.localizationRepository);
      this.countryCodeSheetInjector = com.solvarel.onboarding.widget.CountryCodeSheet_MembersInjector.create(this.localizationProvider, this.countryDetectionService, this.localizerProvider);
    }

    @Override
    public void inject(VeonActivity activity) {
      activityInjector.injectMembers(activity);
    }

    @Override
    public void inject(CountryCodeSheet countryCodeSheet) {
      countryCodeSheetInjector.injectMembers(countryCodeSheet);
    }
  }

  private final class OnboardingComponentBuilder implements com.solvarel.di.OnboardingComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    @Override
    public com.solvarel.di.OnboardingComponent build() {
      return new OnboardingComponentImpl(this);
    }
  }

  /**
   * Scoped to one account. The id and name come from the builder, and the tracker, details source,
   * interactor and presenter are memoized per instance.
   */
  private final class AccountDetailsComponentImpl implements com.solvarel.content.accounts.details.di.AccountDetailsComponent {
    private Provider<String> accountNameProvider;
    private Provider<com.solvarel.content.accounts.details.AccountDetailsEventTracker> eventTrackerProvider;
    private Provider<com.solvarel.content.accounts.details.AccountDetailsTracker> trackerProvider;
    private Provider<String> accountIdProvider;
    private Provider<com.solvarel.content.accounts.details.AccountDetailsSourceImpl> officialAccountIdProvider;
    private Provider<com.solvarel.content.accounts.details.AccountDetailsSource> detailsProvider;
    private Provider<com.solvarel.content.accounts.details.mvi.AccountDetailsInteractor> interactorProvider;
    private Provider<com.solvarel.content.accounts.details.mvi.AccountDetailsPresenter> presenterProvider;
    private MembersInjector<com.solvarel.content.accounts.details.AccountDetailsFragment> accountDetailsInjector;

    private AccountDetailsComponentImpl(AccountDetailsComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * build() has already rejected null, so both builder values are non-null when they are wrapped
     * here.
     */
    private void initialize(final AccountDetailsComponentBuilder builder) {
      // The provider always returns this exact string. Later builder changes do not reach an
      // already built component.
      this.accountNameProvider = InstanceFactory.create(builder.accountName);
      this.eventTrackerProvider = com.solvarel.content.accounts.details.AccountDetailsEventTracker_Factory.create(MembersInjectors.noOp(), AppComponentImpl.this.appConfig, this.accountNameProvider, AppComponentImpl.this.context);
      // The raw cast exposes the concrete tracker under its interface type. DoubleCheck makes
      // every request in this component return the same tracker.
      this.trackerProvider = DoubleCheck.provider((Provider) this.eventTrackerProvider);
      this.accountIdProvider = InstanceFactory.create(builder.accountId);
      this.officialAccountIdProvider = com.solvarel.content.accounts.details.AccountDetailsSourceImpl_Factory.create(this.accountIdProvider);
      // Same pattern as the tracker: one details source per component, seen through its interface.
      this.detailsProvider = DoubleCheck.provider((Provider) this.officialAccountIdProvider);
      // Memoized, so the presenter and every other request in this component share one interactor.
      this.interactorProvider = DoubleCheck.provider(com.solvarel.content.accounts.details.mvi.AccountDetailsInteractor_Factory.create(this.trackerProvider, com.solvarel.di.SchedulersProvider_Factory.create(), this.accountIdProvider, this.detailsProvider, AppComponentImpl.this.contentRepository, AppComponentImpl.this.contentUpdateUseCase, AppComponentImpl.this.contentUseCases, AppComponentImpl.this.contentfulService, AppComponentImpl.this.contentRefreshUseCase));
      this.presenterProvider = DoubleCheck.provider(com.solvarel.content.accounts.details.mvi.AccountDetailsPresenter_Factory.create(MembersInjectors.noOp(), this.interactorProvider));
      this.accountDetailsInjector = com.solvarel.content.accounts.details.AccountDetailsFragment_MembersInjector.create(AppComponentImpl.this.appConfig, this.presenterProvider);
    }

    @Override
    public void injectAccountDetails(com.solvarel.content.accounts.details.AccountDetailsFragment fragment) {
      accountDetailsInjector.injectMembers(fragment);
    }
  }

  /**
   * accountId and accountName are both required. Each setter rejects null immediately, and build()
   * rejects any value left unset.
   */
  private final class AccountDetailsComponentBuilder implements com.solvarel.content.accounts.details.di.AccountDetailsComponent.Builder {
    private String accountId;
    private String accountName;

    @Override
    public com.solvarel.content.accounts.details.di.AccountDetailsComponent.Builder accountIdSetter(String accountId) {
      return setAccountId(accountId);
    }

    @Override
    public BaseComponent buildBase() {
      return build();
    }

    @Override
    public com.solvarel.content.accounts.details.di.AccountDetailsComponent.Builder accountNameSetter(String accountName) {
      return setAccountName(accountName);
    }

    @Override
    public com.solvarel.content.accounts.details.di.AccountDetailsComponent build() {
      // Both checks throw the same message, so the exception alone does not tell which value is
      // missing.
      if (accountId == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      if (accountName == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new AccountDetailsComponentImpl(this);
    }

    public AccountDetailsComponentBuilder setAccountId(String accountId) {
      this.accountId = Preconditions.checkNotNull(accountId);
      return this;
    }

    public AccountDetailsComponentBuilder setAccountName(String accountName) {
      this.accountName = Preconditions.checkNotNull(accountName);
      return this;
    }
  }

  /**
   * Scoped to one offer by id and name. The router, order initiator, analytics, mapper and
   * presenter are memoized per instance.
   */
  private final class OfferWithPriceComponentImpl implements com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent {
    private Provider<String> offerIdProvider;
    private Provider<String> offerNameProvider;
    private Provider<com.solvarel.content.content.offerwithpricescreen.OfferWithPriceRouterImpl> offerFactoryProvider;
    private Provider<com.solvarel.content.content.offerwithpricescreen.OfferWithPriceRouter> offerRouterProvider;
    private Provider<com.solvarel.payment.order.OrderRequestMapper> orderMapperProvider;
    private Provider<com.solvarel.payment.order.CreateOrderUseCase> createOrderUseCaseProvider;
    private Provider<com.solvarel.payment.option.PaymentOptionRepository> paymentOptionRepositoryProvider;
    private Provider<com.solvarel.common.android.network.NetworkConnection> networkConnectionProvider;
    private Provider<com.solvarel.payment.order.InitiateOrderUseCase> initiateOrderUseCaseProvider;
    private Provider<com.solvarel.payment.order.OrderInitiator> orderInitiatorProvider;
    private Provider<com.solvarel.content.content.offerwithpricescreen.OfferWithPriceAnalytics> analyticsHolderProvider;
    private Provider<com.solvarel.content.content.offerwithpricescreen.OfferMapperImpl> offerWithPriceInteractorFactory;
    private Provider<com.solvarel.content.content.offerwithpricescreen.OfferMapper> offerMapperProvider;
    private Provider<com.solvarel.content.content.offerwithpricescreen.mvi.OfferWithPriceInteractor> interactorProvider;
    private Provider<com.solvarel.content.content.offerwithpricescreen.mvi.OfferWithPricePresenter> presenterProvider;
    private MembersInjector<com.solvarel.content.content.offerwithpricescreen.OfferWithPriceFragment> offerWithPriceInjector;

    private OfferWithPriceComponentImpl(OfferWithPriceComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final OfferWithPriceComponentBuilder builder) {
      // build() guarantees both strings are non-null before they are wrapped.
      this.offerIdProvider = InstanceFactory.create(builder.offerId);
      this.offerNameProvider = InstanceFactory.create(builder.offerName);
      this.offerFactoryProvider = com.solvarel.content.content.offerwithpricescreen.OfferWithPriceRouterImpl_Factory.create(MembersInjectors.noOp(), AppComponentImpl.this.appConfig, this.offerIdProvider, AppComponentImpl.this.context);
      // One router per component, exposed through its interface type.
      this.offerRouterProvider = DoubleCheck.provider((Provider) this.offerFactoryProvider);
      // Unscoped: each get() builds a new mapper from the parent's currency and email providers.
      this.orderMapperProvider = com.solvarel.payment.order.OrderRequestMapper_Factory.create(AppComponentImpl.this.currencyProvider, AppComponentImpl.this.emailProvider);
      this.createOrderUseCaseProvider = com.solvarel.payment.order.CreateOrderUseCase_Factory.create(AppComponentImpl.this.orderApi, this.orderMapperProvider);
      // Reuses the parent's provider directly. Its scoping is whatever the parent gives it, not
      // this component's.
      this.paymentOptionRepositoryProvider = AppComponentImpl.this.paymentOptionProvider;
      this.networkConnectionProvider = com.solvarel.common.android.network.NetworkConnection_Factory.create(AppComponentImpl.this.context);
      this.initiateOrderUseCaseProvider = com.solvarel.payment.order.InitiateOrderUseCase_Factory.create(this.createOrderUseCaseProvider, this.paymentOptionRepositoryProvider, this.networkConnectionProvider);
      // The raw cast exposes the initiate use case as the OrderInitiator type. DoubleCheck keeps
      // one per component.
      this.orderInitiatorProvider = DoubleCheck.provider((Provider) this.initiateOrderUseCaseProvider);
      this.analyticsHolderProvider = DoubleCheck.provider(com.solvarel.content.content.offerwithpricescreen.OfferWithPriceAnalytics_Factory.create());
      this.offerWithPriceInteractorFactory = com.solvarel.content.content.offerwithpricescreen.OfferMapperImpl_Factory.create(AppComponentImpl.this.context);
      this.offerMapperProvider = DoubleCheck.provider((Provider) this.offerWithPriceInteractorFactory);
      // Unlike its neighbours this is not memoized, so every get() on it yields a new interactor.
      this.interactorProvider = com.solvarel.content.content.offerwithpricescreen.mvi.OfferWithPriceInteractor_Factory.create(this.offerIdProvider, this.offerNameProvider, com.solvarel.di.SchedulersProvider_Factory.create(), AppComponentImpl.this.contentLocalRepository, AppComponentImpl.this.contentsUseCaseEntry, AppComponentImpl.this.contentUseCases, AppComponentImpl.this.contentRepository, this.offerRouterProvider, this.orderInitiatorProvider, this.analyticsHolderProvider, this.offerMapperProvider);
      // Memoized, so the fragment keeps one presenter for the life of this component.
      this.presenterProvider = DoubleCheck.provider(com.solvarel.content.content.offerwithpricescreen.mvi.OfferWithPricePresenter_Factory.create(MembersInjectors.noOp(), this.interactorProvider));
      this.offerWithPriceInjector = com.solvarel.content.content.offerwithpricescreen.OfferWithPriceFragment_MembersInjector.create(AppComponentImpl.this.appConfig, this.presenterProvider);
    }

    @Override
    public void injectOfferWithPrice(com.solvarel.content.content.offerwithpricescreen.OfferWithPriceFragment fragment) {
      offerWithPriceInjector.injectMembers(fragment);
    }
  }

  private final class OfferWithPriceComponentBuilder implements com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent.Builder {
    private String offerId;
    private String offerName;

    @Override
    public com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent.Builder offerIdSetter(String offerId) {
      return setOfferId(offerId);
    }

    @Override
    public BaseComponent buildBase() {
      return build();
    }

    @Override
    public com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent.Builder offerNameSetter(String offerName) {
      return setOfferName(offerName);
    }

    @Override
    public com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent build() {
      // Both checks throw the same message, so the exception alone does not tell which value is
      // missing.
      if (offerId == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      if (offerName == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new OfferWithPriceComponentImpl(this);
    }

    public OfferWithPriceComponentBuilder setOfferId(String offerId) {
      // Rejects null immediately. An empty id is accepted.
      this.offerId = Preconditions.checkNotNull(offerId);
      return this;
    }

    public OfferWithPriceComponentBuilder setOfferName(String offerName) {
      this.offerName = Preconditions.checkNotNull(offerName);
      return this;
    }
  }

  /**
   * The interactor and presenter are memoized per instance. The router and uploader are not.
   */
  private final class MyProfileComponentImpl implements com.solvarel.myprofile.MyProfileComponent {
    private Provider<com.solvarel.myprofile.MyProfileRouter> routerProvider;
    private Provider<com.solvarel.uploader.UploaderImpl> uploaderImplProvider;
    private Provider<com.solvarel.uploader.Uploader> uploaderProvider;
    private Provider<com.solvarel.myprofile.MyProfileInteractor> interactorProvider;
    private Provider<com.solvarel.myprofile.MyProfilePresenter> presenterProvider;
    private MembersInjector<com.solvarel.myprofile.MyProfileView> myProfileInjector;

    private MyProfileComponentImpl(MyProfileComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final MyProfileComponentBuilder builder) {
      this.routerProvider = com.solvarel.myprofile.MyProfileRouter_Factory.create(MembersInjectors.noOp(), AppComponentImpl.this.appConfig, AppComponentImpl.this.context);
      this.uploaderImplProvider = com.solvarel.uploader.UploaderImpl_Factory.create(AppComponentImpl.this.context, AppComponentImpl.this.uploader, AppComponentImpl.this.uploadRepository);
      // A cast with no DoubleCheck, so every request for Uploader gets a new UploaderImpl.
      this.uploaderProvider = (Provider) this.uploaderImplProvider;
      // The analytics factory made here is separate from the one passed to the view below. Nothing
      // in this wiring makes them one instance.
      this.interactorProvider = DoubleCheck.provider(com.solvarel.myprofile.MyProfileInteractor_Factory.create(AppComponentImpl.this.identityApi, AppComponentImpl.this.xmppClient, AppComponentImpl.this.xmppModel, this.routerProvider, com.solvarel.myprofile.MyProfileAnalytics_Factory.create(), this.uploaderProvider, AppComponentImpl.this.uploader, AppComponentImpl.this.preferences, com.solvarel.di.SchedulersProvider_Factory.create()));
      this.presenterProvider = DoubleCheck.provider(com.solvarel.myprofile.MyProfilePresenter_Factory.create(MembersInjectors.noOp(), this.interactorProvider));
      this.myProfileInjector = com.solvarel.myprofile.MyProfileView_MembersInjector.create(this.presenterProvider, AppComponentImpl.this.appConfig, com.solvarel.myprofile.MyProfileAnalytics_Factory.create());
    }

    @Override
    public void injectMyProfile(com.solvarel.myprofile.MyProfileView profile) {
      myProfileInjector.injectMembers(profile);
    }
  }

  private final class MyProfileComponentBuilder implements com.solvarel.myprofile.MyProfileComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    public com.solvarel.myprofile.MyProfileComponent build() {
      return new MyProfileComponentImpl(this);
    }
  }

  /**
   * Its own SelectedConversationsRepository is memoized here, separate from the one in the
   * multisharing component. Selections are therefore not shared between the two through this
   * wiring.
   */
  private final class SharingSearchComponentImpl implements com.solvarel.sharing.search.SharingSearchComponent {
    private Provider<com.solvarel.sharing.common.SelectedConversationsRepository> selectConversationRepository;
    private Provider<com.solvarel.common.data.DataManager> dataManagerProvider;
    private Provider<com.solvarel.sharing.search.SearchTransformer> searchTransformer;
    private Provider<com.solvarel.sharing.search.SearchPresenter> searchPresenterProvider;
    private Provider<com.solvarel.home.chat.ChatNavigatorImpl> chatSummaryConverter;
    private Provider<com.solvarel.home.chat.ChatNavigator> chatNavigator;
    private Provider<com.solvarel.sharing.search.SharingSearchPresenter> sharingSearchPresenter;
    private MembersInjector<SharingSearchLayout> sharingSearchInjector;

    private SharingSearchComponentImpl(SharingSearchComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final SharingSearchComponentBuilder builder) {
      // One instance per component, shared by the transformer and the search presenter.
      this.selectConversationRepository = DoubleCheck.provider(com.solvarel.sharing.common.SelectedConversationsRepository_Factory.create());
      // Unscoped: each get() builds a new DataManager.
      this.dataManagerProvider = com.solvarel.common.data.DataManager_Factory.create(AppComponentImpl.this.accountRepository, com.solvarel.di.SchedulersProvider_Factory.create(), AppComponentImpl.this.resourceProvider);
      this.searchTransformer = com.solvarel.sharing.search.SearchTransformer_Factory.create(AppComponentImpl.this.accountRepository, this.selectConversationRepository, AppComponentImpl.this.conversationRepository, AppComponentImpl.this.repositoryProvider, this.dataManagerProvider);
      this.searchPresenterProvider = DoubleCheck.provider(com.solvarel.sharing.search.SearchPresenter_Factory.create(com.solvarel.di.SchedulersProvider_Factory.create(), this.selectConversationRepository, this.searchTransformer));
      this.chatSummaryConverter = com.solvarel.home.chat.ChatNavigatorImpl_Factory.create(AppComponentImpl.this.context, AppComponentImpl.this.preferences);
      // One navigator per component, exposed through its interface type.
      this.chatNavigator = DoubleCheck.provider((Provider) this.chatSummaryConverter);
      this.sharingSearchPresenter = DoubleCheck.provider(com.solvarel.sharing.search.SharingSearchPresenter_Factory.create(MembersInjectors.noOp(), this.searchPresenterProvider, this.chatNavigator));
      this.sharingSearchInjector = com.solvarel.sharing.search.SharingSearchLayout_MembersInjector.create(this.sharingSearchPresenter);
    }

    @Override
    public void injectSharingSearch(SharingSearchLayout sharingSearch) {
      sharingSearchInjector.injectMembers(sharingSearch);
    }
  }

  private final class SharingSearchComponentBuilder implements com.solvarel.sharing.search.SharingSearchComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    public com.solvarel.sharing.search.SharingSearchComponent build() {
      return new SharingSearchComponentImpl(this);
    }
  }

  /**
   * Wires the multisharing layout. One selected-conversations repository, router, sharing data
   * repository and storage are shared by every use case and the interactor within one instance.
   */
  private final class MultisharingComponentImpl implements com.solvarel.sharing.multisharing.MultisharingComponent {
    private MembersInjector<com.solvarel.sharing.multisharing.ui.MultisharingLayout> multiSharingInjector;
    private Provider<com.solvarel.sharing.common.SelectedConversationsRepository> selectConversationRepository;
    private Provider<com.solvarel.sharing.multisharing.usecase.AddConversationUseCase> addUseCaseProvider;
    private Provider<com.solvarel.sharing.multisharing.usecase.SelectConversationUseCase> selectConversationUsecase;
    private Provider<com.solvarel.sharing.multisharing.MultisharingRouterImpl> routerImplProvider;
    private Provider<com.solvarel.sharing.multisharing.MultisharingRouter> routerProvider;
    private Provider<com.solvarel.sharing.multisharing.data.SharingDataRepository> sharingDataRepository;
    private Provider<com.solvarel.sharing.multisharing.usecase.ShareOfferUseCase> shareOfferUseCase;
    private Provider<com.solvarel.sharing.multisharing.usecase.ForwardMessagesUseCase> forwardMessagesUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendImageMessageUseCase> sendImageMessageUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendVideoMessageUseCase> sendVideoMessageUseCase;
    private Provider<com.solvarel.content.repositories.cache.ContentCache> contentCache;
    private Provider<com.solvarel.sharing.multisharing.usecase.ShareOfferAnalyticsUseCase> shareOfferAnalyticsUseCase;
    private Provider<com.solvarel.sharing.multisharing.data.MultisharingStorageImpl> sendMessageHelper;
    private Provider<com.solvarel.sharing.multisharing.data.MultisharingStorage> multisharingStorageProvider;
    private Provider<com.solvarel.sharing.multisharing.usecase.ShareTextUseCase> shareTextUseCase;
    private Provider<com.solvarel.sharing.common.ShareTracker> sharingCommonProvider;
    private Provider<com.solvarel.mgm.invite.deeplink.builder.InviteLinkBuilder> inviteLinkBuilder;
    private Provider<com.solvarel.sharing.multisharing.usecase.ShareUseCase> shareUseCase;
    private Provider<com.solvarel.sharing.multisharing.usecase.ExportUseCase> exportUseCase;
    private Provider<com.solvarel.common.data.DataManager> dataManagerProvider;
    private Provider<com.solvarel.sharing.multisharing.MultisharingInteractor> multisharingInteractorProvider;
    private Provider<com.solvarel.home.chat.ChatNavigatorImpl> chatSummaryConverter;
    private Provider<com.solvarel.home.chat.ChatNavigator> chatNavigator;
    private Provider<com.solvarel.sharing.multisharing.ui.MultisharingPresenter> multisharingPresenterProvider;

    private MultisharingComponentImpl(MultiSharingComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * Steps follow dependency order. Every provider is assigned before any later create call
     * receives it.
     */
    private void initialize(final MultiSharingComponentBuilder builder) {
      // The add, select and share use cases and the interactor all receive this one provider. They
      // therefore work on the same selection.
      this.selectConversationRepository = DoubleCheck.provider(com.solvarel.sharing.common.SelectedConversationsRepository_Factory.create());
      this.addUseCaseProvider = com.solvarel.sharing.multisharing.usecase.AddConversationUseCase_Factory.create(this.selectConversationRepository);
      this.selectConversationUsecase = com.solvarel.sharing.multisharing.usecase.SelectConversationUseCase_Factory.create(this.selectConversationRepository);
      this.routerImplProvider = com.solvarel.sharing.multisharing.MultisharingRouterImpl_Factory.create(MembersInjectors.noOp(), AppComponentImpl.this.appConfig, AppComponentImpl.this.context);
      this.routerProvider = DoubleCheck.provider((Provider) this.routerImplProvider);
      this.sharingDataRepository = DoubleCheck.provider(com.solvarel.sharing.multisharing.data.SharingDataRepository_Factory.create());
      this.shareOfferUseCase = com.solvarel.sharing.multisharing.usecase.ShareOfferUseCase_Factory.create(AppComponentImpl.this.messagingService, AppComponentImpl.this.repositoryProvider, AppComponentImpl.this.chatRepository, AppComponentImpl.this.messageFactory, AppComponentImpl.this.mediaUploader);
      this.forwardMessagesUseCase = com.solvarel.sharing.multisharing.usecase.ForwardMessagesUseCase_Factory.create(AppComponentImpl.this.messagingService, AppComponentImpl.this.repositoryProvider, AppComponentImpl.this.chatRepository, AppComponentImpl.this.messageFactory, AppComponentImpl.this.mediaUploader);
      this.sendImageMessageUseCase = com.solvarel.chat.details.chat.usecases.SendImageMessageUseCase_Factory.create(AppComponentImpl.this.context);
      this.sendVideoMessageUseCase = com.solvarel.chat.details.chat.usecases.SendVideoMessageUseCase_Factory.create(AppComponentImpl.this.context);
      // The parent's cache provider is used as is, so the cache's lifetime follows the parent, not
      // this component.
      this.contentCache = AppComponentImpl.this.contentCache;
      this.shareOfferAnalyticsUseCase = com.solvarel.sharing.multisharing.usecase.ShareOfferAnalyticsUseCase_Factory.create(this.contentCache);
      this.sendMessageHelper = com.solvarel.sharing.multisharing.data.MultisharingStorageImpl_Factory.create(AppComponentImpl.this.context);
      this.multisharingStorageProvider = DoubleCheck.provider((Provider) this.sendMessageHelper);
      this.shareTextUseCase = com.solvarel.sharing.multisharing.usecase.ShareTextUseCase_Factory.create(AppComponentImpl.this.messagingService, AppComponentImpl.this.repositoryProvider, AppComponentImpl.this.chatRepository, AppComponentImpl.this.messageFactory, AppComponentImpl.this.mediaUploader);
      this.sharingCommonProvider = DoubleCheck.provider(com.solvarel.sharing.common.ShareTracker_Factory.create());
      // Unscoped and passed to both the share use case and the interactor. Each gets its own
      // builder instance.
      this.inviteLinkBuilder = com.solvarel.mgm.invite.deeplink.builder.InviteLinkBuilder_Factory.create(AppComponentImpl.this.context);
      this.shareUseCase = com.solvarel.sharing.multisharing.usecase.ShareUseCase_Factory.create(this.routerProvider, this.sharingDataRepository, this.shareOfferUseCase, this.forwardMessagesUseCase, this.selectConversationRepository, this.sendImageMessageUseCase, this.sendVideoMessageUseCase, this.shareOfferAnalyticsUseCase, AppComponentImpl.this.shareHistoryRepository, this.multisharingStorageProvider, this.shareTextUseCase, this.sharingCommonProvider, this.inviteLinkBuilder, AppComponentImpl.this.analytics);
      this.exportUseCase = com.solvarel.sharing.multisharing.usecase.ExportUseCase_Factory.create(AppComponentImpl.this.identityUserProvider);
      // A separate DataManager factory from the one in sharing search; each get() builds a new
      // one.
      this.dataManagerProvider = com.solvarel.common.data.DataManager_Factory.create(AppComponentImpl.this.accountRepository, com.solvarel.di.SchedulersProvider_Factory.create(), AppComponentImpl.this.resourceProvider);
      this.multisharingInteractorProvider = DoubleCheck.provider(com.solvarel.sharing.multisharing.MultisharingInteractor_Factory.create(com.solvarel.di.SchedulersProvider_Factory.create(), this.addUseCaseProvider, this.selectConversationUsecase, this.shareUseCase, this.exportUseCase, this.routerProvider, this.inviteLinkBuilder, this.selectConversationRepository, AppComponentImpl.this.accountRepository, this.sharingDataRepository, AppComponentImpl.this.repositoryProvider, AppComponentImpl.this.conversationRepository, this.dataManagerProvider, this.sharingCommonProvider));
      // This navigator is separate from the one in the sharing search component.
      this.chatSummaryConverter = com.solvarel.home.chat.ChatNavigatorImpl_Factory.create(AppComponentImpl.this.context, AppComponentImpl.this.preferences);
      this.chatNavigator = DoubleCheck.provider((Provider) this.chatSummaryConverter);
      this.multisharingPresenterProvider = DoubleCheck.provider(com.solvarel.sharing.multisharing.ui.MultisharingPresenter_Factory.create(MembersInjectors.noOp(), this.multisharingInteractorProvider, this.chatNavigator));
      this.multiSharingInjector = com.solvarel.sharing.multisharing.ui.MultisharingLayout_MembersInjector.create(this.multisharingPresenterProvider, AppComponentImpl.this.appConfig);
    }

    @Override
    public void injectMultisharing(com.solvarel.sharing.multisharing.ui.MultisharingLayout multisharing) {
      multiSharingInjector.injectMembers(multisharing);
    }
  }

  private final class MultiSharingComponentBuilder implements com.solvarel.sharing.multisharing.MultisharingComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    public com.solvarel.sharing.multisharing.MultisharingComponent build() {
      return new MultisharingComponentImpl(this);
    }
  }

  /**
   * Holds no providers of its own. Whether repeated calls share one interactor is decided by the
   * parent's provider.
   */
  private final class MgmComponentImpl implements com.solvarel.mgm.MgmComponent {
    private MgmComponentImpl(MgmComponentBuilder builder) {
      assert builder != null;
    }

    @Override
    public com.solvarel.mgm.InvitationInteractor getInvitationInteractor() {
      // Calls the parent's provider on every invocation rather than caching the result here.
      return AppComponentImpl.this.mgmProvider.get();
    }
  }

  private final class MgmComponentBuilder implements com.solvarel.mgm.MgmComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    @Override
    public com.solvarel.mgm.MgmComponent build() {
      return new MgmComponentImpl(this);
    }
  }

  /**
   * Only injects the activity with the parent's analytics provider.
   */
  private final class MediaPickerComponentImpl implements com.solvarel.chat.keyboards.MediaPickerComponent {
    private MembersInjector<MediaPickerActivity> injector;

    private MediaPickerComponentImpl(MediaPickerComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final MediaPickerComponentBuilder builder) {
      this.injector = com.solvarel.chat.keyboards.MediaPickerActivity_MembersInjector.create(AppComponentImpl.this.analytics);
    }

    @Override
    public void injectMediaPicker(MediaPickerActivity activity) {
      injector.injectMembers(activity);
    }
  }
}
