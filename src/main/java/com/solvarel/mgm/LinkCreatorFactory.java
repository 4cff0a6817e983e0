/*
 * Supplies the invitation link source for injection. get() delegates to
 * MgmModule.provideLinkCreator, which builds a fresh DynamicLinkInvitations on each call, and a
 * null result throws instead of being injected.
 */
package com.solvarel.mgm;

import com.solvarel.mgm.invite.InvitationLinkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinkCreatorFactory implements Factory<InvitationLinkSource> {
    private final MgmModule module;

    public static Factory<InvitationLinkSource> create(MgmModule module) {
        return new LinkCreatorFactory(module);
    }

    public LinkCreatorFactory(MgmModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public InvitationLinkSource get() {
        return Preconditions.checkNotNull(this.module.provideLinkCreator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
