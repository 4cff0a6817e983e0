/*
 * Reads a NavigatorHolder and a Context from their providers on each call and hands them to the
 * module method. get delegates to createSettings, and create wraps the constructor.
 */
package com.solvarel.home.map;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the VeonMapRouter from VeonMapModule.provideRouter.
 */
public final class MapSettingsFactory implements Factory {
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<Context> contextProvider;

    /**
     * Raw Factory type, so get returns Object; create exposes the same instance as
     * Factory<VeonMapRouter>.
     */
    @Override
    public Object get() {
        return createSettings();
    }

    public MapSettingsFactory(Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public VeonMapRouter createSettings() {
        // The navigator holder goes first and the context second. A null router from the module
        // throws NullPointerException with the message below.
        return Preconditions.checkNotNull(VeonMapModule.provideRouter(navigatorHolderProvider.get(),
                contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VeonMapRouter> create(Provider<NavigatorHolder> navigatorHolderProvider,
                                                Provider<Context> contextProvider) {
        return new MapSettingsFactory(navigatorHolderProvider, contextProvider);
    }
}
