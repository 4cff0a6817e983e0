package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.solrevik.button.stories.conversation.fragments.ConversationsListFragment;
import com.solvarel.chat.chatinfo.ChatInfo;
import com.solvarel.common.TimeProviderFactory;
import com.solvarel.encrypted.VeonEncryptedDatabase;
import com.solvarel.voip.OngoingCallService;
import com.solvarel.voip.VoipActivity;
import com.solvarel.voip.preparation.PreparationRouter;
import com.solvarel.voip.preparation.VoipPreparationActivity;
import com.solvarel.voip.rtc.AudioManager;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Root component. Each Provider field here is shared by every subcomponent created from this
 * instance, so the scoping chosen for a parent provider also applies wherever a subcomponent uses
 * it.
 */
public final class AppComponentImpl implements com.solvarel.di.AppComponent {
  private Provider<com.solvarel.chat.details.support.mvi.ChatInfoProvider> supportPresenterState;

  private Provider<SQLiteDatabase> sqliteDatabase;
  private Provider<VeonEncryptedDatabase> encryptedDatabase;

  private Provider<com.solvarel.common.data.DatabaseCache> commonDbDriver;
  private Provider<Context> context;
  private Provider<Application> application;
  private Provider<com.solvarel.analytics.core.AnalyticsService> analytics;
  private Provider<com.solvarel.common.prefs.Prefs> preferences;
  private Provider<com.solvarel.common.android.utils.ActionTracker> androidUtils;
  private Provider<AudioManager> audioManager;

  private Provider<com.solvarel.identity.IdentityApi> identityApi;
  private Provider<com.solvarel.identity.token.TokenManager> identityStore2;

  private Provider<String> baseUrl;

  private Provider<com.solvarel.navigation.NavigatorHolder> appConfig;
  private Provider<com.solvarel.xmpp.repositories.UserAccountRepository> xmppClient2;
  private Provider<com.solvarel.xmpp.smack.StanzaListenerHolder> xmppConnection;
  private Provider<com.solvarel.xmpp.XmppRoster> xmppRoster;
  private Provider<com.solvarel.xmpp.XmppMessenger> xmppMessenger;
  private Provider<com.solvarel.repositories.MessageStorage> repositoryProvider;

  private Provider<com.solvarel.repositories.ContactRepositoryImpl> contactRepositoryImpl;

  private Provider<com.solvarel.repositories.ChatGroupRepository> chatGroupRepository;

  private Provider<com.solvarel.repositories.ContentCacheRepository> contentCacheRepository;
  private Provider<com.solvarel.content.repositories.api.ContentRepository> contentRepositoryProvider;

  private Provider<com.solvarel.repositories.CwsConversationRepository> chatRepository;

  private Provider<com.solvarel.repositories.AccountRepository> accountRepository;

  private Provider<com.solvarel.common.model.EntitySource<?>> componentBuilders;
  private Provider<com.solvarel.home.chat.bl.BackendReadyProvider> homeChatEntry;

  /**
   * Builder with no inputs; each build() call creates a new, independent
   * ConfirmNumberComponentImpl.
   */
  private final class ConfirmNumberComponentBuilder implements com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent.Builder {
    /**
     * buildBase lets code that only holds the common Builder type create the component. It returns
     * the same object as build(), typed as Entity.
     */
    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    public com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent build() {
      return new ConfirmNumberComponentImpl(this);
    }
  }

  private final class ContactsComponentBuilder implements com.solvarel.home.contacts.di.ContactsComponent.Builder {
    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    public com.solvarel.home.contacts.di.ContactsComponent build() {
      return new ContactsComponentImpl(this);
    }
  }

  /**
   * Builder for the support chat component. chatInfo is a required input and must be set before
   * build().
   */
  private final class SupportChatComponentBuilder implements com.solvarel.chat.details.support.di.ChatWithSupportComponent.Builder {
    private ChatInfo chatInfo;

    @Override
    public com.solvarel.chat.details.support.di.ChatWithSupportComponent.Builder chatInfo(ChatInfo chatInfo) {
      return setChatInfo(chatInfo);
    }

    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    @Override
    public com.solvarel.chat.details.support.di.ChatWithSupportComponent build() {
      // Fails fast when chatInfo(...) was never called. The message uses the type's canonical
      // name, e.g. "com.solvarel.chat.chatinfo.ChatInfo must be set".
      if (chatInfo == null) {
        throw new IllegalStateException(ChatInfo.class.getCanonicalName() + " must be set");
      }
      return new SupportChatComponentImpl(this);
    }

