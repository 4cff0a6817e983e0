package com.solvarel.chat.details.support.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a ChatInputPresenter from a ChatInputInteractor and then applies membersInjector.
 * Injected fields exist only after the constructor has returned.
 */
public final class SupportModelMembersInjector implements Factory<ChatInputPresenter> {
  private final MembersInjector<ChatInputPresenter> membersInjector;

  private final Provider<ChatInputInteractor> dataProvider;

  public SupportModelMembersInjector(
      MembersInjector<ChatInputPresenter> membersInjector,
      Provider<ChatInputInteractor> dataProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public ChatInputPresenter get() {
    // Every presenter built here requests its own interactor from dataProvider.
    return MembersInjectors.injectMembers(membersInjector, new ChatInputPresenter(dataProvider.get()));
  }

  public static Factory<ChatInputPresenter> create(
      MembersInjector<ChatInputPresenter> membersInjector,
      Provider<ChatInputInteractor> dataProvider) {
    return new SupportModelMembersInjector(membersInjector, dataProvider);
  }
}
