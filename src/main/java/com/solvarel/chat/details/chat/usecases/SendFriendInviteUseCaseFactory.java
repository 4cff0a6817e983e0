/*
 * Resolves both providers on every get() and hands their values to the SendFriendInviteUseCase
 * constructor in the order Context, then Scheduler.
 */
package com.solvarel.chat.details.chat.usecases;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a SendFriendInviteUseCase from a Context and the Provider<Scheduler> held as schedulerProvider. A
 * new instance is created per get().
 */
public final class SendFriendInviteUseCaseFactory
  implements Factory<SendFriendInviteUseCase>
{
  private final Provider<Context> contextProvider;
  private final Provider<Scheduler> schedulerProvider;

  public SendFriendInviteUseCaseFactory(Provider<Context> contextProvider, Provider<Scheduler> schedulerProvider)
  {
    // The asserts run only with assertions enabled. Otherwise a null provider fails at the first
    // get().
    assert ((contextProvider != null));
    this.contextProvider = contextProvider;
    assert ((schedulerProvider != null));
    this.schedulerProvider = schedulerProvider;
  }

  public static Factory<SendFriendInviteUseCase> create(Provider<Context> contextProvider, Provider<Scheduler> schedulerProvider)
  {
    return new SendFriendInviteUseCaseFactory(contextProvider, schedulerProvider);
  }

  @Override
  public SendFriendInviteUseCase get()
  {
    return newInstance();
  }

  public SendFriendInviteUseCase newInstance()
  {
    // The Context is resolved before the Scheduler. If the Context provider throws, the Scheduler
    // is never asked.
    return new SendFriendInviteUseCase(this.contextProvider.get(), this.schedulerProvider.get());
  }
}
