package com.solvarel.delete;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs DeletePresenter2 from a DeleteContract, then runs its members injector. Field
 * injection is complete before the instance is returned, and a new instance is made per get().
 */
public final class DeleteViewModel_Factory implements Factory<DeletePresenter2> {
  private final MembersInjector<DeletePresenter2> membersInjector;

  private final Provider<DeleteContract> provider;

  public DeleteViewModel_Factory(
      MembersInjector<DeletePresenter2> membersInjector, Provider<DeleteContract> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public DeletePresenter2 get() {
    return MembersInjectors.injectMembers(
        membersInjector, new DeletePresenter2(provider.get()));
  }

  public static Factory<DeletePresenter2> create(
      MembersInjector<DeletePresenter2> membersInjector, Provider<DeleteContract> provider) {
    return new DeleteViewModel_Factory(membersInjector, provider);
  }
}
