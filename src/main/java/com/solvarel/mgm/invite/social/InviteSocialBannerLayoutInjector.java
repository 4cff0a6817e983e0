/*
 * Dagger members injector that fills the layout's package-visible buildProvider field.
 * injectMembers delegates to injectBuildProvider, which calls the provider's get() on every
 * injection and throws NullPointerException for a null layout instead of skipping it.
 */
package com.solvarel.mgm.invite.social;

import com.solvarel.common.android.BuildProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InviteSocialBannerLayoutInjector implements MembersInjector<InviteSocialBannerLayout> {

    public InviteSocialBannerLayoutInjector(Provider<BuildProvider> buildProviderProvider) {
        // Only enforced when assertions are enabled; otherwise a null provider fails later, on the
        // first injection.
        assert buildProviderProvider != null;
        this.buildProviderProvider = buildProviderProvider;
    }

    public static MembersInjector<InviteSocialBannerLayout> create(Provider<BuildProvider> buildProviderProvider) {
        return new InviteSocialBannerLayoutInjector(buildProviderProvider);
    }

    @Override
    public void injectMembers(InviteSocialBannerLayout instance) {
        injectBuildProvider(instance);
    }


    private final Provider<BuildProvider> buildProviderProvider;

    public void injectBuildProvider(InviteSocialBannerLayout instance) {
        if (instance != null) {
            instance.buildProvider = buildProviderProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
