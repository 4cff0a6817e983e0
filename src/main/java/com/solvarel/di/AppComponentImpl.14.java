package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import com.solvarel.about.AboutLayout;
import com.solvarel.about.AboutMembersInjector;
import com.solvarel.about.di.AboutComponent;
import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.chat.chatinfo.ChatInfo;
import com.solvarel.chat.details.support.ChatInfoLayout;
import com.solvarel.chat.details.support.ChatInputLayout;
import com.solvarel.chat.details.support.ChatSupportMembersInjector;
import com.solvarel.chat.details.support.ChatWithSupportFragment;
import com.solvarel.chat.details.support.ChatWithSupportRouter;
import com.solvarel.chat.details.support.SupportFormMembersInjector;
import com.solvarel.chat.details.support.SupportPresenterFactory;
import com.solvarel.chat.details.support.SupportScreen;
import com.solvarel.chat.details.support.SupportScreenMembersInjector;
import com.solvarel.chat.details.support.SupportSettingsMembersInjector;
import com.solvarel.chat.details.support.di.ChatWithSupportComponent;
import com.solvarel.chat.details.support.mvi.ChatInfoInteractor;
import com.solvarel.chat.details.support.mvi.ChatInfoPresenter;
import com.solvarel.chat.details.support.mvi.ChatInputInteractor;
import com.solvarel.chat.details.support.mvi.ChatInputPresenter;
import com.solvarel.chat.details.support.mvi.ChatMessagesInteractor;
import com.solvarel.chat.details.support.mvi.ChatMessagesPresenter;
import com.solvarel.chat.details.support.mvi.SearchNavigator;
import com.solvarel.chat.details.support.mvi.SendTimeoutTrigger;
import com.solvarel.chat.details.support.mvi.SupportEffectFactory;
import com.solvarel.chat.details.support.mvi.SupportInitialState;
import com.solvarel.chat.details.support.mvi.SupportInitialStateFactory;
import com.solvarel.chat.details.support.mvi.SupportInteractorFactory;
import com.solvarel.chat.details.support.mvi.SupportModelMembersInjector;
import com.solvarel.chat.details.support.mvi.SupportProcessorFactory;
import com.solvarel.chat.details.support.mvi.SupportProcessorMembersInjector;
import com.solvarel.chat.details.support.mvi.SupportReducerFactory;
import com.solvarel.chat.details.support.mvi.SupportStateMembersInjector;
import com.solvarel.chat.details.support.mvi.SupportViewModelFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatBlockUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatDetailsLoaderUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatMessagesUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatMuteUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatNotificationsUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatParticipantsUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.CwsCacheDraftMessageUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsDeleteMessagesUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsMarkAllMessagesAsReadUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsResendMessageUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsSendMultimediaTextUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsSendQuickResponseReplyUseCase;
import com.solvarel.chat.details.support.usecases.cws.GetChatSettingsUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ObserveChatStateUseCaseFactory;
import com.solvarel.chat.details.usecases.ClearChatMessageNotificationsUseCase;
import com.solvarel.chat.details.usecases.ContextSchedulerUseCaseFactory;
import com.solvarel.chat.details.usecases.SimpleUseCaseFactory;
import com.solvarel.chat.details.usecases.StaticUseCaseFactory;
import com.solvarel.chat.interactors.ChatCreationUseCase;
import com.solvarel.chat.interactors.ProcessorPairInteractorFactory;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.consents.ConsentsManager;
import com.solvarel.content.channels.di.ChannelsListComponent;
import com.solvarel.content.collections.allcollections.AllCollectionsData;
import com.solvarel.content.collections.allcollections.AllCollectionsFragment;
import com.solvarel.content.collections.allcollections.AllCollectionsMembersInjector;
import com.solvarel.content.collections.allcollections.AllCollectionsPresenterFactory;
import com.solvarel.content.collections.allcollections.AllCollectionsRouter;
import com.solvarel.content.collections.allcollections.di.AllCollectionsSubcomponent;
import com.solvarel.content.collections.allcollections.mvi.AllCollectionsInteractor;
import com.solvarel.content.collections.allcollections.mvi.AllCollectionsMviFactory;
import com.solvarel.content.collections.allcollections.mvi.AllCollectionsMviMembersInjector;
import com.solvarel.content.collections.allcollections.mvi.AllCollectionsPresenter;
import com.solvarel.content.collections.details.ContentCollectionDetailsFragment;
import com.solvarel.content.collections.details.ContentCollectionDetailsRouter;
import com.solvarel.content.collections.details.DetailsMembersInjector;
import com.solvarel.content.collections.details.DetailsPresenter;
import com.solvarel.content.collections.details.DetailsPresenterFactory;
import com.solvarel.content.collections.details.di.ContentCollectionDetailsComponent;
import com.solvarel.content.collections.details.mvi.ContentCollectionDetailsInteractor;
import com.solvarel.content.collections.details.mvi.ContentCollectionDetailsPresenter;
import com.solvarel.content.collections.details.mvi.DetailsMviFactory;
import com.solvarel.content.collections.details.mvi.DetailsMviMembersInjector;
import com.solvarel.content.contentfull.ToggleSubscriptionUseCase;
import com.solvarel.content.repositories.ContentCollectionsRepository;
import com.solvarel.content.repositories.cache.ContentCache;
import com.solvarel.content.usecases.collections.FetchCollectionByIdUseCase;
import com.solvarel.content.usecases.collections.FetchCollectionFeedUseCase;
import com.solvarel.content.usecases.collections.FetchContentCollectionsUseCase;
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase;
import com.solvarel.encrypted.VeonEncryptedDatabase;
import com.solvarel.encrypted.identity.IdentityDao;
import com.solvarel.encrypted.passphrase.PassphraseProvider;
import com.solvarel.encrypted.token.JingleCredentialsDao;
import com.solvarel.home.chat.bl.ChatController;
import com.solvarel.home.chat.bl.ChatDetailsPresenterInjectorFactory;
import com.solvarel.home.chat.bl.ChatSummaryRouterImpl;
import com.solvarel.home.chat.bl.usecases.SyncContactsUseCase;
import com.solvarel.home.chat.bl.usecases.SyncContactsUseCaseImpl;
import com.solvarel.home.chat.bl.usecases.SyncContactsUseCaseImplFactory;
import com.solvarel.home.contacts.CombinedContactsLayout;
import com.solvarel.home.contacts.CombinedContactsLayoutMembersInjector;
import com.solvarel.home.contacts.logic.CombinedContactsInteractor;
import com.solvarel.home.contacts.logic.CombinedContactsPresenter;
import com.solvarel.home.contacts.logic.CombinedContactsRouter;
import com.solvarel.home.contacts.logic.CombinedContactsRouterImpl;
import com.solvarel.home.contacts.logic.ContactsControllerFactory;
import com.solvarel.home.contacts.logic.ContactsHandlerFactory;
import com.solvarel.home.contacts.logic.ContactsSourceFactory;
import com.solvarel.home.contacts.component.CombinedContactsComponent;
import com.solvarel.home.contacts.lists.contacts.blocked.ContactsListMembersInjector;
import com.solvarel.home.contacts.lists.contacts.blocked.FriendsListLayout;
import com.solvarel.navigation.Navigator;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberAnalyticsFactory;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberAnalyticsHolder;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberAnalyticsHolderImpl;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberFragment;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberFragmentMembersInjector;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberHelper;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberHelperFactory;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberInteractor;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberPresenter;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberRepositoryFactory;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberRouter;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberUseCaseFactory;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberViewModelFactory;
import com.solvarel.onboarding.confirmnumber.ConsentsApiRepository;
import com.solvarel.onboarding.confirmnumber.ConsentsPresenter;
import com.solvarel.onboarding.confirmnumber.ConsentsUseCaseFactory;
import com.solvarel.onboarding.confirmnumber.GetConsentsUseCase;
import com.solvarel.onboarding.confirmnumber.GetConsentsUseCaseImpl;
import com.solvarel.partners.audio.AudioPlaylistComponent;
import com.solvarel.partners.audio.AudioPlaylistLayout;
import com.solvarel.partners.audio.AudioPlaylistMembersInjector;
import com.solvarel.repositories.ContactRepository;
import com.solvarel.voip.CallControllerFactory2;
import com.solvarel.voip.CallSession;
import com.solvarel.voip.CallSessionFactory2;
import com.solvarel.voip.OngoingCallService;
import com.solvarel.voip.OngoingCallServiceMembersInjector;
import com.solvarel.voip.VoipActivity;
import com.solvarel.voip.VoipActivityMembersInjector;
import com.solvarel.voip.VoipPresenter;
import com.solvarel.voip.di.VoipSubcomponent;
import com.solvarel.voip.notify.NotificationHelper;
import com.solvarel.voip.notify.NotificationHelperFactory;
import com.solvarel.voip.notify.VoipRouter;
import com.solvarel.voip.preparation.CallPreparationComponent;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Root component. Its provider fields are read by the inner subcomponent classes through
 * AppComponentImpl.this, so every subcomponent needs an enclosing AppComponentImpl instance. These
 * fields must already be assigned before any subcomponent is constructed. Each initialize() copies
 * the provider references it receives at that moment, so reassigning a field later does not reach
 * subcomponents built earlier.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<Application> application;

  private Provider<Navigator> navigator;

  private Provider<Context> context;

  private Provider<String> stringProvider;

  private Provider<EntitySource<?>> componentBuilders;

  private Provider<PassphraseProvider> passphraseProvider;

  private Provider<VeonEncryptedDatabase> encryptedDatabase;

  private Provider<ToggleSubscriptionUseCase> contentfulService;

  private Provider<AnalyticsService> analytics;

  private Provider<IdentityDao> identityDao;

  private Provider<ToggleFollowOfficialAccountUseCase> contentUseCases;

  private Provider<FetchContentCollectionsUseCase> contentActionEntry;

  private Provider<FetchCollectionByIdUseCase> fetchCollectionByIdUseCase;

  private Provider<FetchCollectionFeedUseCase> fetchCollectionFeedUseCase;

  private Provider<ConsentsManager> consents;

  private Provider<ContentCollectionsRepository> contentRepository3;

  private Provider<JingleCredentialsDao> jingleCredentialsDao;

  /**
   * Stateless builder. buildBase() only forwards to build(), so a caller holding the base type
   * gets the same component as a typed caller. Every build() call creates a new component with its
   * own set of providers. The other stateless builders below follow the same pattern.
   */
  private final class AboutComponentBuilder implements AboutComponent.Builder {
    @Override
    public Entity buildBase() {
      return build();
    }

    public AboutComponent build() {
      return new AboutComponentImpl(this);
    }
  }

  private final class AllCollectionsBuilder implements AllCollectionsSubcomponent.Builder {
    @Override
    public Entity buildBase() {
      return build();
    }

    public AllCollectionsSubcomponent build() {
      return new AllCollectionsComponentImpl(this);
    }
  }

  /**
   * Builder for the collection details subcomponent. The component cannot be built until
   * collectionId has been set to a non-null value.
   */
  private final class CollectionDetailsComponentBuilder implements

      ContentCollectionDetailsComponent.ContentCollectionDetailsComponentBuilder {
    /**
     * Stays null until collectionId(...) or setCollectionId(...) is called. build() uses the null
     * value to detect that the id was never set.
     */
    private String collectionId;

    @Override
    public ContentCollectionDetailsComponent.ContentCollectionDetailsComponentBuilder collectionId(
        String collectionId) {
      // The interface method and the public setter share one path, so both apply the same null
      // check.
      return setCollectionId(collectionId);
    }

    @Override
    public Entity buildBase() {
      return build();
    }

    @Override
    public ContentCollectionDetailsComponent build() {
      // This fails at build time when the setter was never called. A null argument is rejected
      // earlier, in setCollectionId.
      if (collectionId == null) {
        // The message names the required type rather than the field, so it reads "java.lang.String
        // must be set".
        throw new IllegalStateException(
            String.class.getCanonicalName() + " must be set");
      }
      return new CollectionDetailsComponentImpl(this);
    }

    public CollectionDetailsComponentBuilder setCollectionId(String collectionId) {
      // Preconditions.checkNotNull throws NullPointerException on null. A null id therefore fails
      // at the call site, and the builder keeps its previous value.
      this.collectionId = Preconditions.checkNotNull(collectionId);
      return this;
    }
  }

  private final class ConfirmNumberBuilder implements ConfirmNumberComponent.Builder {
    @Override
    public Entity buildBase() {
      return build();
    }

    public ConfirmNumberComponent build() {
      return new ConfirmNumberComponentImpl(this);
    }
  }

  private final class ChannelsBuilder implements ChannelsListComponent.Builder {
    @Override
    public Entity buildBase() {
      return build();
    }

    public ChannelsListComponent build() {
      return new ChannelsListComponentImpl(this);
    }
  }

  private final class VoipPreparationBuilder implements

      CallPreparationComponent.PreparationComponentBuilder {
    @Override
    public Entity buildBase() {
      return build();
    }

    public CallPreparationComponent build() {
      return new VoipPreparationComponent(this);
    }
  }

  private final class ContactsComponentBuilder implements CombinedContactsComponent.Builder {
    @Override
    public Entity buildBase() {
      return build();
    }

    public CombinedContactsComponent build() {
      return new ContactsComponentImpl(this);
    }
  }

  private final class VoipComponentBuilder implements VoipSubcomponent.Builder {
    @Override
    public Entity buildBase() {
      return build();
    }

    public VoipSubcomponent build() {
      return new VoipComponent(this);
    }
  }

  private final class AudioPlaylistComponentBuilder implements AudioPlaylistComponent.Builder {
    @Override
    public Entity buildBase() {
      return build();
    }

    @Override
    public AudioPlaylistComponent build() {
      return new AudioPlaylistComponentImpl(this);
    }
  }

  /**
   * Subcomponent for the chat-with-support screen. It wires four injectors (fragment, input
   * layout, support screen, info header) from providers that are all keyed to the ChatInfo given
   * to its builder.
   */
  private final class SupportChatComponentImpl implements ChatWithSupportComponent {
    private MembersInjector<ChatWithSupportFragment> chatWithSupportFragmentMembersInjector;

    private MembersInjector<ChatInputLayout> chatInputLayoutMembersInjector;

    private MembersInjector<SupportScreen> faqScreenMembersInjector;

    private MembersInjector<ChatInfoLayout> chatSupportMembersInjector;

    private SupportChatComponentImpl(ChatDetailsSupportComponentBuilder builder) {
      // Assertions run only when enabled at runtime. Without them a null builder is not caught
      // here, and initialize fails when it reads builder.chatInfo.
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatDetailsSupportComponentBuilder builder) {
      // Uses only outer providers, so this injector does not depend on the chat-specific providers
      // built below.
      this.chatWithSupportFragmentMembersInjector =
          SupportSettingsMembersInjector.create(navigator, appInfoProvider);
      // builder.chatInfo is non-null here, because build() checks it before constructing this
      // component. The input, messages and info interactors all share this one provider.
      this.chatInfoProvider = dagger.internal.d.a(builder.chatInfo);
      this.cwsCacheDraftProvider =
          GetChatSettingsUseCaseFactory.create(messagesRepository);
      this.cwsSendMultimediaProvider
          = ChatNotificationsUseCaseFactory.create(messagesRepository, chatRepository, xmppClient2, xmppClient);
      // Shared by the input interactor and the messages interactor, so both receive their value
      // through the same provider object. It must be assigned before either of them.
      this.sendTimeoutTriggerProvider = dagger.internal.b_2.a(
              SupportReducerFactory.create());
      // Needs chatInfoProvider, cwsCacheDraftProvider, cwsSendMultimediaProvider and
      // sendTimeoutTriggerProvider, which are all assigned above.
      this.chatInputInteractorProvider
          = dagger.internal.b_2.a(SupportViewModelFactory.create(
              this.chatInfoProvider,
              analytics,
              ComputationSchedulerFactory.create(),
              providersService,
              messagesRepository,
              chatRepository,
              this.cwsCacheDraftProvider,
              SimpleUseCaseFactory.create(),
              this.cwsSendMultimediaProvider,
              StaticUseCaseFactory.create(),
              ChatMuteUseCaseFactory.getInstance(),
              this.sendTimeoutTriggerProvider));
      this.chatInputPresenterProvider =
          dagger.internal.b_2.a(SupportModelMembersInjector.create(
              MembersInjectors.noOp(), this.chatInputInteractorProvider));
      // The input layout gets its presenter through chatInputPresenterProvider, so the presenter
      // must be assigned first.
      this.chatInputLayoutMembersInjector =
          SupportFormMembersInjector.create(this.chatInputPresenterProvider, preferences);
      // Shared by the messages interactor and the info interactor.
      this.routerProvider
          = SupportPresenterFactory.create(
              MembersInjectors.noOp(),
              navigator,
              context);
      // Reuses the outer provider object as-is rather than wrapping it. This component sees
      // whatever that provider returns.
      this.contentCacheProvider = offerRepository;
      this.sendQuickResponseProvider
          = ChatMessagesUseCaseFactory.create(
              messagesRepository,
              chatRepository,
              xmppClient2,
              xmppClient);
      this.markAllAsReadProvider
          = ChatDetailsLoaderUseCaseFactory.create(
              providersService,
              chatRepository,
              messagesRepository,
              xmppClient,
              xmppModel);
      this.resendMessageProvider
          = ChatParticipantsUseCaseFactory.create(
              providersService,
              messagesRepository,
              xmppModel);
      this.searchNavigatorProvider
          = dagger.internal.b_2
              .a(SupportEffectFactory.create());
      // Also shared by the messages and info interactors.
      this.initialStateProvider
          = dagger.internal.b_2.a(SupportInitialStateFactory.create());
      // Consumes fourteen providers. Every chat-specific one among them (chatInfo, router, cache,
      // quick response, mark-read, resend, search navigator, initial state, timeout trigger) must
      // already be assigned above.
      this.messagesInteractorProvider
          = dagger.internal.b_2.a(SupportProcessorFactory.create(
              this.chatInfoProvider,
              this.routerProvider,
              ComputationSchedulerFactory.create(),
              messagesRepository,
              chatRepository,
              this.contentCacheProvider,
              this.sendQuickResponseProvider,
              this.markAllAsReadProvider,
              this.resendMessageProvider,
              chatInteractor,
              messagesTransformer,
              this.searchNavigatorProvider,
              this.initialStateProvider,
              this.sendTimeoutTriggerProvider));
      this.messagesPresenterProvider =
          dagger.internal.b_2.a(SupportProcessorMembersInjector.create(
              MembersInjectors.noOp(), this.messagesInteractorProvider));
      this.faqScreenMembersInjector =
          SupportScreenMembersInjector.create(this.messagesPresenterProvider, preferences);
      this.clearNotificationsProvider
          = ContextSchedulerUseCaseFactory.create(
              context,
              ComputationSchedulerFactory.create(),
              chatMessageNotificationProvider);
      this.deleteMessagesProvider
          = ObserveChatStateUseCaseFactory.create(messagesRepository);
      // Must precede the info interactor, which takes it as its last argument.
      this.chatCreationProvider
          = dagger.internal.h
              .a(ProcessorPairInteractorFactory.create(createConversationUseCase, chatInteractor));
      // Shares chatInfoProvider, routerProvider, resendMessageProvider and initialStateProvider
      // with the messages interactor.
      this.chatInfoInteractorProvider
          = dagger.internal.b_2.a(SupportInteractorFactory.create(
              this.chatInfoProvider,
              this.routerProvider,
              ComputationSchedulerFactory.create(),
              supportPresenterState,
              this.clearNotificationsProvider,
              ChatBlockUseCaseFactory.getInstance(),
              this.resendMessageProvider,
              this.deleteMessagesProvider,
              this.initialStateProvider,
              this.chatCreationProvider));
      this.chatInfoPresenterProvider
          = dagger.internal.b_2.a(SupportStateMembersInjector.create(
              MembersInjectors.noOp(), this.chatInfoInteractorProvider));
      this.chatSupportMembersInjector =
          ChatSupportMembersInjector.create(this.chatInfoPresenterProvider, preferences);
    }

    @Override
    public void inject(ChatWithSupportFragment chatSupportFragment) {
      chatWithSupportFragmentMembersInjector.injectMembers(chatSupportFragment);
    }

    @Override
    public void inject(ChatInputLayout messagingLayout) {
      chatInputLayoutMembersInjector.injectMembers(messagingLayout);
    }

    @Override
    public void inject(SupportScreen supportScreen) {
      faqScreenMembersInjector.injectMembers(supportScreen);
    }

    @Override
    public void inject(ChatInfoLayout chatSupportHeader) {
      chatSupportMembersInjector.injectMembers(chatSupportHeader);
    }

    /**
     * These fields are declared after the methods but assigned only in initialize(). They stay
     * null until the constructor runs it.
     */
    private Provider<ChatInfo> chatInfoProvider;

    private Provider<CwsCacheDraftMessageUseCase> cwsCacheDraftProvider;

    private Provider<CwsSendMultimediaTextUseCase> cwsSendMultimediaProvider;

    private Provider<SendTimeoutTrigger> sendTimeoutTriggerProvider;

    private Provider<ChatInputInteractor> chatInputInteractorProvider;

    private Provider<ChatInputPresenter> chatInputPresenterProvider;

    private Provider<ChatWithSupportRouter> routerProvider;

    private Provider<ContentCache> contentCacheProvider;

    private Provider<CwsSendQuickResponseReplyUseCase> sendQuickResponseProvider;

    private Provider<CwsMarkAllMessagesAsReadUseCase> markAllAsReadProvider;

    private Provider<CwsResendMessageUseCase> resendMessageProvider;

    private Provider<SearchNavigator> searchNavigatorProvider;

    private Provider<SupportInitialState> initialStateProvider;

    private Provider<ChatMessagesInteractor> messagesInteractorProvider;

    private Provider<ChatMessagesPresenter> messagesPresenterProvider;

    private Provider<ClearChatMessageNotificationsUseCase> clearNotificationsProvider;

    private Provider<CwsDeleteMessagesUseCase> deleteMessagesProvider;

    private Provider<ChatInfoInteractor> chatInfoInteractorProvider;

    private Provider<ChatInfoPresenter> chatInfoPresenterProvider;

    private Provider<ChatCreationUseCase> chatCreationProvider;
  }

  /**
   * Call subcomponent. The VoIP activity and the ongoing-call service are injected from the same
   * call manager provider.
   */
  private final class VoipComponent implements VoipSubcomponent {
    private MembersInjector<VoipActivity> voipActivityMembersInjector;

    private MembersInjector<OngoingCallService> ongoingCallServiceMembersInjector;

    private VoipComponent(VoipComponentBuilder builder) {
      // Checked only when assertions are enabled. initialize() never reads the builder, so a null
      // builder has no further effect.
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VoipComponentBuilder builder) {
      // The call session is built from the outer voipManager and rtcClient providers. It must
      // exist before the call manager, which depends on it.
      this.callSessionProvider
          = dagger.internal.b_2
              .a(CallSessionFactory2.create(
                  AppComponentImpl.this.voipManager,
                  AppComponentImpl.this.rtcClient,
                  ComputationSchedulerFactory.create()));
      // Both injectors below take this one provider object, so the activity and the service get
      // their presenter through the same source.
      this.callManagerProvider
          = dagger.internal.b_2
              .a(
                  CallControllerFactory2.create(
                      MembersInjectors.noOp(), this.callSessionProvider));
      this.voipActivityMembersInjector =
          VoipActivityMembersInjector.create(
              this.callManagerProvider,
              AppComponentImpl.this.xmppModel,
              AppComponentImpl.this.audioManager,
              AppComponentImpl.this.preferences);
      this.ongoingCallServiceMembersInjector =
          OngoingCallServiceMembersInjector.create(this.callManagerProvider);
    }

    @Override
    public void inject(VoipActivity voipActivity) {
      voipActivityMembersInjector.injectMembers(voipActivity);
    }

    @Override
    public void inject(OngoingCallService ongoingCallService) {
      ongoingCallServiceMembersInjector.injectMembers(ongoingCallService);
    }

    private Provider<CallSession> callSessionProvider;

    private Provider<VoipPresenter> callManagerProvider;
  }

  /**
   * Subcomponent for the combined contacts screen and the friends list.
   */
  private final class ContactsComponentImpl implements CombinedContactsComponent {
    private MembersInjector<CombinedContactsLayout> combinedContactsLayoutMembersInjector;

    private MembersInjector<FriendsListLayout> friendsListLayoutMembersInjector;

    private ContactsComponentImpl(ContactsComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContactsComponentBuilder builder) {
      // Reuses the outer repository provider directly. No new provider is created for this
      // component.
      this.contactRepositoryProvider = contactRepositoryImpl;
      // Must be assigned before the cast below, which copies this reference. The raw cast is
      // unchecked. It holds only while the implementation type stays assignable to
      // SyncContactsUseCase.
      this.syncContactsUseCaseImplProvider =
          SyncContactsUseCaseImplFactory.create(context);
      // The implementation provider is exposed under its interface type.
      this.provideProvider
          = ((Provider) this.syncContactsUseCaseImplProvider);
      this.contactsHandlerProvider
          = dagger.internal.b_2
              .a(ContactsHandlerFactory.create(
                  MembersInjectors.noOp(),
                  navigator,
                  context));
      this.contactsRouterProvider
          = dagger.internal.b_2
              .a(this.contactsHandlerProvider);
      this.notificationHelperProvider
          = NotificationHelperFactory.create(
              MembersInjectors.noOp(),
              navigator,
              context);
      this.voipRouterProvider = dagger.internal.b_2.a(this.notificationHelperProvider);
      this.chatSummaryRouterProvider
          = ChatDetailsPresenterInjectorFactory.create(
              MembersInjectors.noOp(),
              navigator,
              context);
      this.chatControllerProvider
          = dagger.internal.b_2
              .a(this.chatSummaryRouterProvider);
      // Consumes the three interface-typed router providers assigned just above. It also takes
      // both a computation and an IO scheduler, so reordering those arguments changes which
      // scheduler each role receives.
      this.interactorProvider
          = dagger.internal.b_2
              .a(ContactsSourceFactory.create(
                  accountRepository,
                  this.contactRepositoryProvider,
                  this.provideProvider,
                  contentProvider,
                  contactsPresenter,
                  this.contactsRouterProvider,
                  this.voipRouterProvider,
                  this.chatControllerProvider,
                  analytics,
                  ComputationSchedulerFactory.create(),
                  IoSchedulerFactory.create(),
                  supportPresenterState));
      this.presenterProvider
          = dagger.internal.b_2
              .a(ContactsControllerFactory.create(
                  MembersInjectors.noOp(), this.interactorProvider));
      // The layout gets the presenter together with the outer navigator and appInfoProvider.
      this.combinedContactsLayoutMembersInjector =
          CombinedContactsLayoutMembersInjector.create(
              this.presenterProvider, AppComponentImpl.this.navigator, appInfoProvider);
      // Depends on none of the providers built above. Only the outer firebaseMessaging is used.
      this.friendsListLayoutMembersInjector =
          ContactsListMembersInjector.create(firebaseMessaging);
    }

    @Override
    public void inject(CombinedContactsLayout combinedContactsLayout) {
      combinedContactsLayoutMembersInjector.injectMembers(combinedContactsLayout);
    }

    @Override
    public void inject(FriendsListLayout friendsListLayout) {
      friendsListLayoutMembersInjector.injectMembers(friendsListLayout);
    }

    private Provider<ContactRepository> contactRepositoryProvider;

    private Provider<SyncContactsUseCaseImpl> syncContactsUseCaseImplProvider;

    private Provider<SyncContactsUseCase> provideProvider;

    private Provider<CombinedContactsRouterImpl> contactsHandlerProvider;

    private Provider<CombinedContactsRouter> contactsRouterProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<VoipRouter> voipRouterProvider;

    private Provider<ChatSummaryRouterImpl> chatSummaryRouterProvider;

    private Provider<ChatController> chatControllerProvider;

    private Provider<CombinedContactsInteractor> interactorProvider;

    private Provider<CombinedContactsPresenter> presenterProvider;
  }

  /**
   * Subcomponent for the number confirmation screen. Consents and confirmation both go through
   * identityApi.
   */
  private final class ConfirmNumberComponentImpl implements ConfirmNumberComponent {
    private MembersInjector<ConfirmNumberFragment> confirmNumberFragmentMembersInjector;

    private ConfirmNumberComponentImpl(ConfirmNumberBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConfirmNumberBuilder builder) {
      this.consentsRepositoryProvider =
          ConfirmNumberRepositoryFactory.create(
              consents, AppComponentImpl.this.identityApi);
      // Each wrapped provider is built from the one before it (repository, use case, presenter,
      // API repository), so these four assignments must keep this order.
      this.getConsentsUseCaseProvider
          = dagger.internal.b_2
              .a(consentsRepositoryProvider);
      this.consentsPresenterProvider
          = dagger.internal.b_2.a(ConsentsUseCaseFactory.create(getConsentsUseCaseProvider));
      this.consentsApiRepositoryProvider
          = dagger.internal.b_2.a(
              consentsPresenterProvider);
      this.confirmNumberHelperProvider
          = ConfirmNumberHelperFactory.create(
              MembersInjectors.noOp(),
              AppComponentImpl.this.navigator,
              AppComponentImpl.this.context);
      this.confirmNumberRouterProvider
          = dagger.internal.b_2
              .a(confirmNumberHelperProvider);
      // The analytics holder is built from the outer analytics provider and then exposed under its
      // holder interface on the next assignment.
      this.analyticsHolderProvider
          = ConfirmNumberAnalyticsFactory.create(analytics);
      this.analyticsProvider
          = dagger.internal.b_2
              .a(analyticsHolderProvider);
      // Needs consentsApiRepositoryProvider, confirmNumberRouterProvider and analyticsProvider.
      // All three are assigned above.
      this.interactorProvider
          = dagger.internal.b_2.a(
              ConfirmNumberUseCaseFactory.create(
                  AppComponentImpl.this.identityApi,
                  consentsApiRepositoryProvider,
                  confirmNumberRouterProvider,
                  ComputationSchedulerFactory.create(),
                  analyticsProvider));
      this.presenterProvider
          = dagger.internal.b_2.a(
              ConfirmNumberViewModelFactory.create(
                  MembersInjectors.noOp(),
                  interactorProvider));
      this.confirmNumberFragmentMembersInjector =
          ConfirmNumberFragmentMembersInjector.create(
              this.presenterProvider, AppComponentImpl.this.navigator);
    }

    @Override
    public void inject(ConfirmNumberFragment confirmNumberFragment) {
      confirmNumberFragmentMembersInjector.injectMembers(confirmNumberFragment);
    }

    private Provider<GetConsentsUseCaseImpl> consentsRepositoryProvider;

    private Provider<GetConsentsUseCase> getConsentsUseCaseProvider;

    private Provider<ConsentsPresenter> consentsPresenterProvider;

    private Provider<ConsentsApiRepository> consentsApiRepositoryProvider;

    private Provider<ConfirmNumberHelper> confirmNumberHelperProvider;

    private Provider<ConfirmNumberRouter> confirmNumberRouterProvider;

    private Provider<ConfirmNumberAnalyticsHolderImpl> analyticsHolderProvider;

    private Provider<ConfirmNumberAnalyticsHolder> analyticsProvider;

    private Provider<ConfirmNumberInteractor> interactorProvider;

    private Provider<ConfirmNumberPresenter> presenterProvider;
  }

  /**
   * Builder for the chat-with-support subcomponent. The component cannot be built until a non-null
   * ChatInfo has been set.
   */
  private final class ChatDetailsSupportComponentBuilder implements ChatWithSupportComponent.Builder {
    private ChatInfo chatInfo;

    @Override
    public ChatWithSupportComponent.Builder chatInfo(ChatInfo chatInfo) {
      return setChatInfo(chatInfo);
    }

    @Override
    public Entity buildBase() {
      return build();
    }

    @Override
    public ChatWithSupportComponent build() {
      // This fails at build time when chatInfo(...) was never called. A null argument is rejected
      // earlier, by the setter.
      if (chatInfo == null) {
        // The message names the required type, for example "com.solvarel.chat.chatinfo.ChatInfo must
        // be set".
        throw new IllegalStateException(
            ChatInfo.class.getCanonicalName() + " must be set");
      }
      return new SupportChatComponentImpl(this);
    }

    public ChatDetailsSupportComponentBuilder setChatInfo(ChatInfo chatInfo) {
      // Throws NullPointerException on null and leaves any previous value in place.
      this.chatInfo = Preconditions.checkNotNull(chatInfo);
      return this;
    }
  }

  /**
   * Subcomponent with a single injector, fed only by the outer audioPartner provider.
   */
  private final class AudioPlaylistComponentImpl implements AudioPlaylistComponent {
    private MembersInjector<AudioPlaylistLayout> audioPlaylistLayoutMembersInjector;

    private AudioPlaylistComponentImpl(AudioPlaylistComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AudioPlaylistComponentBuilder builder) {
      this.audioPlaylistLayoutMembersInjector =
          AudioPlaylistMembersInjector.create(AppComponentImpl.this.audioPartner);
    }

    @Override
    public void inject(AudioPlaylistLayout audioPlaylistLayout) {
      audioPlaylistLayoutMembersInjector.injectMembers(audioPlaylistLayout);
    }
  }

  /**
   * Subcomponent for the about screen. All five inputs come from providers outside this class.
   */
  private final class AboutComponentImpl implements AboutComponent {
    private MembersInjector<AboutLayout> aboutLayoutMembersInjector;

    private AboutComponentImpl(AboutComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AboutComponentBuilder builder) {
      this.aboutLayoutMembersInjector =
          AboutMembersInjector.create(
              analytics,
              AppComponentImpl.this.identityApi,
              AppComponentImpl.this.xmppClient2,
              AppComponentImpl.this.providersProvider,
              repositoryProvider);
    }

    @Override
    public void injectAboutLayout(AboutLayout aboutLayout) {
      aboutLayoutMembersInjector.injectMembers(aboutLayout);
    }
  }

  /**
   * Subcomponent for the list of all content collections.
   */
  private final class AllCollectionsComponentImpl implements AllCollectionsSubcomponent {
    private MembersInjector<AllCollectionsFragment> allCollectionsFragmentMembersInjector;

    private AllCollectionsComponentImpl(AllCollectionsBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AllCollectionsBuilder builder) {
      // The router is built from the outer navigator, then wrapped as the data provider on the
      // next line.
      this.routerProvider = 
          AllCollectionsPresenterFactory.create(
              MembersInjectors.noOp(), navigator);
      this.dataProvider = dagger.internal.b_2.a(this.routerProvider);
      // Reads the outer contentRepository3 and contentActionEntry providers as they stand when
      // this component is constructed.
      this.interactorProvider = 
          AllCollectionsMviFactory.create(
              this.dataProvider,
              ComputationSchedulerFactory.create(),
              contentRepository3,
              contentActionEntry);
      this.presenterProvider = 
          AllCollectionsMviMembersInjector.create(
              MembersInjectors.noOp(), this.interactorProvider);
      // The fragment receives the presenter and the outer navigator. The presenter depends on the
      // interactor, which depends on dataProvider, so this must come last.
      this.allCollectionsFragmentMembersInjector =
          AllCollectionsMembersInjector.create(this.presenterProvider, navigator);
    }

    @Override
    public void inject(AllCollectionsFragment allCollectionsFragment) {
      allCollectionsFragmentMembersInjector.injectMembers(allCollectionsFragment);
    }

    private Provider<AllCollectionsRouter> routerProvider;

    private Provider<AllCollectionsData> dataProvider;

    private Provider<AllCollectionsInteractor> interactorProvider;

    private Provider<AllCollectionsPresenter> presenterProvider;
  }

  /**
   * Subcomponent for one collection's details, keyed to the collectionId given to its builder.
   */
  private final class CollectionDetailsComponentImpl implements ContentCollectionDetailsComponent {
    private MembersInjector<ContentCollectionDetailsFragment> contentCollectionDetailsFragmentMembersInjector;

    private CollectionDetailsComponentImpl(CollectionDetailsComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CollectionDetailsComponentBuilder builder) {
      // builder.collectionId is non-null here, because build() checks it before constructing this
      // component. Both the presenter factory and the interactor use this one provider.
      this.collectionIdProvider = dagger.internal.d.a(builder.collectionId);
      this.detailsPresenterProvider =
          DetailsPresenterFactory.create(
              MembersInjectors.noOp(),
              AppComponentImpl.this.navigator,
              this.collectionIdProvider,
              AppComponentImpl.this.context);
      // The same router provider object goes to both the interactor and the fragment injector.
      this.routerProvider =
          dagger.internal.b_2.a(this.detailsPresenterProvider);
      // Takes the collection id and the outer fetch-by-id, fetch-feed, follow-toggle and
      // subscription-toggle providers. The router and the id must be assigned first.
      this.interactorProvider =
          dagger.internal.b_2.a(
              DetailsMviFactory.create(
                  this.routerProvider,
                  ComputationSchedulerFactory.create(),
                  this.collectionIdProvider,
                  contentRepository3,
                  AppComponentImpl.this.fetchCollectionByIdUseCase,
                  AppComponentImpl.this.fetchCollectionFeedUseCase,
                  contentUseCases,
                  contentfulService));
      this.presenterProvider =
          dagger.internal.b_2.a(
              DetailsMviMembersInjector.create(
                  MembersInjectors.noOp(),
                  this.interactorProvider));
      // The fragment receives the router directly as well as the presenter, so it must be built
      // after both.
      this.contentCollectionDetailsFragmentMembersInjector =
          DetailsMembersInjector.create(
              this.routerProvider,
              AppComponentImpl.this.navigator,
              this.presenterProvider);
    }

    @Override
    public void inject(ContentCollectionDetailsFragment contentCollectionDetailsFragment) {
      contentCollectionDetailsFragmentMembersInjector
          .injectMembers(contentCollectionDetailsFragment);
    }

    private Provider<String> collectionIdProvider;

    private Provider<DetailsPresenter> detailsPresenterProvider;

    private Provider<ContentCollectionDetailsRouter> routerProvider;

    private Provider<ContentCollectionDetailsInteractor> interactorProvider;

    private Provider<ContentCollectionDetailsPresenter> presenterProvider;
  }
}
