/*
 * Builds a new RtcServiceHelper from the current Context on each get(); nothing is cached between
 * calls.
 */
package com.solvarel.voip.rtc;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<RtcServiceHelper> {
   private final Provider<Context> contextProvider;

   public ContextServiceFactory(Provider<Context> contextProvider) {
      // Active only with assertions enabled; otherwise a null provider fails at the first get().
      assert contextProvider != null;

      this.contextProvider = contextProvider;
   }

   public static Factory<RtcServiceHelper> create(Provider<Context> contextProvider) {
      return new ContextServiceFactory(contextProvider);
   }

   public RtcServiceHelper createInstance() {
      return new RtcServiceHelper(this.contextProvider.get());
   }

   @Override
   public RtcServiceHelper get() {
      return this.createInstance();
   }
}
