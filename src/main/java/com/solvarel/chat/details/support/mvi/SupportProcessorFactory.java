/*
 * Each ChatMessagesInteractor built here is handed to SupportProcessorMembersInjector, which wraps
 * it in a ChatMessagesPresenter. Several inputs match other factories shown here. The
 * MessagesTransformer comes from MessageFactory and the CwsSearchNavigator from
 * SupportEffectFactory. The SupportInitialState comes from SupportInitialStateFactory and the
 * SendTimeoutTrigger from SupportReducerFactory. Each of these factories creates a new object on
 * every get(), so any sharing between interactors has to come from the binding around them. The
 * factory stores only its providers.
 */
package com.solvarel.chat.details.support.mvi;

import com.solvarel.chat.chatinfo.ChatInfo;
import com.solvarel.chat.details.support.ChatWithSupportRouter;
import com.solvarel.chat.details.support.messages.MessagesTransformer;
import com.solvarel.chat.details.support.usecases.cws.CwsMarkAllMessagesAsReadUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsResendMessageUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsSendQuickResponseReplyUseCase;
import com.solvarel.chat.interactors.ShowLocalNotificationUseCase;
import com.solvarel.content.repositories.cache.ContentCache;
import com.solvarel.repositories.CwsConversationRepository;
import com.solvarel.repositories.CwsMessagesRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Assembles a ChatMessagesInteractor from fourteen dependencies. Each get() creates a new
 * interactor and calls every provider once. routerProvider supplies a ChatWithSupportRouter,
 * and whether that router is the same one other interactors receive depends on its binding.
 */
public final class SupportProcessorFactory implements Factory<ChatMessagesInteractor> {
  /**
   * Gives the conversation's ChatInfo. It is the first provider called during get().
   */
  private final Provider<ChatInfo> chatInfoProvider;

  private final Provider<ChatWithSupportRouter> routerProvider;

  /**
   * Scheduler passed through unchanged. Its threading is set by its binding.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Messages repository, the fourth constructor argument. It is a different type from the
   * conversation repository that follows.
   */
  private final Provider<CwsMessagesRepository> messagesRepositoryProvider;

  /**
   * Conversation repository, the fifth constructor argument. SupportDataSourceFactory and
   * SupportViewModelFactory request the same type.
   */
  private final Provider<CwsConversationRepository> repositoryProvider;

  private final Provider<ContentCache> contentCacheProvider;

  private final Provider<CwsSendQuickResponseReplyUseCase> sendQuickResponseReplyUseCaseProvider;

  private final Provider<CwsMarkAllMessagesAsReadUseCase> markAllMessagesAsReadUseCaseProvider;

  private final Provider<CwsResendMessageUseCase> resendMessageUseCaseProvider;

  /**
   * Supplies the ShowLocalNotificationUseCase, the tenth constructor argument.
   */
  private final Provider<ShowLocalNotificationUseCase> showLocalNotificationUseCaseProvider;

  private final Provider<MessagesTransformer> messagesTransformerProvider;

  /**
   * SupportEffectFactory returns a new CwsSearchNavigator on every get(), so an unscoped binding
   * gives each interactor its own navigator.
   */
  private final Provider<CwsSearchNavigator> searchNavigatorProvider;

  /**
   * The same state type feeds ChatInfoInteractor. The two interactors share one state only if the
   * binding caches it.
   */
  private final Provider<SupportInitialState> supportStateProvider;

  /**
   * The same trigger type feeds ChatInputInteractor through SupportViewModelFactory.
   * SupportReducerFactory makes a new trigger per get(), so the two interactors share one only if
   * the binding caches it.
   */
  private final Provider<SendTimeoutTrigger> sendTimeoutTriggerProvider;

