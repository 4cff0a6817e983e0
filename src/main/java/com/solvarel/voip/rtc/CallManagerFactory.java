/*
 * Creates RtcCallManager instances for the injection graph. The constructor stores six providers:
 * the context, the Jingle credentials loader, the Jingle session holder, connectivity, time and an
 * RxJava Scheduler. Each get() resolves all six anew through createInstance() and passes them to a
 * new RtcCallManager. No instance is cached, so two get() calls share collaborators only when the
 * providers themselves return shared objects.
 */
package com.solvarel.voip.rtc;

import android.content.Context;

import com.solvarel.common.TimeProvider;
import com.solvarel.providers.ConnectivityProvider;
import com.solvarel.voip.JingleSessionHolder;
import com.solvarel.xmpp.JingleCredentialsLoader;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CallManagerFactory implements Factory<RtcCallManager> {
   private final Provider<Context> contextProvider;
   private final Provider<TimeProvider> timeProviderProvider;
   private final Provider<ConnectivityProvider> connectivityProviderProvider;
   private final Provider<Scheduler> schedulerProvider;
   private final Provider<JingleSessionHolder> jingleSessionHolderProvider;
   private final Provider<JingleCredentialsLoader> jingleCredentialsLoaderProvider;

   public CallManagerFactory(Provider<Context> contextProvider, Provider<JingleCredentialsLoader> jingleCredentialsLoaderProvider, Provider<JingleSessionHolder> jingleSessionHolderProvider, Provider<ConnectivityProvider> connectivityProviderProvider, Provider<TimeProvider> timeProviderProvider, Provider<Scheduler> schedulerProvider) {
      // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
      // stored and surfaces as a NullPointerException on the first get().
      assert contextProvider != null;

      this.contextProvider = contextProvider;
      assert jingleCredentialsLoaderProvider != null;

      this.jingleCredentialsLoaderProvider = jingleCredentialsLoaderProvider;
      assert jingleSessionHolderProvider != null;

      this.jingleSessionHolderProvider = jingleSessionHolderProvider;
      assert connectivityProviderProvider != null;

      this.connectivityProviderProvider = connectivityProviderProvider;
      assert timeProviderProvider != null;

      this.timeProviderProvider = timeProviderProvider;
      assert schedulerProvider != null;

      this.schedulerProvider = schedulerProvider;
   }

   /**
    * Static entry point with the same parameter order as the constructor; it returns a new factory
    * on every call.
    */
   public static Factory<RtcCallManager> create(Provider<Context> contextProvider, Provider<JingleCredentialsLoader> jingleCredentialsLoaderProvider, Provider<JingleSessionHolder> jingleSessionHolderProvider, Provider<ConnectivityProvider> connectivityProviderProvider, Provider<TimeProvider> timeProviderProvider, Provider<Scheduler> schedulerProvider) {
      return new CallManagerFactory(contextProvider, jingleCredentialsLoaderProvider, jingleSessionHolderProvider, connectivityProviderProvider, timeProviderProvider, schedulerProvider);
   }

   public RtcCallManager createInstance() {
      // Providers are resolved left to right in RtcCallManager constructor order, which differs
      // from the field declaration order, and the Scheduler is passed last.
      return new RtcCallManager(this.contextProvider.get(), this.jingleCredentialsLoaderProvider.get(), this.jingleSessionHolderProvider.get(), this.connectivityProviderProvider.get(), this.timeProviderProvider.get(), this.schedulerProvider.get());
   }

   @Override
   public RtcCallManager get() {
      return this.createInstance();
   }
}
