/*
 * Builds an InstallUseCase from a RemoteUpgradeUseCase and Prefs only, leaving out the migration,
 * endpoint and consents steps that ConfigFactory adds for upgrades. Each get() constructs a new
 * InstallUseCase and resolves both providers once.
 */
package com.solvarel.launch.usecases;

import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigHolderFactory implements Factory<InstallUseCase> {
    private final Provider<RemoteUpgradeUseCase> remoteUpgradeUseCaseProvider;
    private final Provider<Prefs> prefsProvider;

    public ConfigHolderFactory(Provider<RemoteUpgradeUseCase> remoteUpgradeUseCaseProvider, Provider<Prefs> prefsProvider) {
        assert remoteUpgradeUseCaseProvider != null;
        this.remoteUpgradeUseCaseProvider = remoteUpgradeUseCaseProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public InstallUseCase createInstallUseCase() {
        // Providers resolve in argument order, so a failure in the remote upgrade provider stops
        // prefs from being resolved.
        return new InstallUseCase(this.remoteUpgradeUseCaseProvider.get(), this.prefsProvider.get());
    }

    public static Factory<InstallUseCase> create(Provider<RemoteUpgradeUseCase> remoteUpgradeUseCaseProvider, Provider<Prefs> prefsProvider) {
        return new ConfigHolderFactory(remoteUpgradeUseCaseProvider, prefsProvider);
    }

    @Override
    public InstallUseCase get() {
        return createInstallUseCase();
    }
}
