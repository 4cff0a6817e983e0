package com.solvarel.xmpp.jingle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new JingleRequest on every get(), backed by whatever JingleIQRequestUseCase the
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
    public JingleRequest newInstance() {
        return new JingleRequest(jingleSessionProvider.get());
    }
    public static Factory<JingleRequest> create(Provider<JingleIQRequestUseCase> jingleSessionProvider) {
        return new JingleRequestFactory(jingleSessionProvider);
    }
}
