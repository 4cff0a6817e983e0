package com.solvarel.home.map;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the VeonMapRouter from VeonMapModule.provideRouter. Despite its name,
 * dataManagerProvider supplies the NavigatorHolder.
 */
public final class MapSettingsFactory implements Factory {
    private final Provider<NavigatorHolder> dataManagerProvider;
    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return createSettings();
    }

    public MapSettingsFactory(Provider<NavigatorHolder> dataManagerProvider, Provider<Context> contextProvider) {
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public VeonMapRouter createSettings() {
        // A null router from the module throws NullPointerException here, so it is never injected.
        return Preconditions.checkNotNull(VeonMapModule.provideRouter(dataManagerProvider.get(),
                contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VeonMapRouter> create(Provider<NavigatorHolder> dataManagerProvider,
                                                Provider<Context> contextProvider) {
        return new MapSettingsFactory(dataManagerProvider, contextProvider);
    }
}
