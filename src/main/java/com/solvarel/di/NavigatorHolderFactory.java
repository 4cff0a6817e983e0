/*
 * Supplies a NavigatorHolder from NavigationModule.provideNavigatorHolder, which constructs a new
 * NavigatorHolderImpl on every call, so each get() here returns a distinct holder.
 */
package com.solvarel.di;

import com.solvarel.navigation.NavigatorHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorHolderFactory implements Factory {
    /**
     * The factory is stateless, so create() always returns this one instance.
     */
    private static final NavigatorHolderFactory INSTANCE = new NavigatorHolderFactory();

    @Override
    public Object get() {
        return provideNavigatorHolder();
    }

    public NavigatorHolder provideNavigatorHolder() {
        return Preconditions.checkNotNull(NavigationModule.provideNavigatorHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NavigatorHolder> create() {
        return INSTANCE;
    }
}
