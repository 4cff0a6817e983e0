/*
 * Builds a new LaunchingMarketsProvider on each call from a ParserProvider and an
 * IdentityRepository, each read from its provider. get delegates to createPresenter, and create
 * wraps the constructor.
 */
package com.solvarel.home.map;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.identity.IdentityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapPresenterFactory implements Factory {
    private final Provider<ParserProvider> parserProviderProvider;
    private final Provider<IdentityRepository> identityProvider;

    /**
     * Returns Object because the class implements the raw Factory type; create exposes it as
     * Factory<LaunchingMarketsProvider>.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public MapPresenterFactory(Provider<ParserProvider> parserProviderProvider, Provider<IdentityRepository> identityProvider) {
        assert parserProviderProvider != null;
        this.parserProviderProvider = parserProviderProvider;
        assert identityProvider != null;
        this.identityProvider = identityProvider;
    }

    /**
     * Returns a LaunchingMarketsProvider. Nothing is cached here, so each call asks both providers
     * again and constructs a new object.
     */
    public LaunchingMarketsProvider createPresenter() {
        return new LaunchingMarketsProvider(parserProviderProvider.get(), identityProvider.get());
    }

    public static Factory<LaunchingMarketsProvider> create(Provider<ParserProvider> parserProviderProvider,
                                                           Provider<IdentityRepository> identityProvider) {
        return new MapPresenterFactory(parserProviderProvider, identityProvider);
    }
}
