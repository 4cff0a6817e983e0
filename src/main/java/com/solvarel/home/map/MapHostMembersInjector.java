package com.solvarel.home.map;

import com.solvarel.common.android.context.NetworkConnectionProvider;

import javax.inject.Provider;

/**
 * Sets networkConnectionProvider on VeonMapNotConnectedFragment. Despite its name,
 * navigatorProvider supplies a NetworkConnectionProvider.
 */
public final class MapHostMembersInjector implements dagger.MembersInjector {
    private final Provider<NetworkConnectionProvider> navigatorProvider;

    @Override
    public void injectMembers(Object instance) {
        // Any object that is not a VeonMapNotConnectedFragment throws ClassCastException here.
        injectFields((VeonMapNotConnectedFragment) instance);
    }

    public MapHostMembersInjector(Provider<NetworkConnectionProvider> navigatorProvider) {
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static dagger.MembersInjector<VeonMapNotConnectedFragment> create(Provider<NetworkConnectionProvider> navigatorProvider) {
        return new MapHostMembersInjector(navigatorProvider);
    }

    public void injectFields(VeonMapNotConnectedFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.networkConnectionProvider = navigatorProvider.get();
    }
}
