/*
 * Dagger factory with no dependencies whose get() returns a new CommonProvider on each call, while
 * create() always hands back the single INSTANCE.
 */
package com.solvarel.sharing.common;

import dagger.internal.Factory;

public final class CommonProviderFactory implements Factory<CommonProvider> {
    private static final CommonProviderFactory INSTANCE = new CommonProviderFactory();

    @Override
    public CommonProvider get() {
        return createInstance();
    }

    public CommonProvider createInstance() {
        return new CommonProvider();
    }

    public static Factory<CommonProvider> create() {
        return INSTANCE;
    }
}
