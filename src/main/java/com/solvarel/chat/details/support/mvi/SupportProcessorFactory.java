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
 * interactor and calls every provider once. presenterProvider supplies a ChatWithSupportRouter,
 * and whether that router is the same one other interactors receive depends on its binding.
 */
public final class SupportProcessorFactory implements Factory<ChatMessagesInteractor> {
  private final Provider<ChatInfo> chatInfoProvider;

  private final Provider<ChatWithSupportRouter> presenterProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CwsMessagesRepository> userRepositoryProvider;

  private final Provider<CwsConversationRepository> repositoryProvider;

  private final Provider<ContentCache> contentRepositoryProvider;

  private final Provider<CwsSendQuickResponseReplyUseCase> cwsPullProvider;

  private final Provider<CwsMarkAllMessagesAsReadUseCase> cwsEditProvider;

  private final Provider<CwsResendMessageUseCase> cwsHandleProvider;

  private final Provider<ShowLocalNotificationUseCase> interactorProvider;

  private final Provider<MessagesTransformer> messageFactoryProvider;

  private final Provider<CwsSearchNavigator> effectProvider;

  private final Provider<SupportInitialState> actionProvider;

  private final Provider<SendTimeoutTrigger> stateProvider;

  public SupportProcessorFactory(
      Provider<ChatInfo> chatInfoProvider,
      Provider<ChatWithSupportRouter> presenterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CwsMessagesRepository> userRepositoryProvider,
      Provider<CwsConversationRepository> repositoryProvider,
      Provider<ContentCache> contentRepositoryProvider,
      Provider<CwsSendQuickResponseReplyUseCase> cwsPullProvider,
      Provider<CwsMarkAllMessagesAsReadUseCase> cwsEditProvider,
      Provider<CwsResendMessageUseCase> cwsHandleProvider,
      Provider<ShowLocalNotificationUseCase> interactorProvider,
      Provider<MessagesTransformer> messageFactoryProvider,
      Provider<CwsSearchNavigator> effectProvider,
      Provider<SupportInitialState> actionProvider,
      Provider<SendTimeoutTrigger> stateProvider) {
    // These null checks are assertions only. With assertions disabled, a null provider is stored
    // and throws on the first get().
    assert chatInfoProvider != null;
    this.chatInfoProvider = chatInfoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert cwsPullProvider != null;
    this.cwsPullProvider = cwsPullProvider;
    assert cwsEditProvider != null;
    this.cwsEditProvider = cwsEditProvider;
    assert cwsHandleProvider != null;
    this.cwsHandleProvider = cwsHandleProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert messageFactoryProvider != null;
    this.messageFactoryProvider = messageFactoryProvider;
    assert effectProvider != null;
    this.effectProvider = effectProvider;
    assert actionProvider != null;
    this.actionProvider = actionProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
  }

  @Override
  public ChatMessagesInteractor get() {
    // Arguments are positional in the constructor's order and resolved left to right.
    // contentRepositoryProvider gives the ContentCache. cwsPullProvider gives the
    // CwsSendQuickResponseReplyUseCase, cwsEditProvider the CwsMarkAllMessagesAsReadUseCase and
    // cwsHandleProvider the CwsResendMessageUseCase. messageFactoryProvider gives the
    // MessagesTransformer, effectProvider the CwsSearchNavigator, actionProvider the
    // SupportInitialState and stateProvider the SendTimeoutTrigger.
    return new ChatMessagesInteractor(chatInfoProvider.get(), presenterProvider.get(), schedulerProvider.get(), userRepositoryProvider.get(), repositoryProvider.get(), contentRepositoryProvider.get(), cwsPullProvider.get(), cwsEditProvider.get(), cwsHandleProvider.get(), interactorProvider.get(), messageFactoryProvider.get(), effectProvider.get(), actionProvider.get(), stateProvider.get());
  }

  /**
   * Stores the providers without calling any of them. Nothing is built until get().
   */
  public static Factory<ChatMessagesInteractor> create(
      Provider<ChatInfo> chatInfoProvider,
      Provider<ChatWithSupportRouter> presenterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CwsMessagesRepository> userRepositoryProvider,
      Provider<CwsConversationRepository> repositoryProvider,
      Provider<ContentCache> contentRepositoryProvider,
      Provider<CwsSendQuickResponseReplyUseCase> cwsPullProvider,
      Provider<CwsMarkAllMessagesAsReadUseCase> cwsEditProvider,
      Provider<CwsResendMessageUseCase> cwsHandleProvider,
      Provider<ShowLocalNotificationUseCase> interactorProvider,
      Provider<MessagesTransformer> messageFactoryProvider,
      Provider<CwsSearchNavigator> effectProvider,
      Provider<SupportInitialState> actionProvider,
      Provider<SendTimeoutTrigger> stateProvider) {
    return new SupportProcessorFactory(chatInfoProvider, presenterProvider, schedulerProvider, userRepositoryProvider, repositoryProvider, contentRepositoryProvider, cwsPullProvider, cwsEditProvider, cwsHandleProvider, interactorProvider, messageFactoryProvider, effectProvider, actionProvider, stateProvider);
  }
}
