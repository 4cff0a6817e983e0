package com.solvarel.sharing.synccontacts;

import com.solvarel.home.chat.bl.usecases.SyncContactsUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new SyncContactsInteractor per get(). The field named contactsRepository holds the
 * SyncContactsUseCase provider.
 */
public final class SyncContactsUsecaseFactory implements dagger.internal.Factory<SyncContactsInteractor> {
  private final Provider<CheckContactsSyncedUsecase> checkContactsSynced;

  private final Provider<CheckPermissionsUsecase> checkPermissions;

  private final Provider<SyncContactsUseCase> contactsRepository;

  private final Provider<Scheduler> scheduler;

  public SyncContactsUsecaseFactory(
      Provider<CheckContactsSyncedUsecase> checkContactsSynced,
      Provider<CheckPermissionsUsecase> checkPermissions,
      Provider<SyncContactsUseCase> contactsRepository,
      Provider<Scheduler> scheduler) {  
    // Asserts run only with assertions enabled; without them a null provider is kept and fails at
    // get().
    assert checkContactsSynced != null;
    this.checkContactsSynced = checkContactsSynced;
    assert checkPermissions != null;
    this.checkPermissions = checkPermissions;
    assert contactsRepository != null;
    this.contactsRepository = contactsRepository;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public SyncContactsInteractor get() {  
    // Order must match the SyncContactsInteractor constructor: synced check, permission check,
    // sync use case, then scheduler.
    return new SyncContactsInteractor(
        checkContactsSynced.get(), checkPermissions.get(), contactsRepository.get(), scheduler.get());
  }

  public static dagger.internal.Factory<SyncContactsInteractor> create(
      Provider<CheckContactsSyncedUsecase> checkContactsSynced,
      Provider<CheckPermissionsUsecase> checkPermissions,
      Provider<SyncContactsUseCase> contactsRepository,
      Provider<Scheduler> scheduler) {  
    return new SyncContactsUsecaseFactory(checkContactsSynced, checkPermissions, contactsRepository, scheduler);
  }
}
