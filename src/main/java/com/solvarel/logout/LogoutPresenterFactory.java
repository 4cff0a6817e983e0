/*
 * Assembles a LogoutInteractorImpl from six dependencies: a network service logout use case, an
 * identity logout use case, a local logout use case, an XMPP disconnect use case, a router and an
 * RxJava Scheduler. The constructor stores the providers, and get() reads all six and passes them
 * straight to the interactor constructor. create() is a static shortcut for the constructor with
 * the same arguments.
 */
package com.solvarel.logout;

import io.reactivex.Scheduler;

import com.solvarel.xmpp.XmppDisconnectUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutPresenterFactory implements Factory<LogoutInteractorImpl> {
    private final Provider<LocalLogoutUseCase> localLogoutUseCaseProvider;
    private final Provider<com.solvarel.identity.usecases.LogoutUseCase> logoutUseCaseProvider;
    private final Provider<LogoutRouter> logoutRouterProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<XmppDisconnectUseCase> xmppDisconnectProvider;
    /**
     * Two different LogoutUseCase types are held. This one is the same-package type, while
     * logoutUseCaseProvider uses the fully qualified identity type, so mixing them up gives a type
     * error.
     */
    private final Provider<LogoutUseCase> networkServiceApiProvider;

    /**
     * Parameter order is network service logout, identity logout, local logout, XMPP disconnect,
     * router, scheduler. create() and the LogoutInteractorImpl constructor use the same order,
     * while the fields are declared differently.
     */
    public LogoutPresenterFactory(Provider<LogoutUseCase> networkServiceApiProvider, Provider<com.solvarel.identity.usecases.LogoutUseCase> logoutUseCaseProvider, Provider<LocalLogoutUseCase> localLogoutUseCaseProvider, Provider<XmppDisconnectUseCase> xmppDisconnectProvider, Provider<LogoutRouter> logoutRouterProvider, Provider<Scheduler> schedulerProvider) {
        // Each assert guards one provider only when assertions are enabled. With them disabled, a
        // null provider is stored and the failure shows up as a NullPointerException when get()
        // calls it.
        assert networkServiceApiProvider != null;
        this.networkServiceApiProvider = networkServiceApiProvider;
        assert logoutUseCaseProvider != null;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
        assert localLogoutUseCaseProvider != null;
        this.localLogoutUseCaseProvider = localLogoutUseCaseProvider;
        assert xmppDisconnectProvider != null;
        this.xmppDisconnectProvider = xmppDisconnectProvider;
        assert logoutRouterProvider != null;
        this.logoutRouterProvider = logoutRouterProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public LogoutInteractorImpl get() {
        // Each provider is called once per get(), so unscoped bindings give this interactor its
        // own use cases, router and scheduler.
        return new LogoutInteractorImpl(this.networkServiceApiProvider.get(), this.logoutUseCaseProvider.get(), this.localLogoutUseCaseProvider.get(), this.xmppDisconnectProvider.get(), this.logoutRouterProvider.get(), this.schedulerProvider.get());
    }

    public static Factory<LogoutInteractorImpl> create(Provider<LogoutUseCase> networkServiceApiProvider, Provider<com.solvarel.identity.usecases.LogoutUseCase> logoutUseCaseProvider, Provider<LocalLogoutUseCase> localLogoutUseCaseProvider, Provider<XmppDisconnectUseCase> xmppDisconnectProvider, Provider<LogoutRouter> logoutRouterProvider, Provider<Scheduler> schedulerProvider) {
        return new LogoutPresenterFactory(networkServiceApiProvider, logoutUseCaseProvider, localLogoutUseCaseProvider, xmppDisconnectProvider, logoutRouterProvider, schedulerProvider);
    }
}
