/*
 * Builds a DisplayedMessageProcessor at each get(): constructor arguments first, from the message
 * DAO and user account repository providers, then field injection through the members injector.
 * Both dependencies are pulled fresh from their providers on every call.
 */
package com.solvarel.chat.interactors.processors;

import com.solvarel.db.chat.dao.MessageDao;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisplayedMessageProcessorFactory implements Factory<DisplayedMessageProcessor> {
  /**
   * Completes each instance after construction by setting its injectable fields.
   */
  private final MembersInjector<DisplayedMessageProcessor> membersInjector;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  public DisplayedMessageProcessorFactory(
      MembersInjector<DisplayedMessageProcessor> membersInjector,
      Provider<MessageDao> messageDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider) {
    // Checked only with assertions enabled; a null provider is otherwise stored and fails at the
    // first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert messageDaoProvider != null;
    this.messageDaoProvider = messageDaoProvider;
    assert userAccountRepositoryProvider != null;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
  }

  @Override
  public DisplayedMessageProcessor get() {
    DisplayedMessageProcessor instance = new DisplayedMessageProcessor(messageDaoProvider.get(), userAccountRepositoryProvider.get());
    // Runs after the constructor because injected fields cannot be set on an object that does not
    // exist yet; returning before it would hand out a half-filled processor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DisplayedMessageProcessor> create(
      MembersInjector<DisplayedMessageProcessor> membersInjector,
      Provider<MessageDao> messageDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider) {
    return new DisplayedMessageProcessorFactory(membersInjector, messageDaoProvider, userAccountRepositoryProvider);
  }
}
