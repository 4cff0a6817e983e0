/*
 * Builds RefreshPushTokenUseCase objects for Dagger in two steps: it pulls one value from each of
 * seven providers and passes them to the constructor, then runs the members injector on the
 * finished object, so any field or method injection happens after construction. get and
 * newInstance share that single path, and the static create only forwards its arguments to the
 * public constructor. Providers are stored rather than values, so whether two use cases share a
 * dependency depends on how each provider is scoped, not on this class.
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

/**
 * Every get() yields a fresh RefreshPushTokenUseCase. This class holds no instance, so any scoping must be
 * applied by the caller's wrapper.
 */
public final class ClientMembersFactory implements Factory<RefreshPushTokenUseCase> {
  /**
   * Run on every new use case after its constructor returns; it covers dependencies the
   * constructor does not take.
   */
  private final MembersInjector<RefreshPushTokenUseCase> membersInjector;

  /**
   * Each of these providers is asked once per newInstance call, in constructor parameter order, so
   * a failure in a later one happens after earlier ones have already produced values.
   */
  private final Provider<MessagingProvider> messagingProviderProvider;

  private final Provider<PushTokenProvider> pushTokenProviderProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<ReactivePrefs> prefsProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  /**
   * The asserts only run with JVM assertions enabled; without them a null argument is stored and
   * surfaces as a NullPointerException on the first newInstance call.
   */
  public ClientMembersFactory(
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
   * MembersInjectors.injectMembers returns the same object it was given after injecting it, so the
   * caller receives the constructed instance itself.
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

  public static Factory<RefreshPushTokenUseCase> create(
      MembersInjector<RefreshPushTokenUseCase> membersInjector,
      Provider<MessagingProvider> messagingProviderProvider,
      Provider<PushTokenProvider> pushTokenProviderProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ReactivePrefs> prefsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider,
      Provider<JidFactory> jidFactoryProvider) {
    return new ClientMembersFactory(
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
