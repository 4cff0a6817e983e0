/*
 * Dagger factory holding AudioModule and a context provider. create() is shorthand for the
 * constructor, and get() fails with NullPointerException if the module returns null.
 */
package com.solvarel.partners.audio;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the audio player of AudioModule, built over the given context on every get().
 */
public final class AudioPartnerFactory implements Factory<AudioPlayer> {
  private final AudioModule module;

  private final Provider<Context> contextProvider;

  public AudioPartnerFactory(AudioModule module, Provider<Context> contextProvider) {
    // Asserts run only with assertions enabled; otherwise a null argument is kept and fails later
    // in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioPlayer get() {
    return Preconditions.checkNotNull(
        module.provideAudioPlayer(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioPlayer> create(AudioModule module, Provider<Context> contextProvider) {
    return new AudioPartnerFactory(module, contextProvider);
  }
}
