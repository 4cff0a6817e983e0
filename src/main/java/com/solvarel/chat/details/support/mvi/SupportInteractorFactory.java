package com.solvarel.chat.details.support.mvi;

import com.solvarel.chat.chatinfo.ChatInfo;
import com.solvarel.chat.details.support.ChatWithSupportRouter;
import com.solvarel.chat.details.support.usecases.cws.CwsDeleteMessagesUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsResendMessageUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsStopTypingUseCase;
import com.solvarel.chat.details.usecases.ClearChatMessageNotificationsUseCase;
import com.solvarel.chat.interactors.ChatCreationUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Supplies a ChatInfoInteractor built from ten dependencies. Every get() creates a new interactor
 * and calls each provider once, so whether any dependency is shared is decided by the providers,
 * not here.
 */
public final class SupportInteractorFactory implements Factory<ChatInfoInteractor> {
  private final Provider<ChatInfo> chatInfoProvider;

  private final Provider<ChatWithSupportRouter> presenterProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ChatInfoProvider> stateProvider;

  private final Provider<ClearChatMessageNotificationsUseCase> useCaseProvider;

  private final Provider<CwsStopTypingUseCase> cwsLoadProvider;

  private final Provider<CwsResendMessageUseCase> cwsSendProvider;

  private final Provider<CwsDeleteMessagesUseCase> cwsDeleteProvider;

  private final Provider<SupportInitialState> viewStateProvider;

  private final Provider<ChatCreationUseCase> interactorProvider;

  public SupportInteractorFactory(
      Provider<ChatInfo> chatInfoProvider,
      Provider<ChatWithSupportRouter> presenterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ChatInfoProvider> stateProvider,
      Provider<ClearChatMessageNotificationsUseCase> useCaseProvider,
      Provider<CwsStopTypingUseCase> cwsLoadProvider,
      Provider<CwsResendMessageUseCase> cwsSendProvider,
      Provider<CwsDeleteMessagesUseCase> cwsDeleteProvider,
      Provider<SupportInitialState> viewStateProvider,
      Provider<ChatCreationUseCase> interactorProvider) {
    // These null checks are assertions only. With assertions disabled, a null provider surfaces as
    // a NullPointerException on the first get().
    assert chatInfoProvider != null;
    this.chatInfoProvider = chatInfoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert cwsLoadProvider != null;
    this.cwsLoadProvider = cwsLoadProvider;
    assert cwsSendProvider != null;
    this.cwsSendProvider = cwsSendProvider;
    assert cwsDeleteProvider != null;
    this.cwsDeleteProvider = cwsDeleteProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChatInfoInteractor get() {
    // Arguments are positional and must follow the constructor's parameter order. Providers are
    // called left to right, so the ChatInfo is fetched first. cwsLoadProvider supplies the
    // CwsStopTypingUseCase, useCaseProvider the ClearChatMessageNotificationsUseCase,
    // viewStateProvider the SupportInitialState and interactorProvider the ChatCreationUseCase.
    return new ChatInfoInteractor(chatInfoProvider.get(), presenterProvider.get(), schedulerProvider.get(), stateProvider.get(), useCaseProvider.get(), cwsLoadProvider.get(), cwsSendProvider.get(), cwsDeleteProvider.get(), viewStateProvider.get(), interactorProvider.get());
  }

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get().
   */
  public static Factory<ChatInfoInteractor> create(
      Provider<ChatInfo> chatInfoProvider,
      Provider<ChatWithSupportRouter> presenterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ChatInfoProvider> stateProvider,
      Provider<ClearChatMessageNotificationsUseCase> useCaseProvider,
      Provider<CwsStopTypingUseCase> cwsLoadProvider,
      Provider<CwsResendMessageUseCase> cwsSendProvider,
      Provider<CwsDeleteMessagesUseCase> cwsDeleteProvider,
      Provider<SupportInitialState> viewStateProvider,
      Provider<ChatCreationUseCase> interactorProvider) {
    return new SupportInteractorFactory(chatInfoProvider, presenterProvider, schedulerProvider, stateProvider, useCaseProvider, cwsLoadProvider, cwsSendProvider, cwsDeleteProvider, viewStateProvider, interactorProvider);
  }
}
