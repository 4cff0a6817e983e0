/*
 * Dagger factory for LoadVCardUseCase: six providers are stored once, and every get call builds a
 * new use case from whatever those providers return at that moment. The static create method and
 * the public constructor are interchangeable ways to obtain the factory.
 */
package com.solvarel.vcard;

import com.solvarel.db.vcard.VcardDao;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LoadVCardUseCaseFactory implements Factory<LoadVCardUseCase> {
  private final Provider<VcardDao> vcardDaoProvider;

  private final Provider<MessagingProvider> messagingProviderProvider;

  private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public LoadVCardUseCaseFactory(
      Provider<VcardDao> vcardDaoProvider,
      Provider<MessagingProvider> messagingProviderProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider,
      Provider<JidFactory> jidFactoryProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    // Each provider is null-checked only by an assert, which is skipped unless assertions are
    // enabled.
    assert vcardDaoProvider != null;
    this.vcardDaoProvider = vcardDaoProvider;
    assert messagingProviderProvider != null;
    this.messagingProviderProvider = messagingProviderProvider;
    assert messageIdGeneratorProvider != null;
    this.messageIdGeneratorProvider = messageIdGeneratorProvider;
    assert jidFactoryProvider != null;
    this.jidFactoryProvider = jidFactoryProvider;
    assert userAccountRepositoryProvider != null;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoadVCardUseCase get() {
    // get delegates to createUseCase so both entry points produce objects the same way.
    return createUseCase();
  }

  public LoadVCardUseCase createUseCase() {
    // Arguments follow the LoadVCardUseCase constructor order: dao, messaging provider, id
    // generator, jid factory, account repository, scheduler. Providers are queried left to right,
    // so any work their get calls do happens dao first and scheduler last.
    return new LoadVCardUseCase(vcardDaoProvider.get(), messagingProviderProvider.get(), messageIdGeneratorProvider.get(), jidFactoryProvider.get(), userAccountRepositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * Static shorthand for the constructor; it performs the same assert checks.
   */
  public static Factory<LoadVCardUseCase> create(
      Provider<VcardDao> vcardDaoProvider,
      Provider<MessagingProvider> messagingProviderProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider,
      Provider<JidFactory> jidFactoryProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    return new LoadVCardUseCaseFactory(vcardDaoProvider, messagingProviderProvider, messageIdGeneratorProvider, jidFactoryProvider, userAccountRepositoryProvider, schedulerProvider);
  }
}
