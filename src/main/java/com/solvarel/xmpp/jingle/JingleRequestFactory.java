/*
 * Dagger factory with a single dependency, the JingleIQRequestUseCase provider, which it turns
 * into JingleRequestHandler instances.
 */
package com.solvarel.xmpp.jingle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new JingleRequestHandler on every get(), backed by whatever JingleIQRequestUseCase the
 * provider returns.
 */
public final class JingleRequestFactory implements Factory {
    private final Provider<JingleIQRequestUseCase> jingleIQRequestUseCaseProvider;
    @Override
    public Object get() {
        return newInstance();
    }
    public JingleRequestFactory(Provider<JingleIQRequestUseCase> jingleIQRequestUseCaseProvider) {
        // This check is enforced only with assertions enabled; otherwise a null provider is
        // accepted and fails at the first newInstance call.
        assert jingleIQRequestUseCaseProvider != null;
        this.jingleIQRequestUseCaseProvider = jingleIQRequestUseCaseProvider;
    }
    public JingleRequestHandler newInstance() {
        // The use case is fetched when each handler is built, not when this factory is created.
        return new JingleRequestHandler(jingleIQRequestUseCaseProvider.get());
    }
    public static Factory<JingleRequestHandler> create(Provider<JingleIQRequestUseCase> jingleIQRequestUseCaseProvider) {
        return new JingleRequestFactory(jingleIQRequestUseCaseProvider);
    }
}