    public SupportChatComponentBuilder setChatInfo(ChatInfo chatInfo) {
      // Passing null throws NullPointerException here, in the setter, rather than later in
      // build(). A rejected call leaves any earlier value unchanged.
      this.chatInfo = dagger.internal.Preconditions.checkNotNull(chatInfo);
      return this;
    }
  }

  /**
   * Home chat list scope. Providers wrapped in DoubleCheck give one instance per
   * HomeChatComponentImpl. The rest create a new object on every get().
   */
  private final class HomeChatComponentImpl implements com.solvarel.home.chat.di.HomeChatSubcomponent {
    private Provider<com.solvarel.content.repositories.api.ContentCache> contentCache;
    private Provider<com.solvarel.repositories.ContactRepository> contactRepository;
    private Provider<com.solvarel.home.chat.bl.usecases.DeleteChatUseCaseImpl> deleteChatUseCaseImpl;
    private Provider<com.solvarel.home.chat.bl.usecases.DeleteChatUseCase> deleteChatUseCase;
    private Provider<com.solvarel.home.chat.bl.usecases.MarkChatReadUseCaseImpl> markChatReadUseCaseImpl;
    private Provider<com.solvarel.home.chat.bl.usecases.MarkChatReadUseCase> markChatReadUseCase;
    private Provider<com.solvarel.home.chat.bl.usecases.SyncContactsUseCaseImpl> syncContactsUseCaseImpl;
    private Provider<com.solvarel.home.chat.bl.usecases.SyncContactsUseCase> syncContactsUseCase;
    private Provider<com.solvarel.home.chat.bl.usecases.MuteChatUseCaseImpl> muteChatUseCaseImpl;
    private Provider<com.solvarel.home.chat.bl.usecases.MuteChatUseCase> muteChatUseCase;
    private Provider<com.solvarel.home.chat.bl.usecases.UnmuteChatUseCaseImpl> unmuteChatUseCaseImpl;
    private Provider<com.solvarel.home.chat.bl.usecases.UnmuteChatUseCase> unmuteChatUseCase;
    private Provider<com.solvarel.home.chat.bl.usecases.RemoveRewardUseCaseImpl> removeRewardUseCaseImpl;
    private Provider<com.solvarel.home.chat.bl.usecases.RemoveRewardUseCase> removeRewardUseCase;
    private Provider<com.solvarel.home.chat.bl.ChatControllerImpl> chatSummaryRouter;
    private Provider<com.solvarel.home.chat.bl.ChatController> chatController;
    private Provider<com.solvarel.common.data.ChatsObservableContainer> chatsObservableContainer;
    private Provider<com.solvarel.email.prompt.EmailPromptController> emailPromptController;
    private Provider<com.solvarel.home.chat.bl.ChatUseCases> chatUseCases;
    private Provider<com.solvarel.home.chat.ChatNavigatorImpl> chatSummaryConverter;
    private Provider<com.solvarel.home.chat.ChatNavigator> chatNavigator;
    private Provider<com.solvarel.home.chat.bl.ChatSummaryPresenter> chatSummaryPresenter;

    private dagger.MembersInjector<ConversationsListFragment> conversationsListFragmentMembersInjector;

    private HomeChatComponentImpl(HomeChatComponentBuilder builder) {
      // Only checked when assertions are enabled. This initialize never reads the builder, so a
      // null builder would pass unnoticed when assertions are off.
      assert builder != null;
      initialize(builder);
    }

