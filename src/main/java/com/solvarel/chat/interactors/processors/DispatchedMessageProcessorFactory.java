/*
 * Builds a DispatchedMessageProcessor at each get(). Construction passes the message DAO and the
 * user account repository, and the members injector then sets the remaining injectable fields on
 * the same instance before it is returned.
 */
package com.solvarel.chat.interactors.processors;

import com.solvarel.db.chat.dao.MessageDao;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DispatchedMessageProcessorFactory implements Factory<DispatchedMessageProcessor> {
  /**
   * Applied to each new instance after its constructor has run, never before.
   */
  private final MembersInjector<DispatchedMessageProcessor> membersInjector;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  public DispatchedMessageProcessorFactory(
      MembersInjector<DispatchedMessageProcessor> membersInjector,
      Provider<MessageDao> messageDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider) {
    // These asserts act only with assertions enabled; a null provider otherwise surfaces at get()
    // as a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert messageDaoProvider != null;
    this.messageDaoProvider = messageDaoProvider;
    assert userAccountRepositoryProvider != null;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
  }

  @Override
  public DispatchedMessageProcessor get() {
    DispatchedMessageProcessor instance = new DispatchedMessageProcessor(messageDaoProvider.get(), userAccountRepositoryProvider.get());
    // The order is required: until this call the processor's injected fields are unset, so a
    // caller must never receive the instance earlier.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DispatchedMessageProcessor> create(
      MembersInjector<DispatchedMessageProcessor> membersInjector,
      Provider<MessageDao> messageDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider) {
    return new DispatchedMessageProcessorFactory(membersInjector, messageDaoProvider, userAccountRepositoryProvider);
  }
}
