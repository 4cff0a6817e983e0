/*
 * A Dagger factory for LoadJingleCredentialsUseCaseImpl. It keeps seven providers and, on each
 * get(), reads one value from each and passes them to the constructor. create() only wraps the
 * providers, so nothing is resolved until get() is called. Each provider's binding decides whether
 * a value is shared between use cases or made anew.
 */
package com.solvarel.xmpp;

import com.solvarel.common.TimeProvider;
import com.solvarel.common.response.ParserProvider;
import com.solvarel.encrypted.dao.JingleCredentialsDao;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LoadJingleCredentialsUseCaseImpl on each get(), reading the providers in
 * constructor order.
 */
public final class LoadJingleCredentialsUseCaseFactory implements Factory<LoadJingleCredentialsUseCaseImpl> {
  /**
   * The providers are kept rather than their values, so every get() asks each provider again.
   */
  private final Provider<JingleCredentialsDao> jingleCredentialsDaoProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<MessagingProvider> messagingProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  private final Provider<ParserProvider> parserProvider;

  /**
   * Takes the providers in the same order as the constructor arguments they feed.
   */
  public LoadJingleCredentialsUseCaseFactory(Provider<JingleCredentialsDao> jingleCredentialsDaoProvider,
      Provider<TimeProvider> timeProvider, Provider<MessagingProvider> messagingProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider,
      Provider<ParserProvider> parserProvider) {
    this.jingleCredentialsDaoProvider = jingleCredentialsDaoProvider;
    this.timeProvider = timeProvider;
    this.messagingProvider = messagingProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.messageIdGeneratorProvider = messageIdGeneratorProvider;
    this.jidFactoryProvider = jidFactoryProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public LoadJingleCredentialsUseCaseImpl get() {
    // The arguments must keep the parameter order of LoadJingleCredentialsUseCaseImpl's
    // constructor. The provider calls run left to right, so a failing provider stops construction
    // at that point.
    return new LoadJingleCredentialsUseCaseImpl(jingleCredentialsDaoProvider.get(), timeProvider.get(),
        messagingProvider.get(), userAccountRepositoryProvider.get(), messageIdGeneratorProvider.get(),
        jidFactoryProvider.get(), parserProvider.get());
  }

  /**
   * The static entry point for the component. It builds a new factory around the given providers
   * and resolves none of them here.
   */
  public static Factory<LoadJingleCredentialsUseCaseImpl> create(
      Provider<JingleCredentialsDao> jingleCredentialsDaoProvider, Provider<TimeProvider> timeProvider,
      Provider<MessagingProvider> messagingProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider,
      Provider<ParserProvider> parserProvider) {
    return new LoadJingleCredentialsUseCaseFactory(jingleCredentialsDaoProvider, timeProvider,
        messagingProvider, userAccountRepositoryProvider, messageIdGeneratorProvider, jidFactoryProvider,
        parserProvider);
  }
}
