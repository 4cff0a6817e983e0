package com.solvarel.logout;

import io.reactivex.Scheduler;

import com.solvarel.xmpp.XmppDisconnectUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LogoutInteractorImpl, resolving all six dependencies from their providers on each
 * get().
 */
public final class LogoutPresenterFactory implements Factory<LogoutInteractorImpl> {
    private final Provider<LocalLogoutUseCase> localLogoutUseCaseProvider;
    private final Provider<com.solvarel.identity.usecases.LogoutUseCase> logoutUseCaseProvider;
    private final Provider<LogoutRouter> navigatorProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<XmppDisconnectUseCase> xmppManagerProvider;
    private final Provider<LogoutUseCase> viewProvider;

    /**
     * Parameter order is view, identity logout, local logout, XMPP disconnect, router, scheduler.
     * create() and the LogoutInteractorImpl constructor use the same order, while the fields are
     * declared differently.
     */
    public LogoutPresenterFactory(Provider<LogoutUseCase> viewProvider, Provider<com.solvarel.identity.usecases.LogoutUseCase> logoutUseCaseProvider, Provider<LocalLogoutUseCase> localLogoutUseCaseProvider, Provider<XmppDisconnectUseCase> xmppManagerProvider, Provider<LogoutRouter> navigatorProvider, Provider<Scheduler> schedulerProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert logoutUseCaseProvider != null;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
        assert localLogoutUseCaseProvider != null;
        this.localLogoutUseCaseProvider = localLogoutUseCaseProvider;
        assert xmppManagerProvider != null;
        this.xmppManagerProvider = xmppManagerProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public LogoutInteractorImpl get() {
        // Each provider is called once per get(), so unscoped bindings give this interactor its
        // own view, use cases and scheduler.
        return new LogoutInteractorImpl(this.viewProvider.get(), this.logoutUseCaseProvider.get(), this.localLogoutUseCaseProvider.get(), this.xmppManagerProvider.get(), this.navigatorProvider.get(), this.schedulerProvider.get());
    }

    public static Factory<LogoutInteractorImpl> create(Provider<LogoutUseCase> viewProvider, Provider<com.solvarel.identity.usecases.LogoutUseCase> logoutUseCaseProvider, Provider<LocalLogoutUseCase> localLogoutUseCaseProvider, Provider<XmppDisconnectUseCase> xmppManagerProvider, Provider<LogoutRouter> navigatorProvider, Provider<Scheduler> schedulerProvider) {
        return new LogoutPresenterFactory(viewProvider, logoutUseCaseProvider, localLogoutUseCaseProvider, xmppManagerProvider, navigatorProvider, schedulerProvider);
    }
}