  public SupportProcessorFactory(
      Provider<ChatInfo> chatInfoProvider,
      Provider<ChatWithSupportRouter> routerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CwsMessagesRepository> messagesRepositoryProvider,
      Provider<CwsConversationRepository> repositoryProvider,
      Provider<ContentCache> contentCacheProvider,
      Provider<CwsSendQuickResponseReplyUseCase> sendQuickResponseReplyUseCaseProvider,
      Provider<CwsMarkAllMessagesAsReadUseCase> markAllMessagesAsReadUseCaseProvider,
      Provider<CwsResendMessageUseCase> resendMessageUseCaseProvider,
      Provider<ShowLocalNotificationUseCase> showLocalNotificationUseCaseProvider,
      Provider<MessagesTransformer> messagesTransformerProvider,
      Provider<CwsSearchNavigator> searchNavigatorProvider,
      Provider<SupportInitialState> supportStateProvider,
      Provider<SendTimeoutTrigger> sendTimeoutTriggerProvider) {
    // Every assert here is checked only with assertions enabled. Otherwise a null provider is
    // stored silently and throws at the first get().
    assert chatInfoProvider != null;
    this.chatInfoProvider = chatInfoProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert messagesRepositoryProvider != null;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert contentCacheProvider != null;
    this.contentCacheProvider = contentCacheProvider;
    assert sendQuickResponseReplyUseCaseProvider != null;
    this.sendQuickResponseReplyUseCaseProvider = sendQuickResponseReplyUseCaseProvider;
    assert markAllMessagesAsReadUseCaseProvider != null;
    this.markAllMessagesAsReadUseCaseProvider = markAllMessagesAsReadUseCaseProvider;
    assert resendMessageUseCaseProvider != null;
    this.resendMessageUseCaseProvider = resendMessageUseCaseProvider;
    assert showLocalNotificationUseCaseProvider != null;
    this.showLocalNotificationUseCaseProvider = showLocalNotificationUseCaseProvider;
    assert messagesTransformerProvider != null;
    this.messagesTransformerProvider = messagesTransformerProvider;
    assert searchNavigatorProvider != null;
    this.searchNavigatorProvider = searchNavigatorProvider;
    assert supportStateProvider != null;
    this.supportStateProvider = supportStateProvider;
    assert sendTimeoutTriggerProvider != null;
    this.sendTimeoutTriggerProvider = sendTimeoutTriggerProvider;
  }

  @Override
  public ChatMessagesInteractor get() {
    // Arguments are positional in the constructor's order and resolved left to right.
    // contentCacheProvider gives the ContentCache. sendQuickResponseReplyUseCaseProvider gives the
    // CwsSendQuickResponseReplyUseCase, markAllMessagesAsReadUseCaseProvider the CwsMarkAllMessagesAsReadUseCase and
    // resendMessageUseCaseProvider the CwsResendMessageUseCase. messagesTransformerProvider gives the
    // MessagesTransformer, searchNavigatorProvider the CwsSearchNavigator, supportStateProvider the
    // SupportInitialState and sendTimeoutTriggerProvider the SendTimeoutTrigger.
    return new ChatMessagesInteractor(chatInfoProvider.get(), routerProvider.get(), schedulerProvider.get(), messagesRepositoryProvider.get(), repositoryProvider.get(), contentCacheProvider.get(), sendQuickResponseReplyUseCaseProvider.get(), markAllMessagesAsReadUseCaseProvider.get(), resendMessageUseCaseProvider.get(), showLocalNotificationUseCaseProvider.get(), messagesTransformerProvider.get(), searchNavigatorProvider.get(), supportStateProvider.get(), sendTimeoutTriggerProvider.get());
  }

  /**
   * Must list the fourteen providers in exactly the constructor's order. Several are use-case
   * types that are easy to misplace when one is added or removed.
   */
  public static Factory<ChatMessagesInteractor> create(
      Provider<ChatInfo> chatInfoProvider,
      Provider<ChatWithSupportRouter> routerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CwsMessagesRepository> messagesRepositoryProvider,
      Provider<CwsConversationRepository> repositoryProvider,
      Provider<ContentCache> contentCacheProvider,
      Provider<CwsSendQuickResponseReplyUseCase> sendQuickResponseReplyUseCaseProvider,
      Provider<CwsMarkAllMessagesAsReadUseCase> markAllMessagesAsReadUseCaseProvider,
      Provider<CwsResendMessageUseCase> resendMessageUseCaseProvider,
      Provider<ShowLocalNotificationUseCase> showLocalNotificationUseCaseProvider,
      Provider<MessagesTransformer> messagesTransformerProvider,
      Provider<CwsSearchNavigator> searchNavigatorProvider,
      Provider<SupportInitialState> supportStateProvider,
      Provider<SendTimeoutTrigger> sendTimeoutTriggerProvider) {
    return new SupportProcessorFactory(chatInfoProvider, routerProvider, schedulerProvider, messagesRepositoryProvider, repositoryProvider, contentCacheProvider, sendQuickResponseReplyUseCaseProvider, markAllMessagesAsReadUseCaseProvider, resendMessageUseCaseProvider, showLocalNotificationUseCaseProvider, messagesTransformerProvider, searchNavigatorProvider, supportStateProvider, sendTimeoutTriggerProvider);
  }
}
