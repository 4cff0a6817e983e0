package com.solvarel.xmpp;

import com.solvarel.common.prefs.reactive.ReactivePrefs;
import com.solvarel.common.providers.PushTokenProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Every get() yields a fresh RefreshPushTokenUseCase. This class holds no instance, so any scoping must be
 * applied by the caller's wrapper.
 */
public final class ClientMembersFactory implements Factory<RefreshPushTokenUseCase> {
  private final MembersInjector<RefreshPushTokenUseCase> membersInjector;

  private final Provider<MessagingProvider> dProvider;

  private final Provider<PushTokenProvider> commonProvider;

  private final Provider<UserAccountRepository> componentProvider;

  private final Provider<ReactivePrefs> prefsProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<MessageIdGenerator> contextProvider;

  private final Provider<JidFactory> settingsProvider;

  public ClientMembersFactory(
      MembersInjector<RefreshPushTokenUseCase> membersInjector,
      Provider<MessagingProvider> dProvider,
      Provider<PushTokenProvider> commonProvider,
      Provider<UserAccountRepository> componentProvider,
      Provider<ReactivePrefs> prefsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<MessageIdGenerator> contextProvider,
      Provider<JidFactory> settingsProvider) {
    // These asserts are skipped unless assertions are enabled, so a null provider may only surface
    // as a NullPointerException in newInstance().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dProvider != null;
    this.dProvider = dProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RefreshPushTokenUseCase get() {
    return newInstance();
  }

  public RefreshPushTokenUseCase newInstance() {
    // Providers are called in parameter order because arguments are evaluated left to right.
    // Member injection runs after construction, so the constructor cannot rely on injected
    // members.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RefreshPushTokenUseCase(
            dProvider.get(),
            commonProvider.get(),
            componentProvider.get(),
            prefsProvider.get(),
            schedulerProvider.get(),
            contextProvider.get(),
            settingsProvider.get()));
  }

  public static Factory<RefreshPushTokenUseCase> create(
      MembersInjector<RefreshPushTokenUseCase> membersInjector,
      Provider<MessagingProvider> dProvider,
      Provider<PushTokenProvider> commonProvider,
      Provider<UserAccountRepository> componentProvider,
      Provider<ReactivePrefs> prefsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<MessageIdGenerator> contextProvider,
      Provider<JidFactory> settingsProvider) {
    return new ClientMembersFactory(
        membersInjector,
        dProvider,
        commonProvider,
        componentProvider,
        prefsProvider,
        schedulerProvider,
        contextProvider,
        settingsProvider);
  }
}
