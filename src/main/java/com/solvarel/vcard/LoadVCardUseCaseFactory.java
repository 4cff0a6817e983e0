package com.solvarel.vcard;

import com.solvarel.db.vcard.VcardDao;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Each field's type, not its name, says what it supplies; for example, databaseProvider yields the
 * JidSeqDao.
 */
public final class LoadVCardUseCaseFactory implements Factory<LoadVCardUseCase> {
  private final Provider<VcardDao> databaseProvider;

  private final Provider<MessagingProvider> providerRegistryProvider;

  private final Provider<MessageIdGenerator> xmppConnectionProvider;

  private final Provider<JidFactory> userProvider;

  private final Provider<UserAccountRepository> avatarStoreProvider;

  private final Provider<Scheduler> schedulerProvider;

  public LoadVCardUseCaseFactory(
      Provider<VcardDao> databaseProvider,
      Provider<MessagingProvider> providerRegistryProvider,
      Provider<MessageIdGenerator> xmppConnectionProvider,
      Provider<JidFactory> userProvider,
      Provider<UserAccountRepository> avatarStoreProvider,
      Provider<Scheduler> schedulerProvider) {
    // Enforced only when assertions are on; otherwise a null provider surfaces as a
    // NullPointerException in createUseCase.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert providerRegistryProvider != null;
    this.providerRegistryProvider = providerRegistryProvider;
    assert xmppConnectionProvider != null;
    this.xmppConnectionProvider = xmppConnectionProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert avatarStoreProvider != null;
    this.avatarStoreProvider = avatarStoreProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Delegates, so get() and createUseCase() always build equivalent objects.
   */
  @Override
  public LoadVCardUseCase get() {
    return createUseCase();
  }

  /**
   * Builds a new use case on every call and queries every provider again; the arguments must
   * follow the LoadVCardUseCase constructor order.
   */
  public LoadVCardUseCase createUseCase() {
    return new LoadVCardUseCase(databaseProvider.get(), providerRegistryProvider.get(), xmppConnectionProvider.get(), userProvider.get(), avatarStoreProvider.get(), schedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it adds no checks of its own.
   */
  public static Factory<LoadVCardUseCase> create(
      Provider<VcardDao> databaseProvider,
      Provider<MessagingProvider> providerRegistryProvider,
      Provider<MessageIdGenerator> xmppConnectionProvider,
      Provider<JidFactory> userProvider,
      Provider<UserAccountRepository> avatarStoreProvider,
      Provider<Scheduler> schedulerProvider) {
    return new LoadVCardUseCaseFactory(databaseProvider, providerRegistryProvider, xmppConnectionProvider, userProvider, avatarStoreProvider, schedulerProvider);
  }
}
