/*
 * Builds a LocalLogoutUseCaseImpl for injection from a Context, a Prefs store and a
 * ConsentsManager, reading each provider on every get(), so no instance is cached here.
 */
package com.solvarel.logout;

import android.content.Context;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.consents.ConsentsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalLogoutFactory implements Factory<LocalLogoutUseCaseImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<ConsentsManager> consentsProvider;
    private final Provider<Prefs> prefsProvider;

    public LocalLogoutFactory(Provider<Context> contextProvider, Provider<Prefs> prefsProvider, Provider<ConsentsManager> consentsProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert consentsProvider != null;
        this.consentsProvider = consentsProvider;
    }

    @Override
    public LocalLogoutUseCaseImpl get() {
        // Argument order is context, prefs, consents, which follows the constructor parameters
        // rather than the field declaration order. Prefs and ConsentsManager are different types,
        // so swapping them would not compile.
        return new LocalLogoutUseCaseImpl(this.contextProvider.get(), this.prefsProvider.get(), this.consentsProvider.get());
    }

    public static Factory<LocalLogoutUseCaseImpl> create(Provider<Context> contextProvider, Provider<Prefs> prefsProvider, Provider<ConsentsManager> consentsProvider) {
        return new LocalLogoutFactory(contextProvider, prefsProvider, consentsProvider);
    }
}
