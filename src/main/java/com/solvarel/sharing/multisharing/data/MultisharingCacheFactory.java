/*
 * Stateless Dagger factory behind one shared INSTANCE; each get() builds a new
 * SharingDataRepository with no arguments, so this class never shares one repository between
 * callers.
 */
package com.solvarel.sharing.multisharing.data;

import dagger.internal.Factory;

public final class MultisharingCacheFactory implements Factory<SharingDataRepository> {
    private static final MultisharingCacheFactory INSTANCE = new MultisharingCacheFactory();

    @Override
    public SharingDataRepository get() {
        return createInstance();
    }

    public SharingDataRepository createInstance() {
        return new SharingDataRepository();
    }

    public static Factory<SharingDataRepository> create() {
        return INSTANCE;
    }
}
