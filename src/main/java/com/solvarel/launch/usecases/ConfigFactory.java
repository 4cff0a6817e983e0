package com.solvarel.launch.usecases;

import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces UpgradeUseCase. It wires remote upgrade, IDM migration, RefreshEndpointsUseCase, consents upgrade and
 * prefs in constructor order.
 */
public final class ConfigFactory implements Factory<UpgradeUseCase> {
    private final Provider<RemoteUpgradeUseCase> remoteUpgradeUseCaseProvider;
    private final Provider<MigrateIdmUseCase> migrateIdmUseCaseProvider;
    private final Provider<RefreshEndpointsUseCase> sessionProvider;
    private final Provider<UpgradeConsentsUseCase> upgradeConsentsUseCaseProvider;
    private final Provider<Prefs> prefsProvider;

    public ConfigFactory(Provider<RemoteUpgradeUseCase> provider, Provider<MigrateIdmUseCase> provider2, Provider<RefreshEndpointsUseCase> provider3, Provider<UpgradeConsentsUseCase> provider4, Provider<Prefs> provider5) {
        assert provider != null;
        this.remoteUpgradeUseCaseProvider = provider;
        assert provider2 != null;
        this.migrateIdmUseCaseProvider = provider2;
        assert provider3 != null;
        this.sessionProvider = provider3;
        assert provider4 != null;
        this.upgradeConsentsUseCaseProvider = provider4;
        assert provider5 != null;
        this.prefsProvider = provider5;
    }

    public UpgradeUseCase createUpgradeUseCase() {
        // One get() resolves five providers. Where MigrateIdmUseCase, RefreshEndpointsUseCase or
        // UpgradeConsentsUseCase are unscoped, their factories build new instances and call their
        // own providers too, so a single call can fan out widely.
        return new UpgradeUseCase(this.remoteUpgradeUseCaseProvider.get(), this.migrateIdmUseCaseProvider.get(), this.sessionProvider.get(), this.upgradeConsentsUseCaseProvider.get(), this.prefsProvider.get());
    }

    public static Factory<UpgradeUseCase> create(Provider<RemoteUpgradeUseCase> provider, Provider<MigrateIdmUseCase> provider2, Provider<RefreshEndpointsUseCase> provider3, Provider<UpgradeConsentsUseCase> provider4, Provider<Prefs> provider5) {
        return new ConfigFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public UpgradeUseCase get() {
        return createUpgradeUseCase();
    }
}
