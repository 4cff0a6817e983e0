package com.solvarel.delete;

import com.solvarel.identity.usecases.DeleteUserUseCase;
import com.solvarel.logout.LogoutUseCase;
import com.solvarel.xmpp.XmppDisconnectUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new DeletePresenter on every get(). Nothing is cached here, and each dependency is
 * fetched from its provider at that moment.
 */
public final class DeletePresenter_Factory implements Factory<DeleteInteractorImpl> {
  private final Provider<LogoutUseCase> logoutProvider;

  private final Provider<DeleteUserUseCase> identityUseCaseProvider;

  private final Provider<LocalDeleteUseCase> deleteUseCaseProvider;

  private final Provider<XmppDisconnectUseCase> xmppProvider;

  private final Provider<DeleteRouter> workerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public DeletePresenter_Factory(
      Provider<LogoutUseCase> logoutProvider,
      Provider<DeleteUserUseCase> identityUseCaseProvider,
      Provider<LocalDeleteUseCase> deleteUseCaseProvider,
      Provider<XmppDisconnectUseCase> xmppProvider,
      Provider<DeleteRouter> workerProvider,
      Provider<Scheduler> schedulerProvider) {
    // These null checks are asserts, so they run only when assertions are enabled. Otherwise a
    // null provider surfaces later, as a NullPointerException in get().
    assert logoutProvider != null;
    this.logoutProvider = logoutProvider;
    assert identityUseCaseProvider != null;
    this.identityUseCaseProvider = identityUseCaseProvider;
    assert deleteUseCaseProvider != null;
    this.deleteUseCaseProvider = deleteUseCaseProvider;
    assert xmppProvider != null;
    this.xmppProvider = xmppProvider;
    assert workerProvider != null;
    this.workerProvider = workerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DeleteInteractorImpl get() {
    // The argument order must match the DeletePresenter constructor exactly. Reordering the
    // parameters of that constructor requires the same change here.
    return new DeleteInteractorImpl(
        logoutProvider.get(),
        identityUseCaseProvider.get(),
        deleteUseCaseProvider.get(),
        xmppProvider.get(),
        workerProvider.get(),
        schedulerProvider.get());
  }

  public static Factory<DeleteInteractorImpl> create(
      Provider<LogoutUseCase> logoutProvider,
      Provider<DeleteUserUseCase> identityUseCaseProvider,
      Provider<LocalDeleteUseCase> deleteUseCaseProvider,
      Provider<XmppDisconnectUseCase> xmppProvider,
      Provider<DeleteRouter> workerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new DeletePresenter_Factory(
        logoutProvider,
        identityUseCaseProvider,
        deleteUseCaseProvider,
        xmppProvider,
        workerProvider,
        schedulerProvider);
  }
}
