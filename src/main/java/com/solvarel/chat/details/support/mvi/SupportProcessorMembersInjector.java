/*
 * Builds a ChatMessagesPresenter in two steps on each get(). It calls the constructor with an
 * interactor from the provider, then runs the members injector over the result and returns it. Its
 * interactor type matches what SupportProcessorFactory supplies. SupportScreenMembersInjector
 * takes a Provider of the same presenter type.
 */
package com.solvarel.chat.details.support.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SupportProcessorMembersInjector implements Factory<ChatMessagesPresenter> {
  private final MembersInjector<ChatMessagesPresenter> membersInjector;

  private final Provider<ChatMessagesInteractor> interactorProvider;

  public SupportProcessorMembersInjector(
      MembersInjector<ChatMessagesPresenter> membersInjector,
      Provider<ChatMessagesInteractor> interactorProvider) {
    // Checked only when assertions are enabled. A null provider otherwise fails at the first
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChatMessagesPresenter get() {
    // Every presenter built here requests its own interactor from interactorProvider.
    return MembersInjectors.injectMembers(membersInjector, new ChatMessagesPresenter(interactorProvider.get()));
  }

  /**
   * Forwards to the constructor with the same two arguments, so it adds nothing beyond a static
   * entry point.
   */
  public static Factory<ChatMessagesPresenter> create(
      MembersInjector<ChatMessagesPresenter> membersInjector,
      Provider<ChatMessagesInteractor> interactorProvider) {
    return new SupportProcessorMembersInjector(membersInjector, interactorProvider);
  }
}
