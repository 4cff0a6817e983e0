/*
 * Fills ten dependency fields of a VeonMapFragment, one for each stored provider. The providers
 * are captured once, through create or the constructor, and read again on every injectFields call,
 * so one injector can serve many fragment instances. injectMembers is the untyped entry point that
 * casts and delegates. The fields are assigned directly from this class, so they have to stay
 * visible within this package.
 */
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

public final class MapFeatureMembersInjector implements dagger.MembersInjector {
    /**
     * There is one provider per injected field, and each feeds the fragment field of matching
     * name. locationProvider is itself the Provider<LocationProvider> behind the fragment's
     * locationProvider field.
     */
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    /**
     * Typed Provider<VeonMapPresenter>. Dagger's Factory extends Provider, so a
     * Factory<VeonMapPresenter> like the one MapLayerControllerFactory.create returns fits here.
     */
    private final Provider<VeonMapPresenter> presenterProvider;
    private final Provider<ScopeFinisher> scopeFinisherProvider;
    private final Provider<LocationProvider> locationProvider;
    private final Provider<MapRepository> mapRepositoryProvider;
    private final Provider<LaunchingMarketsProvider> launchingMarketsProviderProvider;
    private final Provider<GsonParserProvider> parserProviderProvider;
    private final Provider<LayersManager> layersManagerProvider;
    private final Provider<NetworkConnectionProvider> networkConnectionProviderProvider;
    private final Provider<AnalyticsService> analyticsProvider;

    /**
     * An argument that is not a VeonMapFragment fails with ClassCastException before any field is
     * written.
     */
    @Override
    public void injectMembers(Object instance) {
        injectFields((VeonMapFragment) instance);
    }

    /**
     * All ten provider types differ, so arguments passed in the wrong order fail to compile rather
     * than storing a provider in the wrong field.
     */
    public MapFeatureMembersInjector(Provider<NavigatorHolder> navigatorHolderProvider, Provider<VeonMapPresenter> presenterProvider,
                                     Provider<ScopeFinisher> scopeFinisherProvider, Provider<LocationProvider> locationProvider,
                                     Provider<MapRepository> mapRepositoryProvider,
                                     Provider<LaunchingMarketsProvider> launchingMarketsProviderProvider,
                                     Provider<GsonParserProvider> parserProviderProvider, Provider<LayersManager> layersManagerProvider,
                                     Provider<NetworkConnectionProvider> networkConnectionProviderProvider, Provider<AnalyticsService> analyticsProvider) {
        // The asserts are checked only when assertions are enabled. Otherwise a null provider is
        // kept and throws on the next injectFields.
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert scopeFinisherProvider != null;
        this.scopeFinisherProvider = scopeFinisherProvider;
        assert locationProvider != null;
        this.locationProvider = locationProvider;
        assert mapRepositoryProvider != null;
        this.mapRepositoryProvider = mapRepositoryProvider;
        assert launchingMarketsProviderProvider != null;
        this.launchingMarketsProviderProvider = launchingMarketsProviderProvider;
        assert parserProviderProvider != null;
        this.parserProviderProvider = parserProviderProvider;
        assert layersManagerProvider != null;
        this.layersManagerProvider = layersManagerProvider;
        assert networkConnectionProviderProvider != null;
        this.networkConnectionProviderProvider = networkConnectionProviderProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static dagger.MembersInjector<VeonMapFragment> create(Provider<NavigatorHolder> navigatorHolderProvider,
                                                                 Provider<VeonMapPresenter> presenterProvider,
                                                                 Provider<ScopeFinisher> scopeFinisherProvider,
                                                                 Provider<LocationProvider> locationProvider,
                                                                 Provider<MapRepository> mapRepositoryProvider,
                                                                 Provider<LaunchingMarketsProvider> launchingMarketsProviderProvider,
                                                                 Provider<GsonParserProvider> parserProviderProvider,
                                                                 Provider<LayersManager> layersManagerProvider,
                                                                 Provider<NetworkConnectionProvider> networkConnectionProviderProvider,
                                                                 Provider<AnalyticsService> analyticsProvider) {
        return new MapFeatureMembersInjector(navigatorHolderProvider, presenterProvider, scopeFinisherProvider,
                locationProvider, mapRepositoryProvider, launchingMarketsProviderProvider, parserProviderProvider, layersManagerProvider,
                networkConnectionProviderProvider, analyticsProvider);
    }

    public void injectFields(VeonMapFragment instance) {
        // A null fragment is rejected up front, so no provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in declaration order, each from a fresh get(). If one provider throws,
        // the fields before it stay set and the rest stay unset. Whether two fragments share an
        // instance depends on each provider's scope.
        instance.navigatorHolder = navigatorHolderProvider.get();
        instance.presenter = presenterProvider.get();
        instance.scopeFinisher = scopeFinisherProvider.get();
        instance.locationProvider = locationProvider.get();
        instance.mapRepository = mapRepositoryProvider.get();
        instance.launchingMarketsProvider = launchingMarketsProviderProvider.get();
        instance.parserProvider = parserProviderProvider.get();
        instance.layersManager = layersManagerProvider.get();
        instance.networkConnectionProvider = networkConnectionProviderProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}
