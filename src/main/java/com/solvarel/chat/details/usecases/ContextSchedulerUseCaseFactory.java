/*
 * Dagger factory for ClearChatMessageNotificationsUseCase that keeps three providers: an Android
 * Context, an RxJava Scheduler and a ChatMessageNotificationProvider. On each get() it resolves
 * all three and passes them, in that order, to a new use case.
 */
package com.solvarel.chat.details.usecases;

import android.content.Context;

import com.solvarel.chat.providers.ChatMessageNotificationProvider;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ContextSchedulerUseCaseFactory implements dagger.internal.Factory<ClearChatMessageNotificationsUseCase> {
  private final Provider<Context> contextProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<ChatMessageNotificationProvider> chatMessageNotificationProviderProvider;

  public ContextSchedulerUseCaseFactory(
      Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ChatMessageNotificationProvider> chatMessageNotificationProviderProvider) {
    // Each assert guards only when assertions are enabled; a null provider otherwise surfaces as a
    // NullPointerException on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert chatMessageNotificationProviderProvider != null;
    this.chatMessageNotificationProviderProvider = chatMessageNotificationProviderProvider;
  }

  @Override
  public ClearChatMessageNotificationsUseCase get() {
    // Java evaluates these arguments left to right, so the providers are queried as context, then
    // scheduler, then notification provider.
    return new ClearChatMessageNotificationsUseCase(
        contextProvider.get(), schedulerProvider.get(), chatMessageNotificationProviderProvider.get());
  }

  public static dagger.internal.Factory<ClearChatMessageNotificationsUseCase> create(
      Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ChatMessageNotificationProvider> chatMessageNotificationProviderProvider) {
    return new ContextSchedulerUseCaseFactory(
        contextProvider, schedulerProvider, chatMessageNotificationProviderProvider);
  }
}
