/*
 * Serves the ReceivedChatPushUseCase binding with ReceivedChatPushUseCaseImpl. At each get() it
 * pulls the application service and then the context, and does no field injection.
 */
package com.solvarel.chat.push;

import android.content.Context;

import com.solvarel.services.ApplicationService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ReceivedChatPushUseCaseImpl from the application service and context providers. No
 * instance is reused between get() calls.
 */
public final class PushNotifierFactory
  implements Factory<ReceivedChatPushUseCase>
{
  private final Provider<ApplicationService> applicationServiceProvider;
  private final Provider<Context> contextProvider;

  public PushNotifierFactory(Provider<ApplicationService> applicationServiceProvider, Provider<Context> contextProvider)
  {
    // Checked only with assertions enabled; a null provider otherwise fails at get().
    assert applicationServiceProvider != null;
    this.applicationServiceProvider = applicationServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReceivedChatPushUseCase get()
  {
    // Argument order matters: the implementation takes the application service first and the
    // context second.
    return new ReceivedChatPushUseCaseImpl(applicationServiceProvider.get(), contextProvider.get());
  }

  public static Factory<ReceivedChatPushUseCase> create(Provider<ApplicationService> applicationServiceProvider, Provider<Context> contextProvider)
  {
    return new PushNotifierFactory(applicationServiceProvider, contextProvider);
  }
}
