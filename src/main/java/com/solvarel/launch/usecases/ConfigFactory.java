/*
 * Holds five providers and combines their values into UpgradeUseCase only when asked. create and
 * the constructor just capture the providers, and all construction happens in
 * createUpgradeUseCase.
 */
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
    /**
     * get() on this provider yields a RefreshEndpointsUseCase, the type that SessionFactory
     * builds.
     */
    private final Provider<RefreshEndpointsUseCase> refreshEndpointsActionsProvider;
    private final Provider<UpgradeConsentsUseCase> upgradeConsentsUseCaseProvider;
    private final Provider<Prefs> prefsProvider;

    /**
     * The asserts guard each provider only when assertions are enabled. With them off, a null
     * provider surfaces as a NullPointerException on the first get().
     */
    public ConfigFactory(Provider<RemoteUpgradeUseCase> remoteUpgradeUseCaseProvider, Provider<MigrateIdmUseCase> migrateIdmUseCaseProvider, Provider<RefreshEndpointsUseCase> refreshEndpointsActionsProvider, Provider<UpgradeConsentsUseCase> upgradeConsentsUseCaseProvider, Provider<Prefs> prefsProvider) {
        assert remoteUpgradeUseCaseProvider != null;
        this.remoteUpgradeUseCaseProvider = remoteUpgradeUseCaseProvider;
        assert migrateIdmUseCaseProvider != null;
        this.migrateIdmUseCaseProvider = migrateIdmUseCaseProvider;
        assert refreshEndpointsActionsProvider != null;
        this.refreshEndpointsActionsProvider = refreshEndpointsActionsProvider;
        assert upgradeConsentsUseCaseProvider != null;
        this.upgradeConsentsUseCaseProvider = upgradeConsentsUseCaseProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    /**
     * Providers are resolved left to right, remote upgrade first and prefs last. If one throws,
     * the ones before it have already been resolved, the ones after it are not, and no
     * UpgradeUseCase is built.
     */
    public UpgradeUseCase createUpgradeUseCase() {
        // One get() resolves five providers. Where MigrateIdmUseCase, RefreshEndpointsUseCase or
        // UpgradeConsentsUseCase are unscoped, their factories build new instances and call their
        // own providers too, so a single call can fan out widely.
        return new UpgradeUseCase(this.remoteUpgradeUseCaseProvider.get(), this.migrateIdmUseCaseProvider.get(), this.refreshEndpointsActionsProvider.get(), this.upgradeConsentsUseCaseProvider.get(), this.prefsProvider.get());
    }

    public static Factory<UpgradeUseCase> create(Provider<RemoteUpgradeUseCase> remoteUpgradeUseCaseProvider, Provider<MigrateIdmUseCase> migrateIdmUseCaseProvider, Provider<RefreshEndpointsUseCase> refreshEndpointsActionsProvider, Provider<UpgradeConsentsUseCase> upgradeConsentsUseCaseProvider, Provider<Prefs> prefsProvider) {
        return new ConfigFactory(remoteUpgradeUseCaseProvider, migrateIdmUseCaseProvider, refreshEndpointsActionsProvider, upgradeConsentsUseCaseProvider, prefsProvider);
    }

    @Override
    public UpgradeUseCase get() {
        // get() adds nothing to createUpgradeUseCase, so every call yields a newly constructed
        // UpgradeUseCase rather than a cached one.
        return createUpgradeUseCase();
    }
}
