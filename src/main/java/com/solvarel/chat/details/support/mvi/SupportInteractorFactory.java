/*
 * Assembles the ChatInfoInteractor from ten dependencies, calling each provider once per get() and
 * returning a new interactor every time. Several inputs come from other factories in these files.
 * The router type matches SupportPresenterFactory, the ChatInfoProvider type matches
 * SupportDataSourceFactory, and the initial state type matches SupportInitialStateFactory. The
 * interactor is in turn passed to SupportStateMembersInjector, which builds the ChatInfoPresenter
 * around it. The factory keeps no state besides its providers, so it can be called any number of
 * times.
 */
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

public final class SupportInteractorFactory implements Factory<ChatInfoInteractor> {
  /**
   * Yields the ChatInfo of the conversation. It is the first provider called in get().
   */
  private final Provider<ChatInfo> chatInfoProvider;

  /**
   * Router passed to the interactor. SupportPresenterFactory builds a new router on each of its
   * get() calls, so sharing one router depends on the binding.
   */
  private final Provider<ChatWithSupportRouter> routerProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Provider of the ChatInfoProvider interface, not of ChatInfo itself. Keep the two apart when
   * changing argument order.
   */
  private final Provider<ChatInfoProvider> chatInfoProviderProvider;

  private final Provider<ClearChatMessageNotificationsUseCase> clearChatMessageNotificationsUseCaseProvider;

  private final Provider<CwsStopTypingUseCase> stopTypingUseCaseProvider;

  private final Provider<CwsResendMessageUseCase> resendMessageUseCaseProvider;

  /**
   * Supplies the CwsDeleteMessagesUseCase, the eighth constructor argument.
   */
  private final Provider<CwsDeleteMessagesUseCase> cwsDeleteProvider;

  /**
   * If this is backed by SupportInitialStateFactory without caching, this interactor receives a
   * SupportInitialState separate from the one given to ChatMessagesInteractor.
   */
  private final Provider<SupportInitialState> supportStateProvider;

  private final Provider<ChatCreationUseCase> chatCreationUseCaseProvider;

  public SupportInteractorFactory(
      Provider<ChatInfo> chatInfoProvider,
      Provider<ChatWithSupportRouter> routerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ChatInfoProvider> chatInfoProviderProvider,
      Provider<ClearChatMessageNotificationsUseCase> clearChatMessageNotificationsUseCaseProvider,
      Provider<CwsStopTypingUseCase> stopTypingUseCaseProvider,
      Provider<CwsResendMessageUseCase> resendMessageUseCaseProvider,
      Provider<CwsDeleteMessagesUseCase> cwsDeleteProvider,
      Provider<SupportInitialState> supportStateProvider,
      Provider<ChatCreationUseCase> chatCreationUseCaseProvider) {
    // Each assert only takes effect with assertions enabled. With them off, a null provider is
    // stored and throws at the first get().
    assert chatInfoProvider != null;
    this.chatInfoProvider = chatInfoProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert chatInfoProviderProvider != null;
    this.chatInfoProviderProvider = chatInfoProviderProvider;
    assert clearChatMessageNotificationsUseCaseProvider != null;
    this.clearChatMessageNotificationsUseCaseProvider = clearChatMessageNotificationsUseCaseProvider;
    assert stopTypingUseCaseProvider != null;
    this.stopTypingUseCaseProvider = stopTypingUseCaseProvider;
    assert resendMessageUseCaseProvider != null;
    this.resendMessageUseCaseProvider = resendMessageUseCaseProvider;
    assert cwsDeleteProvider != null;
    this.cwsDeleteProvider = cwsDeleteProvider;
    assert supportStateProvider != null;
    this.supportStateProvider = supportStateProvider;
    assert chatCreationUseCaseProvider != null;
    this.chatCreationUseCaseProvider = chatCreationUseCaseProvider;
  }

  @Override
  public ChatInfoInteractor get() {
    // Arguments are positional and must follow the constructor's parameter order. Providers are
    // called left to right, so the ChatInfo is fetched first. stopTypingUseCaseProvider supplies the
    // CwsStopTypingUseCase, clearChatMessageNotificationsUseCaseProvider the ClearChatMessageNotificationsUseCase,
    // supportStateProvider the SupportInitialState and chatCreationUseCaseProvider the ChatCreationUseCase.
    return new ChatInfoInteractor(chatInfoProvider.get(), routerProvider.get(), schedulerProvider.get(), chatInfoProviderProvider.get(), clearChatMessageNotificationsUseCaseProvider.get(), stopTypingUseCaseProvider.get(), resendMessageUseCaseProvider.get(), cwsDeleteProvider.get(), supportStateProvider.get(), chatCreationUseCaseProvider.get());
  }

  /**
   * Takes the same ten providers in the same order as the constructor, so the two signatures must
   * change together.
   */
  public static Factory<ChatInfoInteractor> create(
      Provider<ChatInfo> chatInfoProvider,
      Provider<ChatWithSupportRouter> routerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ChatInfoProvider> chatInfoProviderProvider,
      Provider<ClearChatMessageNotificationsUseCase> clearChatMessageNotificationsUseCaseProvider,
      Provider<CwsStopTypingUseCase> stopTypingUseCaseProvider,
      Provider<CwsResendMessageUseCase> resendMessageUseCaseProvider,
      Provider<CwsDeleteMessagesUseCase> cwsDeleteProvider,
      Provider<SupportInitialState> supportStateProvider,
      Provider<ChatCreationUseCase> chatCreationUseCaseProvider) {
    return new SupportInteractorFactory(chatInfoProvider, routerProvider, schedulerProvider, chatInfoProviderProvider, clearChatMessageNotificationsUseCaseProvider, stopTypingUseCaseProvider, resendMessageUseCaseProvider, cwsDeleteProvider, supportStateProvider, chatCreationUseCaseProvider);
  }
}