    /**
     * The raw (Provider) casts below reuse a Provider of an Impl type as a Provider of its
     * interface. Provider is only read, so this holds as long as each Impl implements that
     * interface.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HomeChatComponentBuilder builder) {
      // Both of these alias the parent's providers, so the parent's caching decides whether
      // instances are shared with other screens.
      this.contentCache = contentCacheRepository;

      this.contactRepository = contactRepositoryImpl;
      this.deleteChatUseCaseImpl = com.solvarel.home.chat.bl.usecases.DeleteChatUseCaseImplFactory.create(context);
      // Same factory as deleteChatUseCaseImpl, so each get() still builds a new use case. The cast
      // only changes the declared type.
      this.deleteChatUseCase = (Provider) deleteChatUseCaseImpl;
      this.markChatReadUseCaseImpl = com.solvarel.home.chat.bl.usecases.MarkChatReadUseCaseImplFactory.create(context);
      this.markChatReadUseCase = (Provider) markChatReadUseCaseImpl;
      this.syncContactsUseCaseImpl = com.solvarel.home.chat.bl.usecases.SyncContactsUseCaseImplFactory.create(context);
      this.syncContactsUseCase = (Provider) syncContactsUseCaseImpl;
      this.muteChatUseCaseImpl = com.solvarel.home.chat.bl.usecases.MuteChatUseCaseImplFactory.create(context);
      this.muteChatUseCase = (Provider) muteChatUseCaseImpl;
      this.unmuteChatUseCaseImpl = com.solvarel.home.chat.bl.usecases.UnmuteChatUseCaseImplFactory.create(context);
      this.unmuteChatUseCase = (Provider) unmuteChatUseCaseImpl;
      this.removeRewardUseCaseImpl = com.solvarel.home.chat.bl.usecases.RemoveRewardUseCaseImplFactory.create(context);
      this.removeRewardUseCase = (Provider) removeRewardUseCaseImpl;
      // noOp means the constructed controller receives no field injection afterwards. All of its
      // dependencies arrive through appConfig and context.
      this.chatSummaryRouter = com.solvarel.home.chat.bl.ChatControllerImplFactory.create(MembersInjectors.noOp(), appConfig, context);
      // chatSummaryRouter itself is unscoped. Anything that must share the one controller has to
      // use chatController, not chatSummaryRouter.
      this.chatController = dagger.internal.DoubleCheck.provider(chatSummaryRouter);
      this.chatsObservableContainer = com.solvarel.common.data.ChatsObservableContainerFactory.create(accountRepository, ComputationSchedulerFactory.create(), commonDbDriver);
      this.emailPromptController = com.solvarel.email.prompt.EmailPromptControllerFactory.create(identityApi, androidUtils, ComputationSchedulerFactory.create());
      // Every argument must already be assigned at this point. Moving this line above any of the
      // fields it reads would pass a null provider into the factory.
      this.chatUseCases = dagger.internal.DoubleCheck.provider(com.solvarel.home.chat.bl.ChatUseCasesFactory.create(chatRepository, chatGroupRepository, accountRepository, contentRepositoryProvider, contentCache, contactRepository, repositoryProvider, deleteChatUseCase, markChatReadUseCase, syncContactsUseCase, muteChatUseCase, unmuteChatUseCase, removeRewardUseCase, homeChatEntry, chatController, chatsObservableContainer, supportPresenterState, analytics, emailPromptController, ComputationSchedulerFactory.create()));
      this.chatSummaryConverter = com.solvarel.home.chat.ChatNavigatorImplFactory.create(context, preferences);
      this.chatNavigator = dagger.internal.DoubleCheck.provider(chatSummaryConverter);
      // Scoped so that repeated injections from this component share one presenter and one
      // chatUseCases.
      this.chatSummaryPresenter = dagger.internal.DoubleCheck.provider(com.solvarel.home.chat.bl.ChatSummaryPresenterFactory.create(MembersInjectors.noOp(), chatUseCases, chatNavigator));
      // The fragment receives the scoped presenter. Injecting two fragments through the same
      // component therefore gives both the same presenter.
      this.conversationsListFragmentMembersInjector = com.solrevik.button.stories.conversation.fragments.ConversationsListFragmentMembersInjector.create(chatSummaryPresenter, appConfig);
    }

    /**
     * Fills the fragment's injectable members. This must run before the fragment first uses them.
     */
    @Override
    public void inject(ConversationsListFragment conversationsListFragment) {
      conversationsListFragmentMembersInjector.injectMembers(conversationsListFragment);
    }
  }

  private final class HomeChatComponentBuilder implements com.solvarel.home.chat.di.HomeChatSubcomponent.Builder {
    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    public com.solvarel.home.chat.di.HomeChatSubcomponent build() {
      return new HomeChatComponentImpl(this);
    }
  }

  /**
   * Search scope, bound to one chatId and query fixed at build time. Objects such as
   * callRepositoryImpl and dateSectionsGenerator are built here separately from
   * ChatDetailsComponentImpl, so the two screens never share those instances.
   */
  private final class ChatSearchComponentImpl implements com.solvarel.chat.details.search.di.ChatSearchComponent {
    private Provider<Long> chatId;
    private Provider<String> query;
    private Provider<com.solvarel.chat.details.search.ChatSearchRouterImpl> searchRouterImpl;
    private Provider<com.solvarel.chat.details.search.ChatSearchRouter> searchRouter;
    private Provider<com.solvarel.chat.details.search.mvi.SearchResultsNavigator> mviSearchNavigator;
    private Provider<com.solvarel.content.repositories.api.ContentCache> contentCache;
    private Provider<com.solvarel.chat.details.chat.usecases.PreparationUseCase> preparationUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.CalculatePossibleActionsUseCase> calculatePossibleActionsUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.ResendMessagesUseCase> resendMessagesUseCase;

