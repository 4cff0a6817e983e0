/*
 * Holds one provider captured at construction. create is a static shortcut for the constructor,
 * and injectMembers casts to the fragment type before delegating to injectFields.
 */
package com.solvarel.home.map;

import com.solvarel.common.android.context.NetworkConnectionProvider;

import javax.inject.Provider;

/**
 * Sets networkConnectionProvider on VeonMapNotConnectedFragment.
 */
public final class MapHostMembersInjector implements dagger.MembersInjector {
    private final Provider<NetworkConnectionProvider> networkConnectionProviderProvider;

    @Override
    public void injectMembers(Object instance) {
        injectFields((VeonMapNotConnectedFragment) instance);
    }

    public MapHostMembersInjector(Provider<NetworkConnectionProvider> networkConnectionProviderProvider) {
        // The assert checks for null only when assertions are enabled.
        assert networkConnectionProviderProvider != null;
        this.networkConnectionProviderProvider = networkConnectionProviderProvider;
    }

    public static dagger.MembersInjector<VeonMapNotConnectedFragment> create(Provider<NetworkConnectionProvider> networkConnectionProviderProvider) {
        return new MapHostMembersInjector(networkConnectionProviderProvider);
    }

    public void injectFields(VeonMapNotConnectedFragment instance) {
        // A null fragment throws at once. Otherwise the provider is read on every call, so sharing
        // an instance depends on its scope.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.networkConnectionProvider = networkConnectionProviderProvider.get();
    }
}
