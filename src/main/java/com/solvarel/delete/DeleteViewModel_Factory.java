package com.solvarel.delete;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs DeletePresenter from a DeleteInteractor, then runs its members injector. Field
 * injection is complete before the instance is returned, and a new instance is made per get().
 */
public final class DeleteViewModel_Factory implements Factory<DeletePresenter> {
  private final MembersInjector<DeletePresenter> membersInjector;

  private final Provider<DeleteInteractor> deleteInteractorProvider;

  public DeleteViewModel_Factory(
      MembersInjector<DeletePresenter> membersInjector, Provider<DeleteInteractor> deleteInteractorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert deleteInteractorProvider != null;
    this.deleteInteractorProvider = deleteInteractorProvider;
  }

  @Override
  public DeletePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new DeletePresenter(deleteInteractorProvider.get()));
  }

  public static Factory<DeletePresenter> create(
      MembersInjector<DeletePresenter> membersInjector, Provider<DeleteInteractor> deleteInteractorProvider) {
    return new DeleteViewModel_Factory(membersInjector, deleteInteractorProvider);
  }
}