    private Provider<com.solvarel.repositories.CallRepositoryImpl> callRepositoryImpl;
    private Provider<com.solvarel.repositories.CallRepository> callRepository;
    private Provider<com.solvarel.chat.details.chat.usecases.ChatMessageUseCase> chatMessageUseCase;
    private Provider<com.solvarel.repositories.MediaItemRepository> mediaItemRepository;
    private Provider<com.solvarel.chat.details.chat.usecases.SaveMediaUseCase> saveMediaUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.ShutDownUseCase> shutDownUseCase;
    private Provider<com.solvarel.repositories.MediaContentRepository> mediaContentRepository;
    private Provider<com.solvarel.chat.details.chat.usecases.GetMediaContentIdUseCase> getMediaContentIdUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.GetSeqForCallUseCase> getSeqForCallUseCase;
    private Provider<com.solvarel.chat.details.search.mvi.ChatSearchInteractor> chatSearchInteractor;
    private Provider<com.solvarel.chat.details.chat.DateSectionsGeneratorImpl> dateSectionsGeneratorImpl;
    private Provider<com.solvarel.chat.details.chat.DateSectionsGenerator> dateSectionsGenerator;
    private Provider<com.solvarel.chat.details.search.SearchCounterConverterImpl> searchNavigator;
    private Provider<com.solvarel.chat.details.search.SearchCounterConverter> searchCounterConverter;
    private Provider<com.solvarel.chat.details.search.mvi.ChatSearchPresenter> chatSearchPresenter;

    private dagger.MembersInjector<com.solvarel.chat.details.search.ChatSearchLayout> chatSearchLayoutMembersInjector;

    private ChatSearchComponentImpl(ChatSearchComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatSearchComponentBuilder builder) {
      // chatId and query are captured once. To search another chat or text, build a new component.
      this.chatId = dagger.internal.InstanceFactory.create(builder.chatId);
      this.query = dagger.internal.InstanceFactory.create(builder.query);
      this.searchRouterImpl = com.solvarel.chat.details.search.ChatSearchRouterImplFactory.create(MembersInjectors.noOp(), appConfig, context, chatId);
      // Routers are scoped so that the interactor and any later consumer in this component
      // navigate through the same instance.
      this.searchRouter = dagger.internal.DoubleCheck.provider(searchRouterImpl);
      this.mviSearchNavigator = com.solvarel.chat.details.search.mvi.SearchResultsNavigatorFactory.create(accountRepository);
      this.contentCache = contentCacheRepository;

      this.preparationUseCase = com.solvarel.chat.details.chat.usecases.PreparationUseCaseFactory.create(context, messageRepository);
      this.calculatePossibleActionsUseCase = com.solvarel.chat.details.chat.usecases.CalculatePossibleActionsUseCaseFactory.create(messageRepository);
      this.resendMessagesUseCase = com.solvarel.chat.details.chat.usecases.ResendMessagesUseCaseFactory.create(mediaUploader, messageSender, messageRepository, conversationStore);
      // Unscoped, so every use case that asks for callRepository gets its own repository object.
      this.callRepositoryImpl = com.solvarel.repositories.CallRepositoryImplFactory.create(context, repositoryProvider, sqliteDatabase, ComputationSchedulerFactory.create());
      this.callRepository = (Provider) callRepositoryImpl;
      this.chatMessageUseCase = com.solvarel.chat.details.chat.usecases.ChatMessageUseCaseFactory.create(messageSender, messageRepository, conversationStore, callRepository);
      this.mediaItemRepository = mediaItems;
      this.saveMediaUseCase = com.solvarel.chat.details.chat.usecases.SaveMediaUseCaseFactory.create(messageRepository, mediaItemRepository);
      this.shutDownUseCase = (Provider) com.solvarel.chat.details.chat.usecases.ShutDownUseCaseImplFactory.create();
      this.mediaContentRepository = mediaContents;
      this.getMediaContentIdUseCase = com.solvarel.chat.details.chat.usecases.GetMediaContentIdUseCaseFactory.create(messageRepository, mediaContentRepository);
      this.getSeqForCallUseCase = com.solvarel.chat.details.chat.usecases.GetSeqForCallUseCaseFactory.create(conversationStore, accountRepository);
      // The interactor is scoped. Each unscoped use case passed to it is therefore built when the
      // interactor is first created and then kept by it.
      this.chatSearchInteractor = dagger.internal.DoubleCheck.provider(com.solvarel.chat.details.search.mvi.ChatSearchInteractorFactory.create(chatId, query, searchRouter, analytics, mviSearchNavigator, ComputationSchedulerFactory.create(), messageRepository, conversationStore, contentCache, preparationUseCase, calculatePossibleActionsUseCase, resendMessagesUseCase, chatMessageUseCase, saveMediaUseCase, shutDownUseCase, getMediaContentIdUseCase, getSeqForCallUseCase));
      this.dateSectionsGeneratorImpl = com.solvarel.chat.details.chat.DateSectionsGeneratorImplFactory.create(context);
      this.dateSectionsGenerator = dagger.internal.DoubleCheck.provider(dateSectionsGeneratorImpl);
      this.searchNavigator = com.solvarel.chat.details.search.SearchCounterConverterImplFactory.create(context);
      this.searchCounterConverter = dagger.internal.DoubleCheck.provider(searchNavigator);
      this.chatSearchPresenter = dagger.internal.DoubleCheck.provider(com.solvarel.chat.details.search.mvi.ChatSearchPresenterFactory.create(MembersInjectors.noOp(), chatSearchInteractor, dateSectionsGenerator, searchCounterConverter));
      // The layout receives the same chatId the interactor was built with, so the view and the
      // logic always refer to one chat.
      this.chatSearchLayoutMembersInjector = com.solvarel.chat.details.search.ChatSearchLayoutMembersInjector.create(chatSearchPresenter, appConfig, preferences, chatId, imageLoader, emojiRenderer);
    }

