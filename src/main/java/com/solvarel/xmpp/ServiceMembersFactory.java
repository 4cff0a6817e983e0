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
 * Builds a new RefreshPushTokenUseCase on every get(). Nothing is cached here, so any sharing has
 * to come from whatever wraps this factory.
 */
public final class ServiceMembersFactory implements Factory<RefreshPushTokenUseCase> {
  private final MembersInjector<RefreshPushTokenUseCase> membersInjector;

  private final Provider<MessagingProvider> dProvider;

  private final Provider<PushTokenProvider> commonProvider;

  private final Provider<UserAccountRepository> componentProvider;

  private final Provider<ReactivePrefs> prefsProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<MessageIdGenerator> contextProvider;

  private final Provider<JidFactory> settingsProvider;

  public ServiceMembersFactory(
      MembersInjector<RefreshPushTokenUseCase> membersInjector,
      Provider<MessagingProvider> dProvider,
      Provider<PushTokenProvider> commonProvider,
      Provider<UserAccountRepository> componentProvider,
      Provider<ReactivePrefs> prefsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<MessageIdGenerator> contextProvider,
      Provider<JidFactory> settingsProvider) {
    // Asserts only run when assertions are enabled. Otherwise a null argument is accepted here and
    // fails later, at the first get().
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
    // Java evaluates arguments left to right, so the seven providers are called in this order.
    // Members are injected only after the constructor returns, so injected fields are still unset
    // inside it.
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
    return new ServiceMembersFactory(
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
