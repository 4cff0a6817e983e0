/*
 * Supplies invite message builders to the injection graph. Each get() calls the module's provider
 * method again, so this class caches nothing. A null result fails at once with a
 * NullPointerException instead of reaching the repository.
 */
package com.solvarel.mgm;

import com.solvarel.mgm.invite.InviteMessageBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a new invite message builder on every get().
 */
public final class MgmModule_ProvideInviteMessageBuilderFactory implements Factory<InviteMessageBuilder> {
    private final MgmModule module;

    public MgmModule_ProvideInviteMessageBuilderFactory(MgmModule module) {
        // Java assert statements run only with assertions enabled, so a null module otherwise goes
        // unnoticed until the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public InviteMessageBuilder get() {
        return Preconditions.checkNotNull(this.module.provideInviteMessageBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InviteMessageBuilder> create(MgmModule module) {
        return new MgmModule_ProvideInviteMessageBuilderFactory(module);
    }
}
