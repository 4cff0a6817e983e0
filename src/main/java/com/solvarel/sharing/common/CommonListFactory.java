/*
 * Stateless Dagger factory: every get() builds a fresh SelectConversationRepositoryImpl with no
 * dependencies, and because there is no state, create() always returns the one shared INSTANCE.
 */
package com.solvarel.sharing.common;

import dagger.internal.Factory;

public final class CommonListFactory implements Factory<SelectConversationRepositoryImpl> {
    private static final CommonListFactory INSTANCE = new CommonListFactory();

    @Override
    public SelectConversationRepositoryImpl get() {
        return createInstance();
    }

    public SelectConversationRepositoryImpl createInstance() {
        return new SelectConversationRepositoryImpl();
    }

    public static Factory<SelectConversationRepositoryImpl> create() {
        return INSTANCE;
    }
}
