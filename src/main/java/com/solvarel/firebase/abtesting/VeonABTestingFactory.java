/*
 * Shares one stateless factory whose every get asks ABTestingModule for a new
 * ContactActionsVisibility.
 */
package com.solvarel.firebase.abtesting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VeonABTestingFactory implements Factory {
    private static final VeonABTestingFactory INSTANCE = new VeonABTestingFactory();

    @Override
    public Object get() {
        return provideABTesting();
    }

    public ContactActionsVisibility provideABTesting() {
        // If the module ever returned null, checkNotNull would throw NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(ABTestingModule.provideABTesting(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ContactActionsVisibility> create() {
        return INSTANCE;
    }
}
