/*
 * Builds a ChatInputPresenter in two steps on each get(). It calls the constructor with an
 * interactor from the provider, then runs the members injector over the result and returns it. Its
 * interactor type matches what SupportViewModelFactory supplies.
 */
package com.solvarel.chat.details.support.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SupportModelMembersInjector implements Factory<ChatInputPresenter> {
  private final MembersInjector<ChatInputPresenter> membersInjector;

  private final Provider<ChatInputInteractor> interactorProvider;

  public SupportModelMembersInjector(
      MembersInjector<ChatInputPresenter> membersInjector,
      Provider<ChatInputInteractor> interactorProvider) {
    // These asserts are checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChatInputPresenter get() {
    // Every presenter built here requests its own interactor from interactorProvider.
    return MembersInjectors.injectMembers(membersInjector, new ChatInputPresenter(interactorProvider.get()));
  }

  /**
   * Wraps the constructor. The factory holds no state besides the injector and the interactor
   * provider.
   */
  public static Factory<ChatInputPresenter> create(
      MembersInjector<ChatInputPresenter> membersInjector,
      Provider<ChatInputInteractor> interactorProvider) {
    return new SupportModelMembersInjector(membersInjector, interactorProvider);
  }
}
