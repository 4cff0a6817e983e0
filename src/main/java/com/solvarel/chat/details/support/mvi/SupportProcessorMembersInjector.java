package com.solvarel.chat.details.support.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a ChatMessagesPresenter from a ChatMessagesInteractor and then applies membersInjector.
 * Injected fields are unset while the constructor runs.
 */
public final class SupportProcessorMembersInjector implements Factory<ChatMessagesPresenter> {
  private final MembersInjector<ChatMessagesPresenter> membersInjector;

  private final Provider<ChatMessagesInteractor> processorProvider;

  public SupportProcessorMembersInjector(
      MembersInjector<ChatMessagesPresenter> membersInjector,
      Provider<ChatMessagesInteractor> processorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert processorProvider != null;
    this.processorProvider = processorProvider;
  }

  @Override
  public ChatMessagesPresenter get() {
    // Every presenter built here requests its own interactor from processorProvider.
    return MembersInjectors.injectMembers(membersInjector, new ChatMessagesPresenter(processorProvider.get()));
  }

  public static Factory<ChatMessagesPresenter> create(
      MembersInjector<ChatMessagesPresenter> membersInjector,
      Provider<ChatMessagesInteractor> processorProvider) {
    return new SupportProcessorMembersInjector(membersInjector, processorProvider);
  }
}
