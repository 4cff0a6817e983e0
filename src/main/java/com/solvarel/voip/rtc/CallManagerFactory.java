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
   private final Provider<TimeProvider> commonProvider;
   private final Provider<ConnectivityProvider> providersProvider;
   private final Provider<Scheduler> schedulerProvider;
   private final Provider<JingleSessionHolder> voipProvider;
   private final Provider<JingleCredentialsLoader> xmppProvider;

   /**
    * The assert checks run only when the JVM has assertions enabled; otherwise a null provider is
    * stored and fails at the first get().
    */
   public CallManagerFactory(Provider<Context> contextProvider, Provider<JingleCredentialsLoader> xmppProvider, Provider<JingleSessionHolder> voipProvider, Provider<ConnectivityProvider> providersProvider, Provider<TimeProvider> commonProvider, Provider<Scheduler> schedulerProvider) {
      assert contextProvider != null;

      this.contextProvider = contextProvider;
      assert xmppProvider != null;

      this.xmppProvider = xmppProvider;
      assert voipProvider != null;

      this.voipProvider = voipProvider;
      assert providersProvider != null;

      this.providersProvider = providersProvider;
      assert commonProvider != null;

      this.commonProvider = commonProvider;
      assert schedulerProvider != null;

      this.schedulerProvider = schedulerProvider;
   }

   public static Factory<RtcCallManager> create(Provider<Context> contextProvider, Provider<JingleCredentialsLoader> xmppProvider, Provider<JingleSessionHolder> voipProvider, Provider<ConnectivityProvider> providersProvider, Provider<TimeProvider> commonProvider, Provider<Scheduler> schedulerProvider) {
      return new CallManagerFactory(contextProvider, xmppProvider, voipProvider, providersProvider, commonProvider, schedulerProvider);
   }

   /**
    * Arguments are passed in this factory's own parameter order. A new controller with freshly
    * fetched dependencies is built on each call.
    */
   public RtcCallManager createInstance() {
      return new RtcCallManager(this.contextProvider.get(), this.xmppProvider.get(), this.voipProvider.get(), this.providersProvider.get(), this.commonProvider.get(), this.schedulerProvider.get());
   }

   @Override
   public RtcCallManager get() {
      return this.createInstance();
   }
}
