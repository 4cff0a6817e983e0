package com.solvarel.utils.factory;

import dagger.internal.Factory;

/**
 * One shared factory, but each call builds a new SharedInstance and nothing is cached.
 */
public final class SharedInstanceFactory implements Factory<SharedInstance> {
    private static final SharedInstanceFactory instance = new SharedInstanceFactory();

    @Override
    public SharedInstance get() {
        return createInstance();
    }

    public SharedInstance createInstance() {
        return new SharedInstance();
    }

    public static Factory<SharedInstance> getInstance() {
        return instance;
    }
}
