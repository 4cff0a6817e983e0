/*
 * Supplies AudioManager objects to dependency injection: get() delegates to createAudioManager(),
 * which builds a new AudioManager from whatever Context the provider returns at that moment, so
 * nothing is cached here.
 */
package com.solvarel.voip.rtc;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioManagerFactory implements Factory<AudioManager> {
   private final Provider<Context> contextProvider;

   public AudioManagerFactory(Provider<Context> contextProvider) {
      // Checked only when assertions are enabled; otherwise a null provider fails at the first
      // get().
      assert contextProvider != null;
      this.contextProvider = contextProvider;
   }

   public static Factory<AudioManager> create(Provider<Context> contextProvider) {
      return new AudioManagerFactory(contextProvider);
   }

   public AudioManager createAudioManager() {
      return new AudioManager(this.contextProvider.get());
   }

   @Override
   public AudioManager get() {
      return this.createAudioManager();
   }
}
