package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.chat.chatinfo.ChatInfo;
import com.solvarel.chat.details.search.di.ChatSearchComponentSub;
import com.solvarel.chat.details.support.di.ChatWithSupportComponent;
import com.solvarel.chat.keyboards.ChatKeyboardComponent;
import com.solvarel.common.android.BuildProvider;
import com.solvarel.common.model.Entity;
import com.solvarel.common.di.base.EntityFactory;
import com.solvarel.common.info.ClientInfo;
import com.solvarel.common.prefs.Preferences;
import com.solvarel.config.AppConfig;
import com.solvarel.consents.ConsentsManager;
import com.solvarel.encrypted.VeonEncryptedDatabase;
import com.solvarel.encrypted.cache.EncryptedCache;
import com.solvarel.encrypted.crypto.CryptoManager;
import com.solvarel.encrypted.storage.EncryptedStorage;
import com.solvarel.home.chat.di.HomeChatSubcomponent;
import com.solvarel.home.contacts.component.CombinedContactsComponent;
import com.solvarel.identity.IdentityApi;
import com.solvarel.identity.IdentityService;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.repository.IdentityStore;
import com.solvarel.localization.LocalizedStringProvider;
import com.solvarel.localization.LocalizedStringProviderImpl;
import com.solvarel.localization.LocalizedStringProviderImpl_Factory;
import com.solvarel.localization.MarketRegionLocalizedNameRepository;
import com.solvarel.localization.MarketRegionLocalizedNameRepository_Factory;
import com.solvarel.logout.LocalLogoutUseCase;
import com.solvarel.logout.LocalLogoutUseCaseImpl;
import com.solvarel.logout.LocalLogoutUseCaseImpl_Factory;
import com.solvarel.onboarding.OnboardingFlow;
import com.solvarel.onboarding.api.OnboardingApi;
import com.solvarel.onboarding.createaccount.CreateAccountComponent;
import com.solvarel.onboarding.createaccount.CreateAccountFragment;
import com.solvarel.onboarding.createaccount.CreateAccountFragment_MembersInjector;
import com.solvarel.onboarding.createaccount.CreateAccountInteractor;
import com.solvarel.onboarding.createaccount.CreateAccountInteractorImpl;
import com.solvarel.onboarding.createaccount.CreateAccountInteractorImpl_Factory;
import com.solvarel.onboarding.createaccount.CreateAccountPresenter;
import com.solvarel.onboarding.createaccount.CreateAccountPresenter_Factory;
import com.solvarel.onboarding.createaccount.CreateAccountRouter;
import com.solvarel.onboarding.createaccount.CreateAccountRouterImpl;
import com.solvarel.onboarding.createaccount.CreateAccountRouterImpl_Factory;
import com.solvarel.onboarding.createaccount.usecases.CreateAccountUseCase;
import com.solvarel.onboarding.createaccount.usecases.CreateAccountUseCase_Factory;
import com.solvarel.onboarding.createaccount.usecases.NameValidator_Factory;
import com.solvarel.onboarding.di.OnboardingComponentV2;
import com.solvarel.onboarding.di.OnboardingModule;
import com.solvarel.onboarding.di.OnboardingModule_OnboardingApiFactory;
import com.solvarel.onboarding.di.OnboardingModule_OnboardingProviderFactory;
import com.solvarel.onboarding.discovery.DefineMarketRegionUseCase;
import com.solvarel.onboarding.discovery.DefineMarketRegionUseCaseImpl;
import com.solvarel.onboarding.discovery.DefineMarketRegionUseCaseImpl_Factory;
import com.solvarel.di.DiscoveryComponent;
import com.solvarel.onboarding.discovery.DiscoveryFragment;
import com.solvarel.onboarding.discovery.DiscoveryFragment_MembersInjector;
import com.solvarel.onboarding.discovery.DiscoveryInteractorImpl;
import com.solvarel.onboarding.discovery.DiscoveryInteractorImpl_Factory;
import com.solvarel.onboarding.discovery.DiscoveryListener;
import com.solvarel.onboarding.discovery.DiscoveryListenerImpl_Factory;
import com.solvarel.onboarding.discovery.DiscoveryModule_Dagger_DiscoveryApiFactory;
import com.solvarel.onboarding.discovery.DiscoveryPresenter;
import com.solvarel.onboarding.discovery.DiscoveryPresenterHelper;
import com.solvarel.onboarding.discovery.DiscoveryPresenter_Factory;
import com.solvarel.onboarding.discovery.DiscoveryProvidesModule;
import com.solvarel.onboarding.discovery.DiscoveryRepository;
import com.solvarel.onboarding.discovery.DiscoveryRepository_Factory;
import com.solvarel.onboarding.email2fa.Email2faActivity;
import com.solvarel.di.Email2faCodeComponent;
import com.solvarel.onboarding.email2fa.Email2faFlowMembersInjector;
import com.solvarel.onboarding.email2fa.Email2faFragment;
import com.solvarel.onboarding.email2fa.Email2faFragment_MembersInjector;
import com.solvarel.di.Email2faSetupComponent;
import com.solvarel.onboarding.email2fa.Email2faTracker;
import com.solvarel.onboarding.email2fa.Email2faTracker_MembersInjector;
import com.solvarel.onboarding.email2fa.Email2faVerificationComponent;
import com.solvarel.onboarding.email2fa.Email2faVerificationInteractorImpl;
import com.solvarel.onboarding.email2fa.Email2faVerificationInteractorImpl_Factory;
import com.solvarel.onboarding.email2fa.Email2faVerificationPresenter;
import com.solvarel.onboarding.email2fa.Email2faVerificationPresenter_Factory;
import com.solvarel.onboarding.email2fa.Email2faVerificationRouter;
import com.solvarel.onboarding.email2fa.Email2faVerificationRouterImpl;
import com.solvarel.onboarding.email2fa.Email2faVerificationRouterImpl_Factory;
import com.solvarel.onboarding.email2fa.data.Email2faVerificationRepositoryImpl;
import com.solvarel.onboarding.email2fa.data.Email2faVerificationRepositoryImpl_Factory;
import com.solvarel.onboarding.email2fa.data.Email2faVerificationUseCaseImpl;
import com.solvarel.onboarding.email2fa.data.Email2faVerificationUseCaseImpl_Factory;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessComponent;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessToAccountFragment;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessToAccountFragment_MembersInjector;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessToAccountInteractor;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessToAccountInteractor_Factory;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessToAccountPresenter;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessToAccountPresenter_Factory;
import com.solvarel.onboarding.utils.CountryDetectionService;
import com.solvarel.onboarding.utils.CountryDetectionService_Factory;
import com.solvarel.onboarding.utils.MsisdnCheckScheduler;
import com.solvarel.onboarding.utils.MsisdnCheckScheduler_Factory;
import com.solvarel.onboarding.utils.MsisdnValidator;
import com.solvarel.onboarding.utils.MsisdnValidatorImpl;
import com.solvarel.onboarding.utils.MsisdnValidatorImpl_Factory;
import com.solvarel.onboarding.valueprop.ValuePropositionComponent;
import com.solvarel.onboarding.valueprop.ValuePropositionFragment;
import com.solvarel.onboarding.valueprop.ValuePropositionStepFragment_MembersInjector;
import com.solvarel.onboarding.verification.PostProveSmsUseCase;
import com.solvarel.onboarding.verification.PostProveSmsUseCaseImpl;
import com.solvarel.onboarding.verification.PostProveSmsUseCaseImpl_Factory;
import com.solvarel.onboarding.verification.PostSendSmsUseCase;
import com.solvarel.onboarding.verification.PostSendSmsUseCaseImpl;
import com.solvarel.onboarding.verification.PostSendSmsUseCaseImpl_Factory;
import com.solvarel.onboarding.verification.SMSVerificationInteractor;
import com.solvarel.onboarding.verification.SMSVerificationInteractor_Factory;
import com.solvarel.onboarding.verification.SMSVerificationPresenter;
import com.solvarel.onboarding.verification.SMSVerificationPresenter_Factory;
import com.solvarel.onboarding.verification.SmsVerificationFragment;
import com.solvarel.onboarding.verification.SmsVerificationFragment_MembersInjector;
import com.solvarel.onboarding.verification.SmsVerificationRouter;
import com.solvarel.onboarding.verification.SmsVerificationRouterImpl_Factory;
import com.solvarel.di.VerificationComponent;
import com.solvarel.onboarding.verification.VerificationInfo;
import com.solvarel.repositories.AccountRepository;
import com.solvarel.repositories.TimeZoneRepository;
import com.solvarel.repositories.TimeZoneRepositoryImpl_Factory;
import com.solvarel.uploader.UploadRepository;
import com.solvarel.uploader.UploadRepositoryHolder;
import com.solvarel.uploader.Uploader;
import com.solvarel.uploader.UploaderImpl;
import com.solvarel.uploader.UploaderImpl_Factory;
import com.solvarel.voip.VoipManager;
import com.solvarel.voip.di.VoipSubcomponent;
import com.solvarel.voip.preparation.CallPreparationComponent;
import com.solvarel.xmpp.client.XmppClient;
import com.solvarel.xmpp.model.XmppSession;
import com.jaldatro.veon.sdk.onboarding.config.DiscoveryConfig;
import com.jaldatro.veon.sdk.onboarding.discovery.DiscoveryApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Root object graph. The nested components read its Provider fields while they are constructed, so
 * those fields must already be assigned before any onboarding or chat builder is built. Each
 * factory keeps the reference it is handed, and a field that is still null at that moment stays
 * null inside it.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<ClientInfo> clientInfoProvider;

  private Provider<DiscoveryConfig> discoveryConfigProvider;

  private Provider<VoipManager> voipManagerProvider;

  private Provider<Application> applicationProvider;

  /**
   * Used only for the discovery API in this class. The onboarding API is built from
   * retrofitProvider.
   */
  private Provider<Retrofit> discoveryRetrofitProvider;

  private Provider<AppConfig> appConfigProvider;

  private Provider<Context> contextProvider;

  private Provider<String> stringProvider;

  private Provider<BuildProvider> buildProvider;

  private Provider<EntityFactory<?>> entityFactoryProvider;

  private Provider<Preferences> preferencesProvider;

  private Provider<EncryptedStorage> encryptedStorageProvider;

  private Provider<VeonEncryptedDatabase> encryptedDatabaseProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<AnalyticsService> analyticsServiceProvider;

  private Provider<CryptoManager> cryptoManagerProvider;

  private Provider<UploadRepositoryHolder> uploadRepositoryHolderProvider;

  private Provider<UploadRepository> uploadRepositoryProvider;

  private Provider<IdentityStore> identityStoreProvider;

  private Provider<ConsentsManager> consentsManagerProvider;

  private Provider<IdentityRepository> identityRepositoryProvider;

  private Provider<DiscoveryPresenterHelper> discoveryPresenterHelperProvider;

  private Provider<VerificationInfo> verificationInfoProvider;

  private Provider<EncryptedCache> encryptedCacheProvider;

  private Provider<IdentityService> identityServiceProvider;

  private Provider<IdentityApi> identityApiProvider;

  private Provider<XmppSession> xmppSessionProvider;

  private Provider<XmppClient> xmppClientProvider;

  /**
   * Onboarding subgraph. It owns one OnboardingApi and one OnboardingFlow. Each child component
   * also takes providers from the root, and a child's scoped objects live exactly as long as that
   * child instance.
   */
  private final class OnboardingComponent implements OnboardingComponentV2 {
    private final class CreateAccountComponentBuilder implements CreateAccountComponent.Builder {
      /**
       * getEntity and build are equivalent. Each call makes a new component with fresh scoped
       * providers, and the same holds for every builder in this class.
       */
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public CreateAccountComponent build() {
        return new CreateAccountComponentImpl(this);
      }
    }

    private final class DiscoveryComponentBuilder implements DiscoveryComponent.Builder {
      private DiscoveryProvidesModule module;

      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public DiscoveryComponent build() {
        // Same default-module rule as the onboarding builder. No setter exists, so each build gets
        // a new DiscoveryProvidesModule.
        if (module == null) {
          this.module = new DiscoveryProvidesModule();
        }
        return new DiscoveryComponentImpl(this);
      }
    }

    private final class Email2faCodeComponentBuilder implements Email2faCodeComponent.Builder {
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public Email2faCodeComponent build() {
        return new Email2faCodeComponentImpl(this);
      }
    }

    private final class RecoverNoAccessComponentBuilder implements NoAccessComponent.NoAccessComponentBuilder {
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public NoAccessComponent build() {
        return new RecoverNoAccessComponentImpl(this);
      }
    }

    private final class Email2faSetupComponentBuilder implements Email2faSetupComponent.Builder {
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public Email2faSetupComponent build() {
        return new Email2faSetupComponentImpl(this);
      }
    }

    private final class VerificationComponentBuilder implements VerificationComponent.Builder {
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public VerificationComponent build() {
        return new VerificationComponentImpl(this);
      }
    }

    private final class Email2faComponentBuilder implements Email2faVerificationComponent.Builder {
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public Email2faVerificationComponent build() {
        return new Email2faVerificationComponentImpl(this);
      }
    }

    private final class ValuePropComponentBuilder implements ValuePropositionComponent.Builder {
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public ValuePropositionComponent build() {
        return new ValuePropComponentImpl(this);
      }
    }

    private final class CreateAccountComponentImpl implements CreateAccountComponent {
      private Provider<CreateAccountRouterImpl> createAccountRouterImplProvider;

      private Provider<CreateAccountRouter> createAccountRouterProvider;

      private Provider<TimeZoneRepository> timeZoneRepositoryProvider;

      private Provider<CreateAccountUseCase> createAccountUseCaseProvider;

      private Provider<UploaderImpl> uploaderImplProvider;

      private Provider<Uploader> uploaderProvider;

      private Provider<CreateAccountInteractorImpl> createAccountInteractorImplProvider;

      private Provider<CreateAccountInteractor> createAccountInteractorProvider;

      private Provider<CreateAccountPresenter> createAccountPresenterProvider;

      private MembersInjector<CreateAccountFragment> createAccountFragmentMembersInjector;

      private CreateAccountComponentImpl(CreateAccountComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * Order matters here. Each factory captures provider references at create time, so every
       * dependency is assigned before the provider that takes it. The raw Provider casts narrow an
       * implementation provider to its interface type, and they are unchecked, hence the
       * suppression.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final CreateAccountComponentBuilder builder) {

        // The implementation factory is left unscoped, and the DoubleCheck below wraps it, so the
        // interactor sees one router per component. noOp means the constructed router gets no
        // field injection.
        this.createAccountRouterImplProvider =
            CreateAccountRouterImpl_Factory.create(MembersInjectors.noOp(), appConfigProvider, contextProvider);

        this.createAccountRouterProvider =
            DoubleCheck.provider((Provider) createAccountRouterImplProvider);

        // Unscoped, so each get() yields a new repository. Only the use case factory above
        // receives it.
        this.timeZoneRepositoryProvider = (Provider) TimeZoneRepositoryImpl_Factory.create();

        // Reads onboardingApiProvider and onboardingManagerProvider from the enclosing
        // OnboardingComponent. Account creation therefore uses that component's single
        // OnboardingFlow.
        this.createAccountUseCaseProvider =
            CreateAccountUseCase_Factory.create(onboardingApiProvider, identityApiProvider, identityRepositoryProvider, timeZoneRepositoryProvider, onboardingManagerProvider);

        this.uploaderImplProvider =
            UploaderImpl_Factory.create(contextProvider, uploadRepositoryHolderProvider, uploadRepositoryProvider);

        // This is the same unscoped factory under its interface type, so every get() builds a new
        // UploaderImpl.
        this.uploaderProvider = (Provider) uploaderImplProvider;

        this.createAccountInteractorImplProvider =
            CreateAccountInteractorImpl_Factory.create(createAccountRouterProvider, identityApiProvider, createAccountUseCaseProvider, NameValidator_Factory.create(), analyticsServiceProvider, uploaderProvider, uploadRepositoryHolderProvider, accountRepositoryProvider, SchedulerProviderFactory.create());

        this.createAccountInteractorProvider =
            DoubleCheck.provider((Provider) createAccountInteractorImplProvider);

        // The presenter is unscoped while the interactor is scoped. Injecting two
        // CreateAccountFragment instances through one component gives two presenters that share
        // one interactor.
        this.createAccountPresenterProvider =
            CreateAccountPresenter_Factory.create(MembersInjectors.noOp(), createAccountInteractorProvider);

        this.createAccountFragmentMembersInjector =
            CreateAccountFragment_MembersInjector.create(createAccountPresenterProvider, appConfigProvider);
      }

      @Override
      public void inject(CreateAccountFragment createAccountFragment) {
        createAccountFragmentMembersInjector.injectMembers(createAccountFragment);
      }
    }

    private final class DiscoveryComponentImpl implements DiscoveryComponent {
      private Provider<LocalizedStringProviderImpl> localizedStringProviderImplProvider;

      private Provider<LocalizedStringProvider> localizedStringProvider;

      private Provider<MsisdnValidatorImpl> msisdnValidatorImplProvider;

      private Provider<MsisdnValidator> msisdnValidatorProvider;

      private Provider<MarketRegionLocalizedNameRepository>
          marketRegionLocalizedNameRepositoryProvider;

      private Provider<CountryDetectionService> countryDetectionServiceProvider;

      private Provider<DefineMarketRegionUseCaseImpl> defineMarketRegionUseCaseImplProvider;

      private Provider<DefineMarketRegionUseCase> defineMarketRegionUseCaseProvider;

      private Provider<DiscoveryApi> discoveryApiProvider;

      private Provider<DiscoveryRepository> discoveryRepositoryProvider;

      private Provider<DiscoveryListener.DiscoveryListenerImpl> discoveryListenerImplProvider;

      private Provider<DiscoveryListener> discoveryListenerProvider;

      private Provider<DiscoveryInteractorImpl> discoveryInteractorImplProvider;

      private Provider<DiscoveryPresenter> discoveryPresenterProvider;

      private MembersInjector<DiscoveryFragment> discoveryFragmentMembersInjector;

      private DiscoveryComponentImpl(DiscoveryComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * Order matters: localizedStringProvider must exist before the market-region repository and
       * the interactor capture it. Likewise, countryDetectionServiceProvider must exist before the
       * use case captures it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final DiscoveryComponentBuilder builder) {

        this.localizedStringProviderImplProvider =
            LocalizedStringProviderImpl_Factory.create(contextProvider);

        // Scoped per DiscoveryComponent. The market-region repository and the interactor share
        // this one string provider.
        this.localizedStringProvider =
            DoubleCheck.provider((Provider) localizedStringProviderImplProvider);

        this.msisdnValidatorImplProvider =
            MsisdnValidatorImpl_Factory.create(buildProvider);

        this.msisdnValidatorProvider = DoubleCheck.provider((Provider) msisdnValidatorImplProvider);

        this.marketRegionLocalizedNameRepositoryProvider =
            MarketRegionLocalizedNameRepository_Factory.create(localizedStringProvider, buildProvider);

        this.countryDetectionServiceProvider =
            CountryDetectionService_Factory.create(marketRegionLocalizedNameRepositoryProvider);

        this.defineMarketRegionUseCaseImplProvider =
            DefineMarketRegionUseCaseImpl_Factory.create(countryDetectionServiceProvider, contextProvider);

        this.defineMarketRegionUseCaseProvider =
            DoubleCheck.provider((Provider) defineMarketRegionUseCaseImplProvider);

        // DoubleCheck keeps one DiscoveryApi per DiscoveryComponentImpl. It is built from
        // discoveryRetrofitProvider, not retrofitProvider, which the onboarding API uses.
        this.discoveryApiProvider =
            DoubleCheck.provider(
                DiscoveryModule_Dagger_DiscoveryApiFactory.create(
                    builder.module, discoveryRetrofitProvider));

        // Unscoped, so each get() builds a new repository. Only the scoped interactor below
        // receives this provider, so in effect each interactor holds one repository.
        this.discoveryRepositoryProvider =
            DiscoveryRepository_Factory.create(
                discoveryApiProvider,
                identityApiProvider,
                discoveryConfigProvider,
                SchedulerProviderFactory.create());

        this.discoveryListenerImplProvider =
            DiscoveryListenerImpl_Factory.create(MembersInjectors.noOp(), appConfigProvider);

        this.discoveryListenerProvider = DoubleCheck.provider((Provider) discoveryListenerImplProvider);

        // Both the interactor and the presenter below are scoped. Every DiscoveryFragment injected
        // through one component gets the same presenter and interactor; a new DiscoveryComponent
        // produces new ones.
        this.discoveryInteractorImplProvider =
            DoubleCheck.provider(
                DiscoveryInteractorImpl_Factory.create(discoveryPresenterHelperProvider, localizedStringProvider, identityApiProvider, msisdnValidatorProvider, defineMarketRegionUseCaseProvider, discoveryRepositoryProvider, discoveryListenerProvider, SchedulerProviderFactory.create(), analyticsServiceProvider));

        this.discoveryPresenterProvider =
            DoubleCheck.provider(
                DiscoveryPresenter_Factory.create(
                    MembersInjectors.noOp(), discoveryInteractorImplProvider));

        this.discoveryFragmentMembersInjector =
            DiscoveryFragment_MembersInjector.create(
                discoveryPresenterProvider, appConfigProvider);
      }

      @Override
      public void inject(DiscoveryFragment discoveryFragment) {
        discoveryFragmentMembersInjector.injectMembers(discoveryFragment);
      }
    }

    private final class Email2faCodeComponentImpl implements Email2faCodeComponent {
      private MembersInjector<Email2faActivity> email2faActivityMembersInjector;

      private Email2faCodeComponentImpl(Email2faCodeComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final Email2faCodeComponentBuilder builder) {

        // Only the analytics provider is handed over, so the activity receives no other
        // dependencies from this component.
        this.email2faActivityMembersInjector =
            Email2faFlowMembersInjector.create(analyticsServiceProvider);
      }

      @Override
      public void inject(Email2faActivity email2faActivity) {
        email2faActivityMembersInjector.injectMembers(email2faActivity);
      }
    }

    private final class RecoverNoAccessComponentImpl implements NoAccessComponent {
      private Provider<LocalLogoutUseCaseImpl> localLogoutUseCaseImplProvider;

      private Provider<LocalLogoutUseCase> localLogoutUseCaseProvider;

      private Provider<NoAccessToAccountInteractor> noAccessToAccountInteractorProvider;

      private Provider<NoAccessToAccountPresenter> noAccessToAccountPresenterProvider;

      private MembersInjector<NoAccessToAccountFragment> noAccessToAccountFragmentMembersInjector;

      private RecoverNoAccessComponentImpl(RecoverNoAccessComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * The logout use case, interactor and presenter are all scoped. One NoAccess component
       * therefore holds one chain of them, shared by every fragment it injects.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final RecoverNoAccessComponentBuilder builder) {

        this.localLogoutUseCaseImplProvider =
            LocalLogoutUseCaseImpl_Factory.create(
                contextProvider, preferencesProvider, consentsManagerProvider);

        this.localLogoutUseCaseProvider =
            DoubleCheck.provider((Provider) localLogoutUseCaseImplProvider);

        this.noAccessToAccountInteractorProvider =
            DoubleCheck.provider(
                NoAccessToAccountInteractor_Factory.create(
                    localLogoutUseCaseProvider, SchedulerProviderFactory.create()));

        this.noAccessToAccountPresenterProvider =
            DoubleCheck.provider(
                NoAccessToAccountPresenter_Factory.create(
                    MembersInjectors.noOp(), noAccessToAccountInteractorProvider));

        this.noAccessToAccountFragmentMembersInjector =
            NoAccessToAccountFragment_MembersInjector.create(
                analyticsServiceProvider, noAccessToAccountPresenterProvider);
      }

      @Override
      public void inject(NoAccessToAccountFragment noAccessToAccountFragment) {
        noAccessToAccountFragmentMembersInjector.injectMembers(noAccessToAccountFragment);
      }
    }

    private final class Email2faSetupComponentImpl implements Email2faSetupComponent {
      private MembersInjector<Email2faTracker> email2faTrackerMembersInjector;

      private Email2faSetupComponentImpl(Email2faSetupComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final Email2faSetupComponentBuilder builder) {

        this.email2faTrackerMembersInjector =
            Email2faTracker_MembersInjector.create(analyticsServiceProvider);
      }

      @Override
      public void inject(Email2faTracker email2faTracker) {
        email2faTrackerMembersInjector.injectMembers(email2faTracker);
      }
    }

    private final class VerificationComponentImpl implements VerificationComponent {
      private Provider<PostSendSmsUseCaseImpl> postSendSmsUseCaseImplProvider;

      private Provider<PostSendSmsUseCase> postSendSmsUseCaseProvider;

      private Provider<PostProveSmsUseCaseImpl> postProveSmsUseCaseImplProvider;

      private Provider<PostProveSmsUseCase> postProveSmsUseCaseProvider;

      private Provider<SmsVerificationRouter.SmsVerificationRouterImpl> smsVerificationRouterImplProvider;

      private Provider<SmsVerificationRouter> smsVerificationRouterProvider;

      private Provider<MsisdnCheckScheduler> msisdnCheckSchedulerProvider;

      private Provider<SMSVerificationInteractor> sMSVerificationInteractorProvider;

      private Provider<SMSVerificationPresenter> sMSVerificationPresenterProvider;

      private MembersInjector<SmsVerificationFragment> smsVerificationFragmentMembersInjector;

      private VerificationComponentImpl(VerificationComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final VerificationComponentBuilder builder) {

        // The send and prove use cases are each wrapped below with DoubleCheck. One
        // VerificationComponent keeps one of each, and both read the same
        // verificationInfoProvider.
        this.postSendSmsUseCaseImplProvider =
            PostSendSmsUseCaseImpl_Factory.create(
                onboardingApiProvider,
                clientInfoProvider,
                identityApiProvider,
                verificationInfoProvider,
                SchedulerProviderFactory.create());

        this.postSendSmsUseCaseProvider =
            DoubleCheck.provider((Provider) postSendSmsUseCaseImplProvider);

        this.postProveSmsUseCaseImplProvider =
            PostProveSmsUseCaseImpl_Factory.create(
                onboardingApiProvider, verificationInfoProvider, SchedulerProviderFactory.create(), clientInfoProvider);

        this.postProveSmsUseCaseProvider =
            DoubleCheck.provider((Provider) postProveSmsUseCaseImplProvider);

        this.smsVerificationRouterImplProvider =
            SmsVerificationRouterImpl_Factory.create(
                MembersInjectors.noOp(),
                appConfigProvider,
                contextProvider);

        this.smsVerificationRouterProvider =
            DoubleCheck.provider((Provider) smsVerificationRouterImplProvider);

        // Unscoped: a new scheduler per get(). Only the scoped interactor receives it, so there is
        // one scheduler per interactor. The email verification component builds its own scheduler
        // separately.
        this.msisdnCheckSchedulerProvider =
            MsisdnCheckScheduler_Factory.create(SchedulerProviderFactory.create());

        // Takes onboardingManagerProvider from the enclosing component, so SMS verification shares
        // the OnboardingFlow used by the create-account and email steps.
        this.sMSVerificationInteractorProvider =
            DoubleCheck.provider(
                SMSVerificationInteractor_Factory.create(
                    identityApiProvider,
                    postSendSmsUseCaseProvider,
                    postProveSmsUseCaseProvider,
                    smsVerificationRouterProvider,
                    identityRepositoryProvider,
                    onboardingManagerProvider,
                    SchedulerProviderFactory.create(),
                    analyticsServiceProvider,
                    accountRepositoryProvider,
                    msisdnCheckSchedulerProvider));

        this.sMSVerificationPresenterProvider =
            DoubleCheck.provider(
                SMSVerificationPresenter_Factory.create(
                    MembersInjectors.noOp(), sMSVerificationInteractorProvider));

        this.smsVerificationFragmentMembersInjector =
            SmsVerificationFragment_MembersInjector.create(
                sMSVerificationPresenterProvider, appConfigProvider);
      }

      @Override
      public void inject(SmsVerificationFragment smsVerificationFragment) {
        smsVerificationFragmentMembersInjector.injectMembers(smsVerificationFragment);
      }
    }

    private final class Email2faVerificationComponentImpl implements Email2faVerificationComponent {
      private Provider<Email2faVerificationRouterImpl> email2faVerificationRouterImplProvider;

      private Provider<Email2faVerificationRouter> email2faVerificationRouterProvider;

      private Provider<Email2faVerificationRepositoryImpl> email2faVerificationRepositoryImplProvider;

      private Provider<Email2faVerificationUseCaseImpl> email2faVerificationUseCaseImplProvider;

      private Provider<MsisdnCheckScheduler> msisdnCheckSchedulerProvider;

      private Provider<Email2faVerificationInteractorImpl>
          email2faVerificationInteractorImplProvider;

      private Provider<Email2faVerificationPresenter> email2faVerificationPresenterProvider;

      private MembersInjector<Email2faFragment> email2faFragmentMembersInjector;

      private Email2faVerificationComponentImpl(Email2faComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final Email2faComponentBuilder builder) {

        this.email2faVerificationRouterImplProvider =
            Email2faVerificationRouterImpl_Factory.create(
                MembersInjectors.noOp(), appConfigProvider, contextProvider);

        this.email2faVerificationRouterProvider =
            DoubleCheck.provider((Provider) email2faVerificationRouterImplProvider);

        // The repository and use case providers are passed on without DoubleCheck. They are
        // fetched only by the scoped interactor below, so one interactor keeps one of each.
        this.email2faVerificationRepositoryImplProvider =
            Email2faVerificationRepositoryImpl_Factory.create(
                onboardingApiProvider, onboardingManagerProvider, clientInfoProvider);

        this.email2faVerificationUseCaseImplProvider =
            Email2faVerificationUseCaseImpl_Factory.create(onboardingApiProvider, onboardingManagerProvider, identityRepositoryProvider, identityApiProvider, clientInfoProvider);

        this.msisdnCheckSchedulerProvider =
            MsisdnCheckScheduler_Factory.create(SchedulerProviderFactory.create());

        // Scoped together with the presenter. Re-injecting Email2faFragment through the same
        // component reuses both.
        this.email2faVerificationInteractorImplProvider =
            DoubleCheck.provider(
                Email2faVerificationInteractorImpl_Factory.create(
                    email2faVerificationRouterProvider,
                    email2faVerificationRepositoryImplProvider,
                    email2faVerificationUseCaseImplProvider,
                    SchedulerProviderFactory.create(),
                    analyticsServiceProvider,
                    accountRepositoryProvider,
                    msisdnCheckSchedulerProvider));

        this.email2faVerificationPresenterProvider =
            DoubleCheck.provider(
                Email2faVerificationPresenter_Factory.create(
                    MembersInjectors.noOp(), email2faVerificationInteractorImplProvider));

        this.email2faFragmentMembersInjector =
            Email2faFragment_MembersInjector.create(
                email2faVerificationPresenterProvider, appConfigProvider);
      }

      @Override
      public void inject(Email2faFragment email2faFragment) {
        email2faFragmentMembersInjector.injectMembers(email2faFragment);
      }
    }

    private final class ValuePropComponentImpl implements ValuePropositionComponent {
      private MembersInjector<ValuePropositionFragment> valuePropositionFragmentMembersInjector;

      private ValuePropComponentImpl(ValuePropComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ValuePropComponentBuilder builder) {

        // This component only sets up analytics on the fragment. No presenter or interactor is
        // built here.
        this.valuePropositionFragmentMembersInjector =
            ValuePropositionStepFragment_MembersInjector.create(analyticsServiceProvider);
      }

      @Override
      public void inject(ValuePropositionFragment valuePropositionFragment) {
        valuePropositionFragmentMembersInjector.injectMembers(valuePropositionFragment);
      }
    }

    /**
     * Built once per OnboardingComponent from the root retrofitProvider. All child components
     * reuse this OnboardingApi.
     */
    private Provider<OnboardingApi> onboardingApiProvider;

    private Provider<CreateAccountComponent.Builder> createAccountComponentBuilderProvider;

    private Provider<DiscoveryComponent.Builder> discoveryComponentBuilderProvider;

    private Provider<Email2faCodeComponent.Builder> email2faCodeComponentBuilderProvider;

    private Provider<NoAccessComponent.NoAccessComponentBuilder> noAccessComponentBuilderProvider;

    private Provider<Email2faSetupComponent.Builder> email2faSetupComponentBuilderProvider;

    private Provider<VerificationComponent.Builder> verificationComponentBuilderProvider;

    private Provider<Email2faVerificationComponent.Builder>
        email2faVerificationComponentBuilderProvider;

    private Provider<ValuePropositionComponent.Builder> valuePropositionComponentBuilderProvider;

    /**
     * Shared by every child component created from this OnboardingComponent. The DoubleCheck
     * wrapper set in initialize gives the create-account, SMS verification and email verification
     * steps the same OnboardingFlow instance.
     */
    private Provider<OnboardingFlow> onboardingManagerProvider;

    private OnboardingComponent(OnboardingFactory builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * Children can only be reached through this component's methods after the constructor returns.
     * The builder factories below therefore run nothing until get() is called, and
     * onboardingApiProvider and onboardingManagerProvider are set before any child initialize
     * reads them. Both of those must stay assigned in this method.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingFactory builder) {

      // Not scoped: each get() returns a fresh builder, so each createAccountComponentBuilder()
      // call leads to an independent child graph.
      this.createAccountComponentBuilderProvider =
          new Factory() {
            @Override
            public CreateAccountComponent.Builder get() {
              return new CreateAccountComponentBuilder();
            }
          };

      this.discoveryComponentBuilderProvider =
          new Factory() {
            @Override
            public DiscoveryComponent.Builder get() {
              return new DiscoveryComponentBuilder();
            }
          };

      this.email2faCodeComponentBuilderProvider =
          new Factory() {
            @Override
            public Email2faCodeComponent.Builder get() {
              return new Email2faCodeComponentBuilder();
            }
          };

      this.noAccessComponentBuilderProvider =
          new Factory() {
            @Override
            public NoAccessComponent.NoAccessComponentBuilder get() {
              return new RecoverNoAccessComponentBuilder();
            }
          };

      this.email2faSetupComponentBuilderProvider =
          new Factory() {
            @Override
            public Email2faSetupComponent.Builder get() {
              return new Email2faSetupComponentBuilder();
            }
          };

      this.verificationComponentBuilderProvider =
          new Factory() {
            @Override
            public VerificationComponent.Builder get() {
              return new VerificationComponentBuilder();
            }
          };

      this.email2faVerificationComponentBuilderProvider =
          new Factory() {
            @Override
            public Email2faVerificationComponent.Builder get() {
              return new Email2faComponentBuilder();
            }
          };

      this.valuePropositionComponentBuilderProvider =
          new Factory() {
            @Override
            public ValuePropositionComponent.Builder get() {
              return new ValuePropComponentBuilder();
            }
          };

      // builder.module is never null here, because buildOnboardingComponent fills it in before
      // constructing this component.
      this.onboardingApiProvider =
          DoubleCheck.provider(OnboardingModule_OnboardingApiFactory.create(builder.module, retrofitProvider));

      this.onboardingManagerProvider =
          DoubleCheck.provider(OnboardingModule_OnboardingProviderFactory.create(builder.module));
    }

    @Override
    public CreateAccountComponent.Builder createAccountComponentBuilder() {
      return createAccountComponentBuilderProvider.get();
    }

    @Override
    public DiscoveryComponent.Builder createDiscoveryComponentBuilder() {
      return discoveryComponentBuilderProvider.get();
    }

    @Override
    public Email2faCodeComponent.Builder createRecoverAccountPromptComponentBuilder() {
      return email2faCodeComponentBuilderProvider.get();
    }

    @Override
    public NoAccessComponent.NoAccessComponentBuilder createNoAccessToAccountComponentBuilder() {
      return noAccessComponentBuilderProvider.get();
    }

    @Override
    public Email2faSetupComponent.Builder createRecoverNoEmailAccountComponentBuilder() {
      return email2faSetupComponentBuilderProvider.get();
    }

    @Override
    public VerificationComponent.Builder createSmsVerificationComponentBuilder() {
      return verificationComponentBuilderProvider.get();
    }

    @Override
    public Email2faVerificationComponent.Builder createEmailVerificationComponentBuilder() {
      return email2faVerificationComponentBuilderProvider.get();
    }

    @Override
    public ValuePropositionComponent.Builder createValuePropositionComponentBuilder() {
      return valuePropositionComponentBuilderProvider.get();
    }
  }

  private final class OnboardingFactory implements OnboardingComponentV2.Builder {
    private OnboardingModule module;

    /**
     * Builds a new component on every call. Two calls give two onboarding graphs that share no
     * OnboardingFlow.
     */
    @Override
    public Entity getEntity() {
      return this.buildOnboardingComponent();
    }

    /**
     * A module is created only when none is set. This class has no setter for it, so every call
     * makes a new OnboardingModule and a new OnboardingComponent, each with its own OnboardingApi
     * and OnboardingFlow.
     */
    public OnboardingComponentV2 buildOnboardingComponent() {
      if (module == null) {
        this.module = new OnboardingModule();
      }
      return new OnboardingComponent(this);
    }
  }

  /**
   * Each getEntity() or build() call creates a new component instance. The same holds for the
   * voip, contacts, preparation and keyboard builders below.
   */
  private final class HomeChatBuilder implements HomeChatSubcomponent.Builder {
    @Override
    public Entity getEntity() {
      return this.build();
    }

    public HomeChatSubcomponent build() {
      return new ChatListComponent(this);
    }
  }

  private final class VoipComponentBuilder implements VoipSubcomponent.Builder {
    @Override
    public Entity getEntity() {
      return this.build();
    }

    public VoipSubcomponent build() {
      return new VoipComponent(this);
    }
  }

  private final class ContactsComponentBuilder implements CombinedContactsComponent.Builder {
    @Override
    public Entity getEntity() {
      return this.build();
    }

    public CombinedContactsComponent build() {
      return new ContactsComponentImpl(this);
    }
  }

  private final class VoipPreparationBuilder implements CallPreparationComponent.PreparationComponentBuilder {
    @Override
    public Entity getEntity() {
      return this.build();
    }

    public CallPreparationComponent build() {
      return new VoipPreparationComponent(this);
    }
  }

  /**
   * Both chatId and query must be set before build(). Otherwise build throws IllegalStateException
   * with a message built from the class name, for example "java.lang.Long must be set" when chatId
   * is missing.
   */
  private final class ChatDetailsSearchComponentBuilder implements ChatSearchComponentSub.ChatSearchComponentBuilder {
    /**
     * Boxed so that null can mean "not set yet". Once set, any long value is accepted, including 0
     * and negative values.
     */
    private Long chatId;

    private String query;

    @Override
    public ChatSearchComponentSub.ChatSearchComponentBuilder chatId(long chatId) {
      return setChatId(chatId);
    }

    @Override
    public ChatSearchComponentSub.ChatSearchComponentBuilder query(String query) {
      return setQuery(query);
    }

    /**
     * Delegates to build(), so it throws the same IllegalStateException when chatId or query is
     * missing.
     */
    @Override
    public Entity getEntity() {
      return this.build();
    }

    /**
     * The checks run in order, so when both values are missing, the chatId error is the one
     * reported.
     */
    @Override
    public ChatSearchComponentSub build() {
      if (chatId == null) {
        throw new IllegalStateException(Long.class.getCanonicalName() + " must be set");
      }
      if (query == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new ChatSearchComponent(this);
    }

    public ChatDetailsSearchComponentBuilder setChatId(long chatId) {
      this.chatId = Preconditions.checkNotNull(chatId);
      return this;
    }

    public ChatDetailsSearchComponentBuilder setQuery(String query) {
      // A null query is rejected here by Preconditions.checkNotNull with a NullPointerException,
      // before build() is ever reached.
      this.query = Preconditions.checkNotNull(query);
      return this;
    }
  }

  /**
   * chatInfo is the only required value. Without it, build() and getEntity() throw
   * IllegalStateException ending in "ChatInfo must be set".
   */
  private final class ChatDetailsSupportComponentBuilder implements ChatWithSupportComponent.Builder {
    private ChatInfo chatInfo;

    @Override
    public ChatWithSupportComponent.Builder chatInfo(ChatInfo chatInfo) {
      return setChatInfo(chatInfo);
    }

    @Override
    public Entity getEntity() {
      return this.build();
    }

    @Override
    public ChatWithSupportComponent build() {
      if (chatInfo == null) {
        throw new IllegalStateException(ChatInfo.class.getCanonicalName() + " must be set");
      }
      return new SupportChatComponentImpl(this);
    }

    public ChatDetailsSupportComponentBuilder setChatInfo(ChatInfo chatInfo) {
      // A null chatInfo fails here with NullPointerException rather than at build().
      this.chatInfo = Preconditions.checkNotNull(chatInfo);
      return this;
    }
  }

  private final class ChatKeyboardComponentBuilder implements ChatKeyboardComponent.Builder {
    @Override
    public Entity getEntity() {
      return this.build();
    }

    public ChatKeyboardComponent build() {
      return new MediaPickerComponentImpl(this);
    }
  }
}
