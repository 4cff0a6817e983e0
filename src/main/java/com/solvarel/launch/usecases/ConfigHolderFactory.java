package com.solvarel.launch.usecases;

import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces InstallUseCase. Every get() constructs a new one from the current provider values.
 */
public final class ConfigHolderFactory implements Factory<InstallUseCase> {
    private final Provider<RemoteUpgradeUseCase> remoteUpgradeUseCaseProvider;
    private final Provider<Prefs> prefsProvider;

    public ConfigHolderFactory(Provider<RemoteUpgradeUseCase> provider, Provider<Prefs> provider2) {
        assert provider != null;
        this.remoteUpgradeUseCaseProvider = provider;
        assert provider2 != null;
        this.prefsProvider = provider2;
    }

    public InstallUseCase createInstallUseCase() {
        // Arguments follow the InstallUseCase constructor order: the upgrade use case, then prefs.
        return new InstallUseCase(this.remoteUpgradeUseCaseProvider.get(), this.prefsProvider.get());
    }

    public static Factory<InstallUseCase> create(Provider<RemoteUpgradeUseCase> provider, Provider<Prefs> provider2) {
        return new ConfigHolderFactory(provider, provider2);
    }

    @Override
    public InstallUseCase get() {
        return createInstallUseCase();
    }
}
