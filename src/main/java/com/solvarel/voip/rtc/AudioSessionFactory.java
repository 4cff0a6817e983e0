/*
 * Builds a new ToneManagerImpl on every get(), pulling one Context and one AudioManager from their
 * providers per call. Whether those collaborators are shared across calls depends only on what the
 * providers return.
 */
package com.solvarel.voip.rtc;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioSessionFactory implements Factory<ToneManagerImpl> {
   private final Provider<AudioManager> audioManagerProvider;
   private final Provider<Context> contextProvider;

   public AudioSessionFactory(Provider<Context> contextProvider, Provider<AudioManager> audioManagerProvider) {
      assert contextProvider != null;

      this.contextProvider = contextProvider;
      assert audioManagerProvider != null;

      this.audioManagerProvider = audioManagerProvider;
   }

   public static Factory<ToneManagerImpl> create(Provider<Context> contextProvider, Provider<AudioManager> audioManagerProvider) {
      return new AudioSessionFactory(contextProvider, audioManagerProvider);
   }

   public ToneManagerImpl createInstance() {
      // Each get() triggers one get() on both providers, so an AudioManager provider that returns
      // fresh objects gives every ToneManagerImpl its own AudioManager.
      return new ToneManagerImpl(this.contextProvider.get(), this.audioManagerProvider.get());
   }

   @Override
   public ToneManagerImpl get() {
      return this.createInstance();
   }
}
