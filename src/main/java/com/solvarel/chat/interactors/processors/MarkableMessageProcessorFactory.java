/*
 * Builds a MarkableMessageProcessor at each get(). It constructs the processor with the message
 * DAO and user account repository, then lets the members injector set the processor's injectable
 * fields before returning it.
 */
package com.solvarel.chat.interactors.processors;

import com.solvarel.db.chat.dao.MessageDao;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarkableMessageProcessorFactory implements Factory<MarkableMessageProcessor> {
  /**
   * Sets injectable fields on each instance once it has been constructed.
   */
  private final MembersInjector<MarkableMessageProcessor> membersInjector;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  public MarkableMessageProcessorFactory(
      MembersInjector<MarkableMessageProcessor> membersInjector,
      Provider<MessageDao> messageDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider) {
    // Only enforced with assertions enabled; without them a null provider fails later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert messageDaoProvider != null;
    this.messageDaoProvider = messageDaoProvider;
    assert userAccountRepositoryProvider != null;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
  }

  @Override
  public MarkableMessageProcessor get() {
    MarkableMessageProcessor instance = new MarkableMessageProcessor(messageDaoProvider.get(), userAccountRepositoryProvider.get());
    // Comes after construction, since the fields it sets do not exist until the object does; the
    // processor's constructor cannot see them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MarkableMessageProcessor> create(
      MembersInjector<MarkableMessageProcessor> membersInjector,
      Provider<MessageDao> messageDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider) {
    return new MarkableMessageProcessorFactory(membersInjector, messageDaoProvider, userAccountRepositoryProvider);
  }
}