    @Override
    public void inject(com.solvarel.chat.details.search.ChatSearchLayout chatSearchLayout) {
      chatSearchLayoutMembersInjector.injectMembers(chatSearchLayout);
    }
  }

  /**
   * Both chatId and query are required. build() fails if either setter was never called.
   */
  private final class ChatSearchComponentBuilder implements com.solvarel.chat.details.search.di.ChatSearchComponent.Builder {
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

    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    @Override
    public com.solvarel.chat.details.search.di.ChatSearchComponent build() {
      // Reached only when chatId(...) / setChatId was never called. The boxed primitive passed by
      // the setter is never null.
      if (chatId == null) {
        throw new IllegalStateException(Long.class.getCanonicalName() + " must be set");
      }
      // query has no default. An empty string passes this check; only a missing value fails.
      if (query == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new ChatSearchComponentImpl(this);
    }

    public ChatSearchComponentBuilder setChatId(long chatId) {
      // long is boxed here. A null chatId field therefore means the setter was never called, never
      // that a null was passed.
      this.chatId = dagger.internal.Preconditions.checkNotNull(Long.valueOf(chatId));
      return this;
    }

    public ChatSearchComponentBuilder setQuery(String query) {
      this.query = dagger.internal.Preconditions.checkNotNull(query);
      return this;
    }
  }

  /**
   * Chat detail scope for one chatId. Scoped providers live as long as this component instance.
   */
  private final class ChatDetailsComponentImpl implements com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent {
    private Provider<Long> chatId;
    private Provider<com.solvarel.chat.details.chat.ChatRouterImpl> chatRouterImpl;
    private Provider<com.solvarel.chat.details.chat.ChatRouter> chatRouter;
    private Provider<com.solvarel.chat.details.chat.usecases.PreparationUseCase> preparationUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.AudioManagerPreparationsUseCaseImpl> audioManagerPreparationsUseCaseImpl;
    private Provider<com.solvarel.chat.details.chat.usecases.AudioManagerPreparationsUseCase> audioManagerPreparationsUseCase;
    private Provider<com.solvarel.chat.details.usecases.MarkAllMessagesAsReadUseCase> markAllMessagesAsReadUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.CalculatePossibleActionsUseCase> calculatePossibleActionsUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.ResendMessagesUseCase> resendMessagesUseCase;
    private Provider<com.solvarel.repositories.CallRepositoryImpl> callRepositoryImpl;
    private Provider<com.solvarel.repositories.CallRepository> callRepository;
    private Provider<com.solvarel.chat.details.chat.usecases.ChatMessageUseCase> chatMessageUseCase;
    private Provider<com.solvarel.repositories.MediaItemRepository> mediaItemRepository;
    private Provider<com.solvarel.chat.details.chat.usecases.SaveMediaUseCase> saveMediaUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.ShutDownUseCase> shutDownUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.GetSeqForCallUseCase> getSeqForCallUseCase;
    private Provider<com.solvarel.chat.details.usecases.CacheDraftMessageUseCase> cacheDraftMessageUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendTextMessageUseCase> sendTextMessageUseCase;
    private Provider<com.solvarel.repositories.MediaContentRepository> mediaContentRepository;
    private Provider<com.solvarel.chat.details.chat.usecases.SendGifUseCase> sendGifUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendStickerMessageUseCase> sendStickerMessageUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.DetectStickerPacksUseCase> detectStickerPacksUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.GetMediaContentIdUseCase> getMediaContentIdUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendImageMessageUseCase> sendImageMessageUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendVideoMessageUseCase> sendVideoMessageUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendFriendInviteUseCase> sendFriendInviteUseCase;
    private Provider<com.solvarel.chat.details.chat.mvi.ChatInteractor> chatMvi;
    private Provider<com.solvarel.chat.details.chat.viewmodels.ToolbarViewModelConverter> toolbarViewModelConverter;
    private Provider<com.solvarel.chat.details.chat.DateSectionsGeneratorImpl> dateSectionsGeneratorImpl;
    private Provider<com.solvarel.chat.details.chat.DateSectionsGenerator> dateSectionsGenerator;
    private Provider<com.solvarel.chat.details.chat.mvi.ChatPresenter> chatPresenter;

