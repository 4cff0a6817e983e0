/*
 * Builds a ChatInfoPresenter in two steps on each get(). It calls the constructor with an
 * interactor from the provider, then runs the members injector over the result and returns it. Its
 * interactor type matches what SupportInteractorFactory supplies. ChatSupportMembersInjector takes
 * a Provider of the same presenter type.
 */
package com.solvarel.chat.details.support.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SupportStateMembersInjector implements Factory<ChatInfoPresenter> {
  private final MembersInjector<ChatInfoPresenter> membersInjector;

  private final Provider<ChatInfoInteractor> interactorProvider;

  public SupportStateMembersInjector(
      MembersInjector<ChatInfoPresenter> membersInjector,
      Provider<ChatInfoInteractor> interactorProvider) {
    // These asserts run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChatInfoPresenter get() {
    // Every presenter built here requests its own interactor from interactorProvider.
    return MembersInjectors.injectMembers(membersInjector, new ChatInfoPresenter(interactorProvider.get()));
  }

  /**
   * Static entry point that forwards to the constructor. The factory holds no state besides the
   * two arguments.
   */
  public static Factory<ChatInfoPresenter> create(
      MembersInjector<ChatInfoPresenter> membersInjector,
      Provider<ChatInfoInteractor> interactorProvider) {
    return new SupportStateMembersInjector(membersInjector, interactorProvider);
  }
}
