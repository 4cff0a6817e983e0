/*
 * Assembles the ChatInputInteractor from twelve dependencies, calling each provider once per get()
 * and returning a new interactor every time. SupportModelMembersInjector then wraps the interactor
 * in a ChatInputPresenter. The SendTimeoutTrigger type is also given to ChatMessagesInteractor
 * through SupportProcessorFactory, and the two interactors share one trigger only if its binding
 * caches it. The factory holds nothing but its providers. Its constructor and create must keep the
 * same argument order, because the ChatInputInteractor call depends on that order.
 */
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

public final class SupportViewModelFactory implements Factory<ChatInputInteractor> {
  private final Provider<ChatInfo> chatInfoProvider;

  /**
   * AnalyticsService handed to the interactor as its second argument.
   */
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Supplies the MessagingProvider, the fourth constructor argument. It is named after a different
   * word than its type, so match it by type when reordering.
   */
  private final Provider<MessagingProvider> xmppProvider;

  private final Provider<CwsMessagesRepository> messagesRepositoryProvider;

  /**
   * Conversation repository, the sixth argument. It follows the messages repository and must not
   * be swapped with it.
   */
  private final Provider<CwsConversationRepository> repositoryProvider;

  private final Provider<CwsCacheDraftMessageUseCase> cacheDraftMessageUseCaseProvider;

  /**
   * Supplies the TruncateMessageUseCase, the eighth constructor argument.
   */
  private final Provider<TruncateMessageUseCase> truncateMessageUseCaseProvider;

  private final Provider<CwsSendMultimediaTextUseCase> sendMultimediaTextUseCaseProvider;

  /**
   * Supplies the IsMessageTooLongUseCase, the tenth constructor argument.
   */
  private final Provider<IsMessageTooLongUseCase> isMessageTooLongUseCaseProvider;

  private final Provider<CwsUserTypingUseCase> userTypingUseCaseProvider;

  /**
   * Last constructor argument. Through SupportReducerFactory each unscoped get() yields a new
   * trigger.
   */
  private final Provider<SendTimeoutTrigger> sendTimeoutTriggerProvider;

  public SupportViewModelFactory(
      Provider<ChatInfo> chatInfoProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<MessagingProvider> xmppProvider,
      Provider<CwsMessagesRepository> messagesRepositoryProvider,
      Provider<CwsConversationRepository> repositoryProvider,
      Provider<CwsCacheDraftMessageUseCase> cacheDraftMessageUseCaseProvider,
      Provider<TruncateMessageUseCase> truncateMessageUseCaseProvider,
      Provider<CwsSendMultimediaTextUseCase> sendMultimediaTextUseCaseProvider,
      Provider<IsMessageTooLongUseCase> isMessageTooLongUseCaseProvider,
      Provider<CwsUserTypingUseCase> userTypingUseCaseProvider,
      Provider<SendTimeoutTrigger> sendTimeoutTriggerProvider) {
    // Each assert is checked only with assertions enabled. With them off, a null provider is
    // stored and throws at the first get().
    assert chatInfoProvider != null;
    this.chatInfoProvider = chatInfoProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert xmppProvider != null;
    this.xmppProvider = xmppProvider;
    assert messagesRepositoryProvider != null;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert cacheDraftMessageUseCaseProvider != null;
    this.cacheDraftMessageUseCaseProvider = cacheDraftMessageUseCaseProvider;
    assert truncateMessageUseCaseProvider != null;
    this.truncateMessageUseCaseProvider = truncateMessageUseCaseProvider;
    assert sendMultimediaTextUseCaseProvider != null;
    this.sendMultimediaTextUseCaseProvider = sendMultimediaTextUseCaseProvider;
    assert isMessageTooLongUseCaseProvider != null;
    this.isMessageTooLongUseCaseProvider = isMessageTooLongUseCaseProvider;
    assert userTypingUseCaseProvider != null;
    this.userTypingUseCaseProvider = userTypingUseCaseProvider;
    assert sendTimeoutTriggerProvider != null;
    this.sendTimeoutTriggerProvider = sendTimeoutTriggerProvider;
  }

  @Override
  public ChatInputInteractor get() {
    // Arguments are positional in the constructor's order and resolved left to right, starting
    // with ChatInfo. messagesRepositoryProvider gives the CwsMessagesRepository and repositoryProvider
    // the CwsConversationRepository. cacheDraftMessageUseCaseProvider gives the CwsCacheDraftMessageUseCase,
    // truncateMessageUseCaseProvider the TruncateMessageUseCase and sendMultimediaTextUseCaseProvider the
    // CwsSendMultimediaTextUseCase. isMessageTooLongUseCaseProvider gives the IsMessageTooLongUseCase,
    // userTypingUseCaseProvider the CwsUserTypingUseCase and sendTimeoutTriggerProvider the SendTimeoutTrigger.
    return new ChatInputInteractor(chatInfoProvider.get(), analyticsProvider.get(), schedulerProvider.get(), xmppProvider.get(), messagesRepositoryProvider.get(), repositoryProvider.get(), cacheDraftMessageUseCaseProvider.get(), truncateMessageUseCaseProvider.get(), sendMultimediaTextUseCaseProvider.get(), isMessageTooLongUseCaseProvider.get(), userTypingUseCaseProvider.get(), sendTimeoutTriggerProvider.get());
  }

  /**
   * Takes the twelve providers in the constructor's order. Adding a dependency means updating the
   * fields, the constructor, get() and this method together.
   */
  public static Factory<ChatInputInteractor> create(
      Provider<ChatInfo> chatInfoProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<MessagingProvider> xmppProvider,
      Provider<CwsMessagesRepository> messagesRepositoryProvider,
      Provider<CwsConversationRepository> repositoryProvider,
      Provider<CwsCacheDraftMessageUseCase> cacheDraftMessageUseCaseProvider,
      Provider<TruncateMessageUseCase> truncateMessageUseCaseProvider,
      Provider<CwsSendMultimediaTextUseCase> sendMultimediaTextUseCaseProvider,
      Provider<IsMessageTooLongUseCase> isMessageTooLongUseCaseProvider,
      Provider<CwsUserTypingUseCase> userTypingUseCaseProvider,
      Provider<SendTimeoutTrigger> sendTimeoutTriggerProvider) {
    return new SupportViewModelFactory(chatInfoProvider, analyticsProvider, schedulerProvider, xmppProvider, messagesRepositoryProvider, repositoryProvider, cacheDraftMessageUseCaseProvider, truncateMessageUseCaseProvider, sendMultimediaTextUseCaseProvider, isMessageTooLongUseCaseProvider, userTypingUseCaseProvider, sendTimeoutTriggerProvider);
  }
}
