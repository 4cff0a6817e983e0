/*
 * Builds a DeliveredMessageProcessor in two steps at each get(). The constructor receives the
 * message DAO and the user account repository, and then the members injector fills the processor's
 * injectable fields, so the object is only complete after both steps.
 */
package com.solvarel.chat.interactors.processors;

import com.solvarel.db.chat.dao.MessageDao;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveredMessageProcessorFactory implements Factory<DeliveredMessageProcessor> {
  /**
   * Fills the fields of the processor that are marked for injection; it is applied only after
   * construction.
   */
  private final MembersInjector<DeliveredMessageProcessor> membersInjector;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  public DeliveredMessageProcessorFactory(
      MembersInjector<DeliveredMessageProcessor> membersInjector,
      Provider<MessageDao> messageDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider) {
    // Checked only with assertions enabled; otherwise a null provider is kept and fails at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert messageDaoProvider != null;
    this.messageDaoProvider = messageDaoProvider;
    assert userAccountRepositoryProvider != null;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
  }

  @Override
  public DeliveredMessageProcessor get() {
    DeliveredMessageProcessor instance = new DeliveredMessageProcessor(messageDaoProvider.get(), userAccountRepositoryProvider.get());
    // Must follow the constructor: injected fields are still unset while the constructor runs, so
    // the processor cannot read them there.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DeliveredMessageProcessor> create(
      MembersInjector<DeliveredMessageProcessor> membersInjector,
      Provider<MessageDao> messageDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider) {
    return new DeliveredMessageProcessorFactory(membersInjector, messageDaoProvider, userAccountRepositoryProvider);
  }
}
