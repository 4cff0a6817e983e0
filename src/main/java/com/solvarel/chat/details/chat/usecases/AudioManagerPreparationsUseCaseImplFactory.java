/*
 * Builds a new AudioManagerPreparationsUseCaseImpl from a Context on each get(). The Context
 * provider is the only dependency, and get() simply delegates to newInstance().
 */
package com.solvarel.chat.details.chat.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioManagerPreparationsUseCaseImplFactory
  implements Factory<AudioManagerPreparationsUseCaseImpl>
{
  private final Provider<Context> contextProvider;

  public AudioManagerPreparationsUseCaseImplFactory(Provider<Context> contextProvider)
  {
    assert ((contextProvider != null));
    this.contextProvider = contextProvider;
  }

  public static Factory<AudioManagerPreparationsUseCaseImpl> create(Provider<Context> contextProvider)
  {
    return new AudioManagerPreparationsUseCaseImplFactory(contextProvider);
  }

  @Override
  public AudioManagerPreparationsUseCaseImpl get()
  {
    return newInstance();
  }

  public AudioManagerPreparationsUseCaseImpl newInstance()
  {
    // The Context is read from the provider on every call, so each instance gets whatever the
    // provider returns at that moment.
    return new AudioManagerPreparationsUseCaseImpl(this.contextProvider.get());
  }
}
