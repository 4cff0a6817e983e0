/*
 * Assembles a MapInteractor from seventeen dependencies: location-sharing use cases, identity, map
 * and preference stores, a background service, location and launching-markets providers, contact
 * and official-account lookups, a scheduler, a router and a JID factory. Every dependency arrives
 * as a Provider captured at construction. createInteractor reads all of them and calls the
 * MapInteractor constructor. get is the untyped Factory entry that delegates to createInteractor.
 * create is a static wrapper around the constructor that returns the factory typed as
 * Factory<MapInteractor>.
 */
package com.solvarel.home.map;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.common.service.BackgroundService;
import com.solvarel.contacts.LoadContactNameUseCase;
import com.solvarel.contacts.jidseq.LoadSeqByJidUseCase;
import com.solvarel.home.map.data.MapRepository;
import com.solvarel.home.map.usecases.CheckShareLocationStatusUseCase;
import com.solvarel.home.map.usecases.FriendsAroundMeUseCase;
import com.solvarel.home.map.usecases.GetOfficialAccountsListUseCase;
import com.solvarel.home.map.usecases.ShareLocationUseCase;
import com.solvarel.home.map.usecases.UnShareLocationUseCase;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.location.UpdateUserLocationUseCase;
import com.solvarel.providers.LocationProvider;
import com.solvarel.xmpp.model.JidFactory;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MapInteractorFactory implements Factory {
    /**
     * Supplies the CheckShareLocationStatusUseCase, which fills the first MapInteractor
     * constructor parameter.
     */
    private final Provider<CheckShareLocationStatusUseCase> mapUseCaseProvider;
    private final Provider<IdentityRepository> identityProvider;
    /**
     * A Factory<MapRepository> like the one MapRepositoryFactory.create returns matches this type,
     * since Dagger's Factory extends Provider.
     */
    private final Provider<MapRepository> mapRepositoryProvider;
    private final Provider<BackgroundService> serviceProvider;
    private final Provider<LocationProvider> locationProviderProvider;
    /**
     * A Factory<LaunchingMarketsProvider> like the one MapPresenterFactory.create returns fits
     * this field.
     */
    private final Provider<LaunchingMarketsProvider> launchingMarketsProviderProvider;
    private final Provider<Prefs> prefsProvider;
    private final Provider<ShareLocationUseCase> shareLocationUseCaseProvider;
    private final Provider<UnShareLocationUseCase> unShareLocationUseCaseProvider;
    private final Provider<FriendsAroundMeUseCase> friendsAroundMeUseCaseProvider;
    private final Provider<LoadSeqByJidUseCase> loadSeqByJidUseCaseProvider;
    private final Provider<GetOfficialAccountsListUseCase> getOfficialAccountsListUseCaseProvider;
    private final Provider<LoadContactNameUseCase> loadContactNameUseCaseProvider;
    private final Provider<UpdateUserLocationUseCase> updateUserLocationUseCaseProvider;
    private final Provider<Scheduler> schedulerProvider;
    /**
     * Matches the Factory<VeonMapRouter> type that MapSettingsFactory.create returns.
     */
    private final Provider<VeonMapRouter> routerProvider;
    /**
     * Supplies the JidFactory, which is the last MapInteractor constructor argument.
     */
    private final Provider<JidFactory> jidFactoryProvider;

    /**
     * Returns Object because the class implements the raw Factory type; callers that need the
     * typed value use createInteractor.
     */
    @Override
    public Object get() {
        return createInteractor();
    }

    /**
     * Every provider parameter has a distinct type, so a misordered call fails to compile instead
     * of swapping two dependencies.
     */
    public MapInteractorFactory(Provider<CheckShareLocationStatusUseCase> mapUseCaseProvider,
                                Provider<IdentityRepository> identityProvider,
                                Provider<MapRepository> mapRepositoryProvider, Provider<BackgroundService> serviceProvider,
                                Provider<LocationProvider> locationProviderProvider, Provider<LaunchingMarketsProvider> launchingMarketsProviderProvider,
                                Provider<Prefs> prefsProvider, Provider<ShareLocationUseCase> shareLocationUseCaseProvider,
                                Provider<UnShareLocationUseCase> unShareLocationUseCaseProvider,
                                Provider<FriendsAroundMeUseCase> friendsAroundMeUseCaseProvider,
                                Provider<LoadSeqByJidUseCase> loadSeqByJidUseCaseProvider,
                                Provider<GetOfficialAccountsListUseCase> getOfficialAccountsListUseCaseProvider,
                                Provider<LoadContactNameUseCase> loadContactNameUseCaseProvider,
                                Provider<UpdateUserLocationUseCase> updateUserLocationUseCaseProvider, Provider<Scheduler> schedulerProvider,
                                Provider<VeonMapRouter> routerProvider, Provider<JidFactory> jidFactoryProvider) {
        // Each assert rejects a null provider only when assertions are enabled. With them off, a
        // null provider is stored, and the next createInteractor throws NullPointerException.
        assert mapUseCaseProvider != null;
        this.mapUseCaseProvider = mapUseCaseProvider;
        assert identityProvider != null;
        this.identityProvider = identityProvider;
        assert mapRepositoryProvider != null;
        this.mapRepositoryProvider = mapRepositoryProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert locationProviderProvider != null;
        this.locationProviderProvider = locationProviderProvider;
        assert launchingMarketsProviderProvider != null;
        this.launchingMarketsProviderProvider = launchingMarketsProviderProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert shareLocationUseCaseProvider != null;
        this.shareLocationUseCaseProvider = shareLocationUseCaseProvider;
        assert unShareLocationUseCaseProvider != null;
        this.unShareLocationUseCaseProvider = unShareLocationUseCaseProvider;
        assert friendsAroundMeUseCaseProvider != null;
        this.friendsAroundMeUseCaseProvider = friendsAroundMeUseCaseProvider;
        assert loadSeqByJidUseCaseProvider != null;
        this.loadSeqByJidUseCaseProvider = loadSeqByJidUseCaseProvider;
        assert getOfficialAccountsListUseCaseProvider != null;
        this.getOfficialAccountsListUseCaseProvider = getOfficialAccountsListUseCaseProvider;
        assert loadContactNameUseCaseProvider != null;
        this.loadContactNameUseCaseProvider = loadContactNameUseCaseProvider;
        assert updateUserLocationUseCaseProvider != null;
        this.updateUserLocationUseCaseProvider = updateUserLocationUseCaseProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert jidFactoryProvider != null;
        this.jidFactoryProvider = jidFactoryProvider;
    }

    /**
     * Calls get() on all seventeen providers in field order, left to right, and builds a fresh
     * MapInteractor each time. If one provider throws, the ones after it are never asked and no
     * interactor is built. Nothing is cached here, so whether a new interactor shares dependencies
     * with earlier ones depends on each provider's scope.
     */
    public MapInteractor createInteractor() {
        return new MapInteractor(mapUseCaseProvider.get(), identityProvider.get(), mapRepositoryProvider.get(),
                serviceProvider.get(), locationProviderProvider.get(), launchingMarketsProviderProvider.get(), prefsProvider.get(),
                shareLocationUseCaseProvider.get(), unShareLocationUseCaseProvider.get(), friendsAroundMeUseCaseProvider.get(),
                loadSeqByJidUseCaseProvider.get(), getOfficialAccountsListUseCaseProvider.get(), loadContactNameUseCaseProvider.get(),
                updateUserLocationUseCaseProvider.get(), schedulerProvider.get(), routerProvider.get(), jidFactoryProvider.get());
    }

    /**
     * Static entry point taking the providers in the constructor's order. It adds no checks beyond
     * the constructor's asserts.
     */
    public static Factory<MapInteractor> create(
                                          Provider<CheckShareLocationStatusUseCase> mapUseCaseProvider,
                                          Provider<IdentityRepository> identityProvider,
                                          Provider<MapRepository> mapRepositoryProvider,
                                          Provider<BackgroundService> serviceProvider, Provider<LocationProvider> locationProviderProvider,
                                          Provider<LaunchingMarketsProvider> launchingMarketsProviderProvider,
                                          Provider<Prefs> prefsProvider,
                                          Provider<ShareLocationUseCase> shareLocationUseCaseProvider,
                                          Provider<UnShareLocationUseCase> unShareLocationUseCaseProvider,
                                          Provider<FriendsAroundMeUseCase> friendsAroundMeUseCaseProvider,
                                          Provider<LoadSeqByJidUseCase> loadSeqByJidUseCaseProvider,
                                          Provider<GetOfficialAccountsListUseCase> getOfficialAccountsListUseCaseProvider,
                                          Provider<LoadContactNameUseCase> loadContactNameUseCaseProvider,
                                          Provider<UpdateUserLocationUseCase> updateUserLocationUseCaseProvider,
                                          Provider<Scheduler> schedulerProvider, Provider<VeonMapRouter> routerProvider,
                                          Provider<JidFactory> jidFactoryProvider) {
        return new MapInteractorFactory(mapUseCaseProvider, identityProvider, mapRepositoryProvider, serviceProvider,
                locationProviderProvider, launchingMarketsProviderProvider, prefsProvider, shareLocationUseCaseProvider,
                unShareLocationUseCaseProvider, friendsAroundMeUseCaseProvider, loadSeqByJidUseCaseProvider, getOfficialAccountsListUseCaseProvider,
                loadContactNameUseCaseProvider, updateUserLocationUseCaseProvider, schedulerProvider, routerProvider, jidFactoryProvider);
    }
}
