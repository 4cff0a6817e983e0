package com.solvarel.chat.details.support.mvi;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.chat.chatinfo.ChatInfo;
import com.solvarel.chat.details.support.usecases.cws.CwsCacheDraftMessageUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsSendMultimediaTextUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsUserTypingUseCase;
import com.solvarel.chat.details.usecases.IsMessageTooLongUseCase;
import com.solvarel.chat.details.usecases.TruncateMessageUseCase;
import com.solvarel.repositories.CwsConversationRepository;
import com.solvarel.repositories.CwsMessagesRepository;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Assembles a ChatInputInteractor from twelve dependencies. Each get() creates a new interactor
 * and calls every provider exactly once.
 */
public final class SupportViewModelFactory implements Factory<ChatInputInteractor> {
  private final Provider<ChatInfo> chatInfoProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<MessagingProvider> xmppProvider;

  private final Provider<CwsMessagesRepository> userRepositoryProvider;

  private final Provider<CwsConversationRepository> repositoryProvider;

  private final Provider<CwsCacheDraftMessageUseCase> cwsFetchProvider;

  private final Provider<TruncateMessageUseCase> chatInfoUseCaseProvider;

  private final Provider<CwsSendMultimediaTextUseCase> cwsSyncProvider;

  private final Provider<IsMessageTooLongUseCase> useCaseProvider;

  private final Provider<CwsUserTypingUseCase> cwsUpdateProvider;

  private final Provider<SendTimeoutTrigger> viewStateProvider;

  public SupportViewModelFactory(
      Provider<ChatInfo> chatInfoProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<MessagingProvider> xmppProvider,
      Provider<CwsMessagesRepository> userRepositoryProvider,
      Provider<CwsConversationRepository> repositoryProvider,
      Provider<CwsCacheDraftMessageUseCase> cwsFetchProvider,
      Provider<TruncateMessageUseCase> chatInfoUseCaseProvider,
      Provider<CwsSendMultimediaTextUseCase> cwsSyncProvider,
      Provider<IsMessageTooLongUseCase> useCaseProvider,
      Provider<CwsUserTypingUseCase> cwsUpdateProvider,
      Provider<SendTimeoutTrigger> viewStateProvider) {
    // These null checks are assertions only. With assertions disabled, a null provider is stored
    // and throws on the first get().
    assert chatInfoProvider != null;
    this.chatInfoProvider = chatInfoProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert xmppProvider != null;
    this.xmppProvider = xmppProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert cwsFetchProvider != null;
    this.cwsFetchProvider = cwsFetchProvider;
    assert chatInfoUseCaseProvider != null;
    this.chatInfoUseCaseProvider = chatInfoUseCaseProvider;
    assert cwsSyncProvider != null;
    this.cwsSyncProvider = cwsSyncProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert cwsUpdateProvider != null;
    this.cwsUpdateProvider = cwsUpdateProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public ChatInputInteractor get() {
    // Arguments are positional in the constructor's order and resolved left to right, starting
    // with ChatInfo. userRepositoryProvider gives the CwsMessagesRepository and repositoryProvider
    // the CwsConversationRepository. cwsFetchProvider gives the CwsCacheDraftMessageUseCase,
    // chatInfoUseCaseProvider the TruncateMessageUseCase and cwsSyncProvider the
    // CwsSendMultimediaTextUseCase. useCaseProvider gives the IsMessageTooLongUseCase,
    // cwsUpdateProvider the CwsUserTypingUseCase and viewStateProvider the SendTimeoutTrigger.
    return new ChatInputInteractor(chatInfoProvider.get(), analyticsProvider.get(), schedulerProvider.get(), xmppProvider.get(), userRepositoryProvider.get(), repositoryProvider.get(), cwsFetchProvider.get(), chatInfoUseCaseProvider.get(), cwsSyncProvider.get(), useCaseProvider.get(), cwsUpdateProvider.get(), viewStateProvider.get());
  }

  /**
   * Stores the providers without calling any of them. All resolution is deferred to get().
   */
  public static Factory<ChatInputInteractor> create(
      Provider<ChatInfo> chatInfoProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<MessagingProvider> xmppProvider,
      Provider<CwsMessagesRepository> userRepositoryProvider,
      Provider<CwsConversationRepository> repositoryProvider,
      Provider<CwsCacheDraftMessageUseCase> cwsFetchProvider,
      Provider<TruncateMessageUseCase> chatInfoUseCaseProvider,
      Provider<CwsSendMultimediaTextUseCase> cwsSyncProvider,
      Provider<IsMessageTooLongUseCase> useCaseProvider,
      Provider<CwsUserTypingUseCase> cwsUpdateProvider,
      Provider<SendTimeoutTrigger> viewStateProvider) {
    return new SupportViewModelFactory(chatInfoProvider, analyticsProvider, schedulerProvider, xmppProvider, userRepositoryProvider, repositoryProvider, cwsFetchProvider, chatInfoUseCaseProvider, cwsSyncProvider, useCaseProvider, cwsUpdateProvider, viewStateProvider);
  }
}
