/*
 * Wires a SyncContactsInteractor from two check use cases, the contact sync use case and a
 * scheduler. The constructor only stores the four providers. Each get() resolves all of them
 * again, in the order the interactor constructor takes them. Whether interactors share these
 * collaborators depends on the providers' own scoping.
 */
package com.solvarel.sharing.synccontacts;

import com.solvarel.home.chat.bl.usecases.SyncContactsUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new SyncContactsInteractor per get().
 */
public final class SyncContactsUsecaseFactory implements dagger.internal.Factory<SyncContactsInteractor> {
  private final Provider<CheckContactsSyncedUsecase> checkContactsSynced;

  private final Provider<CheckPermissionsUsecase> checkPermissions;

  private final Provider<SyncContactsUseCase> syncContactsUsecase;

  private final Provider<Scheduler> scheduler;

  public SyncContactsUsecaseFactory(
      Provider<CheckContactsSyncedUsecase> checkContactsSynced,
      Provider<CheckPermissionsUsecase> checkPermissions,
      Provider<SyncContactsUseCase> syncContactsUsecase,
      Provider<Scheduler> scheduler) {  
    // The null checks here take effect only when assertions are enabled.
    assert checkContactsSynced != null;
    this.checkContactsSynced = checkContactsSynced;
    assert checkPermissions != null;
    this.checkPermissions = checkPermissions;
    assert syncContactsUsecase != null;
    this.syncContactsUsecase = syncContactsUsecase;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public SyncContactsInteractor get() {  
    // Each of the four providers is called once per interactor built.
    return new SyncContactsInteractor(
        checkContactsSynced.get(), checkPermissions.get(), syncContactsUsecase.get(), scheduler.get());
  }

  /**
   * Convenience creator typed as the Dagger Factory interface.
   */
  public static dagger.internal.Factory<SyncContactsInteractor> create(
      Provider<CheckContactsSyncedUsecase> checkContactsSynced,
      Provider<CheckPermissionsUsecase> checkPermissions,
      Provider<SyncContactsUseCase> syncContactsUsecase,
      Provider<Scheduler> scheduler) {  
    return new SyncContactsUsecaseFactory(checkContactsSynced, checkPermissions, syncContactsUsecase, scheduler);
  }
}
