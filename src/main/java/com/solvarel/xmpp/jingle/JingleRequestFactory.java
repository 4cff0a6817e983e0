package com.solvarel.xmpp.jingle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new JingleRequestHandler on every get(), backed by whatever JingleIQRequestUseCase the
 * provider returns.
 */
public final class JingleRequestFactory implements Factory {
    private final Provider<JingleIQRequestUseCase> jingleSessionProvider;
    @Override
    public Object get() {
        return newInstance();
    }
    public JingleRequestFactory(Provider<JingleIQRequestUseCase> jingleSessionProvider) {
        // This check runs only when assertions are enabled.
        assert jingleSessionProvider != null;
        this.jingleSessionProvider = jingleSessionProvider;
    }
    public JingleRequestHandler newInstance() {
        return new JingleRequestHandler(jingleSessionProvider.get());
    }
    public static Factory<JingleRequestHandler> create(Provider<JingleIQRequestUseCase> jingleSessionProvider) {
        return new JingleRequestFactory(jingleSessionProvider);
    }
}