    private dagger.MembersInjector<com.solrevik.button.stories.conversation.audio.AudioRecordingController> audioRecordingControllerMembersInjector;
    private Provider<com.solrevik.button.stories.conversation.audio.AudioRecordingController> audioRecordingControllerProvider;

    private dagger.MembersInjector<com.solvarel.chat.details.chat.ChatLayout> chatLayoutMembersInjector;

    private ChatDetailsComponentImpl(ChatDetailsComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatDetailsComponentBuilder builder) {
      // Wraps the builder's chatId so factories can take it like any other Provider. The value
      // cannot change for this component's lifetime.
      this.chatId = dagger.internal.InstanceFactory.create(builder.chatId);
      this.chatRouterImpl = com.solvarel.chat.details.chat.ChatRouterImplFactory.create(MembersInjectors.noOp(), appConfig, context, chatId);
      this.chatRouter = dagger.internal.DoubleCheck.provider(chatRouterImpl);

      this.preparationUseCase = com.solvarel.chat.details.chat.usecases.PreparationUseCaseFactory.create(context, messageRepository);
      this.audioManagerPreparationsUseCaseImpl = com.solvarel.chat.details.chat.usecases.AudioManagerPreparationsUseCaseImplFactory.create(context);
      this.audioManagerPreparationsUseCase = (Provider) audioManagerPreparationsUseCaseImpl;
      this.markAllMessagesAsReadUseCase = com.solvarel.chat.details.usecases.MarkAllMessagesAsReadUseCaseFactory.create(conversationStore, messageRepository);
      this.calculatePossibleActionsUseCase = com.solvarel.chat.details.chat.usecases.CalculatePossibleActionsUseCaseFactory.create(messageRepository);
      this.resendMessagesUseCase = com.solvarel.chat.details.chat.usecases.ResendMessagesUseCaseFactory.create(mediaUploader, messageSender, messageRepository, conversationStore);
      this.callRepositoryImpl = com.solvarel.repositories.CallRepositoryImplFactory.create(context, repositoryProvider, sqliteDatabase, ComputationSchedulerFactory.create());
      this.callRepository = (Provider) callRepositoryImpl;
      this.chatMessageUseCase = com.solvarel.chat.details.chat.usecases.ChatMessageUseCaseFactory.create(messageSender, messageRepository, conversationStore, callRepository);
      this.mediaItemRepository = mediaItems;
      this.saveMediaUseCase = com.solvarel.chat.details.chat.usecases.SaveMediaUseCaseFactory.create(messageRepository, mediaItemRepository);
      this.shutDownUseCase = (Provider) com.solvarel.chat.details.chat.usecases.ShutDownUseCaseImplFactory.create();
      this.getSeqForCallUseCase = com.solvarel.chat.details.chat.usecases.GetSeqForCallUseCaseFactory.create(conversationStore, accountRepository);
      this.cacheDraftMessageUseCase = com.solvarel.chat.details.usecases.CacheDraftMessageUseCaseFactory.create(messageRepository);
      this.sendTextMessageUseCase = com.solvarel.chat.details.chat.usecases.SendTextMessageUseCaseFactory.create(messageSender, mediaUploader, repositoryProvider, messageRepository, conversationStore);
      this.mediaContentRepository = mediaContents;
      this.sendGifUseCase = com.solvarel.chat.details.chat.usecases.SendGifUseCaseFactory.create(messageSender, mediaUploader, repositoryProvider, messageRepository, conversationStore, mediaContentRepository);
      this.sendStickerMessageUseCase = com.solvarel.chat.details.chat.usecases.SendStickerMessageUseCaseFactory.create(messageSender, mediaUploader, repositoryProvider, messageRepository, conversationStore);
      this.detectStickerPacksUseCase = com.solvarel.chat.details.chat.usecases.DetectStickerPacksUseCaseFactory.create(identityApi);
      this.getMediaContentIdUseCase = com.solvarel.chat.details.chat.usecases.GetMediaContentIdUseCaseFactory.create(messageRepository, mediaContentRepository);
      this.sendImageMessageUseCase = com.solvarel.chat.details.chat.usecases.SendImageMessageUseCaseFactory.create(context);
      this.sendVideoMessageUseCase = com.solvarel.chat.details.chat.usecases.SendVideoMessageUseCaseFactory.create(context);
      // SingleCheck caches the first instance but does not lock. If the first get() calls race on
      // several threads, more than one use case may be created.
      this.sendFriendInviteUseCase = dagger.internal.SingleCheck.provider(com.solvarel.chat.details.chat.usecases.SendFriendInviteUseCaseFactory.create(context, ComputationSchedulerFactory.create()));
      // Argument order must match ChatInteractorFactory.create. Copy and forward use cases are
      // created inline and are not reachable from any other field.
      this.chatMvi = dagger.internal.DoubleCheck.provider(com.solvarel.chat.details.chat.mvi.ChatInteractorFactory.create(chatId, chatRouter, analytics, ComputationSchedulerFactory.create(), messageRepository, conversationStore, accountRepository, chatSettings, preparationUseCase, audioManagerPreparationsUseCase, markAllMessagesAsReadUseCase, calculatePossibleActionsUseCase, resendMessagesUseCase, chatMessageUseCase, saveMediaUseCase, shutDownUseCase, getSeqForCallUseCase, cacheDraftMessageUseCase, com.solvarel.chat.details.usecases.CopyMessageUseCaseFactory.create(), com.solvarel.chat.details.usecases.ForwardMessageUseCaseFactory.create(), sendTextMessageUseCase, sendGifUseCase, sendStickerMessageUseCase, detectStickerPacksUseCase, getMediaContentIdUseCase, sendImageMessageUseCase, sendVideoMessageUseCase, sendFriendInviteUseCase));
      this.toolbarViewModelConverter = dagger.internal.DoubleCheck.provider(toolbarViewModelConverterProvider);
      this.dateSectionsGeneratorImpl = com.solvarel.chat.details.chat.DateSectionsGeneratorImplFactory.create(context);
      this.dateSectionsGenerator = dagger.internal.DoubleCheck.provider(dateSectionsGeneratorImpl);
      this.chatPresenter = dagger.internal.DoubleCheck.provider(com.solvarel.chat.details.chat.mvi.ChatPresenterFactory.create(MembersInjectors.noOp(), chatMvi, toolbarViewModelConverter, dateSectionsGenerator));
      this.audioRecordingControllerMembersInjector = com.solrevik.button.stories.conversation.audio.AudioRecordingControllerMembersInjector.create(analytics);
      // Unscoped: every get() creates a new AudioRecordingController with its analytics member
      // already injected, bound to this chatId.
      this.audioRecordingControllerProvider = com.solrevik.button.stories.conversation.audio.AudioRecordingControllerFactory.create(audioRecordingControllerMembersInjector, context, chatId);
      // The layout gets the Provider, not an instance, so it can obtain fresh recording
      // controllers on demand.
      this.chatLayoutMembersInjector = com.solvarel.chat.details.chat.ChatLayoutMembersInjector.create(chatPresenter, appConfig, preferences, audioRecordingControllerProvider, androidUtils, chatId, analytics, imageLoader, emojiRenderer);
    }

