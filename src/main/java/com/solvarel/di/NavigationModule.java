package com.solvarel.di;

import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.navigation.NavigatorHolderImpl;

@kotlin.Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0007\u00a8\u0006\u0005", d2 = {"Lcom/solvarel/di/NavigationModule;", "", "()V", "provideNavigatorHolder", "Lcom/solvarel/mvi/NavigatorHolder;", "app_veonRussiaStoreRelease"})
public final class NavigationModule {
    public static final NavigationModule INSTANCE = new NavigationModule();

    private NavigationModule() {
    }

    public static final NavigatorHolder provideNavigatorHolder() {
        return new NavigatorHolderImpl();
    }
}
