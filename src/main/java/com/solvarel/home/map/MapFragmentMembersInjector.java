/*
 * Sets the mapFragmentResolver field of a MapScreen from a MapFragmentResolver provider, asking
 * the provider anew on each injectFields call.
 */
package com.solvarel.home.map;

import javax.inject.Provider;

public final class MapFragmentMembersInjector implements dagger.MembersInjector {
    private final Provider<MapFragmentResolver> resolverProvider;

    /**
     * The cast means any argument that is not a MapScreen throws ClassCastException.
     */
    @Override
    public void injectMembers(Object instance) {
        injectFields((MapScreen) instance);
    }

    public MapFragmentMembersInjector(Provider<MapFragmentResolver> resolverProvider) {
        assert resolverProvider != null;
        this.resolverProvider = resolverProvider;
    }

    public static dagger.MembersInjector<MapScreen> create(Provider<MapFragmentResolver> resolverProvider) {
        return new MapFragmentMembersInjector(resolverProvider);
    }

    public void injectFields(MapScreen instance) {
        // A null screen fails here, before the provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mapFragmentResolver = resolverProvider.get();
    }
}