    @Override
    public void inject(com.solvarel.chat.details.chat.ChatLayout chat) {
      chatLayoutMembersInjector.injectMembers(chat);
    }
  }

  private final class ChatDetailsComponentBuilder implements com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder {
    private Long chatId;

    @Override
    public com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder chatId(long chatId) {
      return setChatId(chatId);
    }

    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    /**
     * Reached only when chatId(...) was never called on this builder.
     */
    @Override
    public com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent build() {
      if (chatId == null) {
        throw new IllegalStateException(Long.class.getCanonicalName() + " must be set");
      }
      return new ChatDetailsComponentImpl(this);
    }

    public ChatDetailsComponentBuilder setChatId(long chatId) {
      this.chatId = dagger.internal.Preconditions.checkNotNull(Long.valueOf(chatId));
      return this;
    }
  }

  /**
   * Call preparation scope. The router and interactor are cached per component, but the presenter
   * is not.
   */
  private final class CallPreparationComponentImpl implements com.solvarel.voip.preparation.CallPreparationComponent {
    private Provider<com.solvarel.contacts.cache.ContactsCache> contactsCache;
    private Provider<com.solvarel.chat.details.usecases.CacheDraftMessageUseCase> cacheDraftMessageUseCase;
    private Provider<PreparationRouter> preparationRouter;
    private Provider<com.solvarel.voip.preparation.PreparationInteractor> preparationInteractor;
    private Provider<com.solvarel.voip.preparation.PreparationPresenter> preparationPresenter;
    private dagger.MembersInjector<VoipPreparationActivity> voipPreparationActivityMembersInjector;

