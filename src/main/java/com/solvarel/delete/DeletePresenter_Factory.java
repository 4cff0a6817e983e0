/*
 * Factory that builds a new DeleteInteractorImpl on each get() call from six providers: logout,
 * user deletion, local deletion, XMPP disconnect, the router and a scheduler. The providers are
 * stored once at construction and queried only when an instance is requested, so dependencies are
 * resolved lazily and in argument order.
 */
package com.solvarel.delete;

import com.solvarel.identity.usecases.DeleteUserUseCase;
import com.solvarel.logout.LogoutUseCase;
import com.solvarel.xmpp.XmppDisconnectUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DeletePresenter_Factory implements Factory<DeleteInteractorImpl> {
  private final Provider<LogoutUseCase> logoutProvider;

  private final Provider<DeleteUserUseCase> deleteUserUseCaseProvider;

  private final Provider<LocalDeleteUseCase> localDeleteUseCaseProvider;

  private final Provider<XmppDisconnectUseCase> xmppDisconnectProvider;

  private final Provider<DeleteRouter> deleteRouterProvider;

  private final Provider<Scheduler> schedulerProvider;

  public DeletePresenter_Factory(
      Provider<LogoutUseCase> logoutProvider,
      Provider<DeleteUserUseCase> deleteUserUseCaseProvider,
      Provider<LocalDeleteUseCase> localDeleteUseCaseProvider,
      Provider<XmppDisconnectUseCase> xmppDisconnectProvider,
      Provider<DeleteRouter> deleteRouterProvider,
      Provider<Scheduler> schedulerProvider) {
    // These asserts run only when Java assertions are enabled, so the null checks may be skipped
    // at runtime.
    assert logoutProvider != null;
    this.logoutProvider = logoutProvider;
    assert deleteUserUseCaseProvider != null;
    this.deleteUserUseCaseProvider = deleteUserUseCaseProvider;
    assert localDeleteUseCaseProvider != null;
    this.localDeleteUseCaseProvider = localDeleteUseCaseProvider;
    assert xmppDisconnectProvider != null;
    this.xmppDisconnectProvider = xmppDisconnectProvider;
    assert deleteRouterProvider != null;
    this.deleteRouterProvider = deleteRouterProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DeleteInteractorImpl get() {
    // Arguments are passed by position and must follow the DeleteInteractorImpl constructor order;
    // each get() calls every provider once, so each provider's own scoping decides whether
    // instances are shared.
    return new DeleteInteractorImpl(
        logoutProvider.get(),
        deleteUserUseCaseProvider.get(),
        localDeleteUseCaseProvider.get(),
        xmppDisconnectProvider.get(),
        deleteRouterProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Static entry point that matches the constructor, taking the providers in the same order.
   */
  public static Factory<DeleteInteractorImpl> create(
      Provider<LogoutUseCase> logoutProvider,
      Provider<DeleteUserUseCase> deleteUserUseCaseProvider,
      Provider<LocalDeleteUseCase> localDeleteUseCaseProvider,
      Provider<XmppDisconnectUseCase> xmppDisconnectProvider,
      Provider<DeleteRouter> deleteRouterProvider,
      Provider<Scheduler> schedulerProvider) {
    return new DeletePresenter_Factory(
        logoutProvider,
        deleteUserUseCaseProvider,
        localDeleteUseCaseProvider,
        xmppDisconnectProvider,
        deleteRouterProvider,
        schedulerProvider);
  }
}
