package com.solvarel.home.map;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.common.android.fragment.ScopeFinisher;
import com.solvarel.common.response.GsonParserProvider;
import com.solvarel.home.map.data.MapRepository;
import com.solvarel.home.map.rendering.LayersManager;
import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.providers.LocationProvider;

import javax.inject.Provider;

/**
 * Injects ten VeonMapFragment fields by direct assignment. Each field must stay visible to this
 * package.
 */
public final class MapFeatureMembersInjector implements dagger.MembersInjector {
    /**
     * Several field names do not match their types. This one supplies the NavigatorHolder.
     */
    private final Provider<NavigatorHolder> dataManagerProvider;
    private final Provider<VeonMapPresenter> presenterProvider;
    /**
     * This one supplies the ScopeFinisher.
     */
    private final Provider<ScopeFinisher> resourceProvider;
    private final Provider<LocationProvider> locationProvider;
    private final Provider<MapRepository> mapRepositoryProvider;
    /**
     * This one supplies the LaunchingMarketsProvider, not a presenter.
     */
    private final Provider<LaunchingMarketsProvider> mapPresenterProvider;
    /**
     * This one supplies the GsonParserProvider, which goes into parserProvider.
     */
    private final Provider<GsonParserProvider> preferencesProvider;
    private final Provider<LayersManager> layersManagerProvider;
    /**
     * This one supplies the NetworkConnectionProvider, not a navigator.
     */
    private final Provider<NetworkConnectionProvider> navigatorProvider;
    private final Provider<AnalyticsService> analyticsProvider;

    @Override
    public void injectMembers(Object instance) {
        // Any object that is not a VeonMapFragment throws ClassCastException here.
        injectFields((VeonMapFragment) instance);
    }

    public MapFeatureMembersInjector(Provider<NavigatorHolder> dataManagerProvider, Provider<VeonMapPresenter> presenterProvider,
                                     Provider<ScopeFinisher> resourceProvider, Provider<LocationProvider> locationProvider,
                                     Provider<MapRepository> mapRepositoryProvider,
                                     Provider<LaunchingMarketsProvider> mapPresenterProvider,
                                     Provider<GsonParserProvider> preferencesProvider, Provider<LayersManager> layersManagerProvider,
                                     Provider<NetworkConnectionProvider> navigatorProvider, Provider<AnalyticsService> analyticsProvider) {
        // These assertions run only when enabled. A null provider otherwise surfaces as a
        // NullPointerException during injectFields.
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
        assert locationProvider != null;
        this.locationProvider = locationProvider;
        assert mapRepositoryProvider != null;
        this.mapRepositoryProvider = mapRepositoryProvider;
        assert mapPresenterProvider != null;
        this.mapPresenterProvider = mapPresenterProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert layersManagerProvider != null;
        this.layersManagerProvider = layersManagerProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static dagger.MembersInjector<VeonMapFragment> create(Provider<NavigatorHolder> dataManagerProvider,
                                                                 Provider<VeonMapPresenter> presenterProvider,
                                                                 Provider<ScopeFinisher> resourceProvider,
                                                                 Provider<LocationProvider> locationProvider,
                                                                 Provider<MapRepository> mapRepositoryProvider,
                                                                 Provider<LaunchingMarketsProvider> mapPresenterProvider,
                                                                 Provider<GsonParserProvider> preferencesProvider,
                                                                 Provider<LayersManager> layersManagerProvider,
                                                                 Provider<NetworkConnectionProvider> navigatorProvider,
                                                                 Provider<AnalyticsService> analyticsProvider) {
        return new MapFeatureMembersInjector(dataManagerProvider, presenterProvider, resourceProvider,
                locationProvider, mapRepositoryProvider, mapPresenterProvider, preferencesProvider, layersManagerProvider,
                navigatorProvider, analyticsProvider);
    }

    public void injectFields(VeonMapFragment instance) {
        // This check runs before any provider is called, so a null target leaves no provider work
        // half done.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in this order. If a provider throws, the earlier fields stay set and
        // the later ones stay unset.
        instance.navigatorHolder = dataManagerProvider.get();
        instance.presenter = presenterProvider.get();
        instance.scopeFinisher = resourceProvider.get();
        instance.locationProvider = locationProvider.get();
        instance.mapRepository = mapRepositoryProvider.get();
        instance.launchingMarketsProvider = mapPresenterProvider.get();
        instance.parserProvider = preferencesProvider.get();
        instance.layersManager = layersManagerProvider.get();
        instance.networkConnectionProvider = navigatorProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}
