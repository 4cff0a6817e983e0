/*
 * Creates RefreshPushTokenUseCase instances on demand and caches none of them. newInstance reads
 * seven providers in constructor-argument order, constructs the use case, and then hands it to the
 * members injector, which fills its injectable members before it is returned. get delegates to
 * newInstance and create wraps the constructor, so all three routes yield identically wired
 * objects. ClientMembersFactory behaves the same way; only the class name differs.
 */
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

public final class ServiceMembersFactory implements Factory<RefreshPushTokenUseCase> {
  /**
   * Used only after the constructor has run, so the constructor cannot observe anything this
   * injector sets.
   */
  private final MembersInjector<RefreshPushTokenUseCase> membersInjector;

  /**
   * One value is taken from each of these seven providers on every newInstance call and is never
   * kept between calls.
   */
  private final Provider<MessagingProvider> messagingProviderProvider;

  private final Provider<PushTokenProvider> pushTokenProviderProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<ReactivePrefs> prefsProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  /**
   * Nulls are caught here only when assertions are enabled; otherwise the failure is deferred to
   * the first get, when the null provider is dereferenced.
   */
  public ServiceMembersFactory(
      MembersInjector<RefreshPushTokenUseCase> membersInjector,
      Provider<MessagingProvider> messagingProviderProvider,
      Provider<PushTokenProvider> pushTokenProviderProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ReactivePrefs> prefsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider,
      Provider<JidFactory> jidFactoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert messagingProviderProvider != null;
    this.messagingProviderProvider = messagingProviderProvider;
    assert pushTokenProviderProvider != null;
    this.pushTokenProviderProvider = pushTokenProviderProvider;
    assert userAccountRepositoryProvider != null;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert messageIdGeneratorProvider != null;
    this.messageIdGeneratorProvider = messageIdGeneratorProvider;
    assert jidFactoryProvider != null;
    this.jidFactoryProvider = jidFactoryProvider;
  }

  @Override
  public RefreshPushTokenUseCase get() {
    return newInstance();
  }

  /**
   * Java evaluates the seven get calls left to right before the constructor runs, so if any
   * provider throws, no use case is built and no member injection happens.
   */
  public RefreshPushTokenUseCase newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new RefreshPushTokenUseCase(
            messagingProviderProvider.get(),
            pushTokenProviderProvider.get(),
            userAccountRepositoryProvider.get(),
            prefsProvider.get(),
            schedulerProvider.get(),
            messageIdGeneratorProvider.get(),
            jidFactoryProvider.get()));
  }

  /**
   * Static entry point for wiring code; it adds nothing beyond the constructor.
   */
  public static Factory<RefreshPushTokenUseCase> create(
      MembersInjector<RefreshPushTokenUseCase> membersInjector,
      Provider<MessagingProvider> messagingProviderProvider,
      Provider<PushTokenProvider> pushTokenProviderProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ReactivePrefs> prefsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider,
      Provider<JidFactory> jidFactoryProvider) {
    return new ServiceMembersFactory(
        membersInjector,
        messagingProviderProvider,
        pushTokenProviderProvider,
        userAccountRepositoryProvider,
        prefsProvider,
        schedulerProvider,
        messageIdGeneratorProvider,
        jidFactoryProvider);
  }
}
