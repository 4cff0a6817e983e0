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

/**
 * Builds a MapInteractor from seventeen providers. Every get() calls each provider once and
 * constructs a new interactor, with no caching here.
 */
public final class MapInteractorFactory implements Factory {
    private final Provider<CheckShareLocationStatusUseCase> mapUseCaseProvider;
    private final Provider<IdentityRepository> identityProvider;
    private final Provider<MapRepository> mapRepositoryProvider;
    /**
     * Several field names do not match their types. This one supplies the BackgroundService.
     */
    private final Provider<BackgroundService> serviceProvider;
    /**
     * This one supplies the LocationProvider.
     */
    private final Provider<LocationProvider> dataProvider;
    /**
     * This one supplies the LaunchingMarketsProvider, not a presenter.
     */
    private final Provider<LaunchingMarketsProvider> mapPresenterProvider;
    private final Provider<Prefs> preferencesProvider;
    /**
     * Despite its name, this supplies ShareLocationUseCase.
     */
    private final Provider<ShareLocationUseCase> fetchLocationUseCaseProvider;
    /**
     * Despite its name, this supplies UnShareLocationUseCase. Do not swap it with the field above.
     */
    private final Provider<UnShareLocationUseCase> shareLocationUseCaseProvider;
    /**
     * This one supplies FriendsAroundMeUseCase.
     */
    private final Provider<FriendsAroundMeUseCase> loadMapUseCaseProvider;
    /**
     * This one supplies LoadSeqByJidUseCase.
     */
    private final Provider<LoadSeqByJidUseCase> contactsProvider;
    /**
     * This one supplies GetOfficialAccountsListUseCase.
     */
    private final Provider<GetOfficialAccountsListUseCase> markLocationUseCaseProvider;
    /**
     * This one supplies LoadContactNameUseCase.
     */
    private final Provider<LoadContactNameUseCase> contactsRepositoryProvider;
    /**
     * This one supplies UpdateUserLocationUseCase.
     */
    private final Provider<UpdateUserLocationUseCase> locationTrackerProvider;
    private final Provider<Scheduler> schedulerProvider;
    /**
     * This one supplies the VeonMapRouter.
     */
    private final Provider<VeonMapRouter> mapSettingsProvider;
    /**
     * This one supplies the JidFactory.
     */
    private final Provider<JidFactory> xmppProvider;

    @Override
    public Object get() {
        return createInteractor();
    }

    public MapInteractorFactory(Provider<CheckShareLocationStatusUseCase> mapUseCaseProvider,
                                Provider<IdentityRepository> identityProvider,
                                Provider<MapRepository> mapRepositoryProvider, Provider<BackgroundService> serviceProvider,
                                Provider<LocationProvider> dataProvider, Provider<LaunchingMarketsProvider> mapPresenterProvider,
                                Provider<Prefs> preferencesProvider, Provider<ShareLocationUseCase> fetchLocationUseCaseProvider,
                                Provider<UnShareLocationUseCase> shareLocationUseCaseProvider,
                                Provider<FriendsAroundMeUseCase> loadMapUseCaseProvider,
                                Provider<LoadSeqByJidUseCase> contactsProvider,
                                Provider<GetOfficialAccountsListUseCase> markLocationUseCaseProvider,
                                Provider<LoadContactNameUseCase> contactsRepositoryProvider,
                                Provider<UpdateUserLocationUseCase> locationTrackerProvider, Provider<Scheduler> schedulerProvider,
                                Provider<VeonMapRouter> mapSettingsProvider, Provider<JidFactory> xmppProvider) {
        // These checks run only with assertions enabled. Otherwise a null provider fails when
        // createInteractor first calls it.
        assert mapUseCaseProvider != null;
        this.mapUseCaseProvider = mapUseCaseProvider;
        assert identityProvider != null;
        this.identityProvider = identityProvider;
        assert mapRepositoryProvider != null;
        this.mapRepositoryProvider = mapRepositoryProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert mapPresenterProvider != null;
        this.mapPresenterProvider = mapPresenterProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert fetchLocationUseCaseProvider != null;
        this.fetchLocationUseCaseProvider = fetchLocationUseCaseProvider;
        assert shareLocationUseCaseProvider != null;
        this.shareLocationUseCaseProvider = shareLocationUseCaseProvider;
        assert loadMapUseCaseProvider != null;
        this.loadMapUseCaseProvider = loadMapUseCaseProvider;
        assert contactsProvider != null;
        this.contactsProvider = contactsProvider;
        assert markLocationUseCaseProvider != null;
        this.markLocationUseCaseProvider = markLocationUseCaseProvider;
        assert contactsRepositoryProvider != null;
        this.contactsRepositoryProvider = contactsRepositoryProvider;
        assert locationTrackerProvider != null;
        this.locationTrackerProvider = locationTrackerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert mapSettingsProvider != null;
        this.mapSettingsProvider = mapSettingsProvider;
        assert xmppProvider != null;
        this.xmppProvider = xmppProvider;
    }

    public MapInteractor createInteractor() {
        // Arguments must follow the MapInteractor constructor order. Java evaluates them left to
        // right, so the providers are called in this order. All seventeen types differ, so a
        // misplaced argument fails to compile.
        return new MapInteractor(mapUseCaseProvider.get(), identityProvider.get(), mapRepositoryProvider.get(),
                serviceProvider.get(), dataProvider.get(), mapPresenterProvider.get(), preferencesProvider.get(),
                fetchLocationUseCaseProvider.get(), shareLocationUseCaseProvider.get(), loadMapUseCaseProvider.get(),
                contactsProvider.get(), markLocationUseCaseProvider.get(), contactsRepositoryProvider.get(),
                locationTrackerProvider.get(), schedulerProvider.get(), mapSettingsProvider.get(), xmppProvider.get());
    }

    public static Factory<MapInteractor> create(
                                          Provider<CheckShareLocationStatusUseCase> mapUseCaseProvider,
                                          Provider<IdentityRepository> identityProvider,
                                          Provider<MapRepository> mapRepositoryProvider,
                                          Provider<BackgroundService> serviceProvider, Provider<LocationProvider> dataProvider,
                                          Provider<LaunchingMarketsProvider> mapPresenterProvider,
                                          Provider<Prefs> preferencesProvider,
                                          Provider<ShareLocationUseCase> fetchLocationUseCaseProvider,
                                          Provider<UnShareLocationUseCase> shareLocationUseCaseProvider,
                                          Provider<FriendsAroundMeUseCase> loadMapUseCaseProvider,
                                          Provider<LoadSeqByJidUseCase> contactsProvider,
                                          Provider<GetOfficialAccountsListUseCase> markLocationUseCaseProvider,
                                          Provider<LoadContactNameUseCase> contactsRepositoryProvider,
                                          Provider<UpdateUserLocationUseCase> locationTrackerProvider,
                                          Provider<Scheduler> schedulerProvider, Provider<VeonMapRouter> mapSettingsProvider,
                                          Provider<JidFactory> xmppProvider) {
        // Arguments are passed by position in the constructor's order, and create must keep the
        // same sequence.
        return new MapInteractorFactory(mapUseCaseProvider, identityProvider, mapRepositoryProvider, serviceProvider,
                dataProvider, mapPresenterProvider, preferencesProvider, fetchLocationUseCaseProvider,
                shareLocationUseCaseProvider, loadMapUseCaseProvider, contactsProvider, markLocationUseCaseProvider,
                contactsRepositoryProvider, locationTrackerProvider, schedulerProvider, mapSettingsProvider, xmppProvider);
    }
}