    private CallPreparationComponentImpl(CallPreparationComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CallPreparationComponentBuilder builder) {
      this.contactsCache = com.solvarel.contacts.cache.ContactsCacheFactory.create(phoneContactsSource, contactsManager, xmppClient2, TimeProviderFactory.create(), userSession, contactsProvider);
      this.cacheDraftMessageUseCase = com.solvarel.chat.details.usecases.CacheDraftMessageUseCaseFactory.create(messageRepository);
      // The router is scoped. The interactor built in the next step and any later caller share
      // this one router.
      this.preparationRouter = dagger.internal.DoubleCheck.provider(com.solvarel.voip.preparation.PreparationRouterFactory.create(MembersInjectors.noOp(), context, appConfig, cacheDraftMessageUseCase));
      this.preparationInteractor = dagger.internal.DoubleCheck.provider(com.solvarel.voip.preparation.PreparationInteractorFactory.create(contactsCache, callHistoryRepository, networkStateProvider, contactsRepository, contactsManager, preparationRouter, ComputationSchedulerFactory.create(), IoSchedulerFactory.create()));
      // Unscoped: each inject() call creates a new presenter, but all of them share the single
      // preparationInteractor of this component.
      this.preparationPresenter = com.solvarel.voip.preparation.PreparationPresenterFactory.create(MembersInjectors.noOp(), preparationInteractor);
      this.voipPreparationActivityMembersInjector = com.solvarel.voip.preparation.VoipPreparationActivityMembersInjector.create(preparationPresenter, appConfig);
    }

    @Override
    public void inject(VoipPreparationActivity voipPreparationActivity) {
      voipPreparationActivityMembersInjector.injectMembers(voipPreparationActivity);
    }
  }

  private final class CallPreparationComponentBuilder implements com.solvarel.voip.preparation.CallPreparationComponent.Builder {
    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    public com.solvarel.voip.preparation.CallPreparationComponent build() {
      return new CallPreparationComponentImpl(this);
    }
  }

  /**
   * Call scope. callSession and the controller are cached per VoipComponentImpl instance.
   */
  private final class VoipComponentImpl implements com.solvarel.voip.di.VoipSubcomponent {
    private Provider<com.solvarel.voip.CallSession> callSession;
    private Provider<com.solvarel.voip.CallController> callControllerProvider;
    private dagger.MembersInjector<VoipActivity> voipActivityMembersInjector;
    private dagger.MembersInjector<OngoingCallService> ongoingCallServiceMembersInjector;

    private VoipComponentImpl(VoipComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VoipComponentBuilder builder) {
      // One CallSession per component. Building a second VoipComponentImpl yields a separate
      // session.
      this.callSession = dagger.internal.DoubleCheck.provider(com.solvarel.voip.CallSessionFactory.create(voipManager, rtcClient, ComputationSchedulerFactory.create()));
      // Scoped on top of the scoped session. Every consumer injected from this component drives
      // the same call.
      this.callControllerProvider = dagger.internal.DoubleCheck.provider(com.solvarel.voip.CallControllerFactory.create(MembersInjectors.noOp(), callSession));
      this.voipActivityMembersInjector = com.solvarel.voip.VoipActivityMembersInjector.create(callControllerProvider, contactsProvider, audioManager, preferences);
      // VoipActivity and OngoingCallService share one CallController only when both are injected
      // from the same VoipComponentImpl instance.
      this.ongoingCallServiceMembersInjector = com.solvarel.voip.OngoingCallServiceMembersInjector.create(callControllerProvider);
    }

    @Override
    public void inject(VoipActivity voipActivity) {
      voipActivityMembersInjector.injectMembers(voipActivity);
    }

    @Override
    public void inject(OngoingCallService ongoingCallService) {
      ongoingCallServiceMembersInjector.injectMembers(ongoingCallService);
    }
  }

  /**
   * Builder with no inputs; each build() call creates a new SettingsComponentImpl.
   */
  private final class SettingsComponentBuilder implements com.solvarel.settings.di.SettingsComponent.Builder {
    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    public com.solvarel.settings.di.SettingsComponent build() {
      return new SettingsComponentImpl(this);
    }
  }
}
