/*
 * Creates FollowRepositoryUseCase objects for dependency injection from the official accounts API,
 * the identity repository and the build provider. Once the constructor has run, the stored members
 * injector finishes injection on the result. get() and newInstance() behave identically, and
 * create() is the static way to assemble the factory.
 */
package com.solvarel.content.usecases.officialaccounts;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OfficialAccountUseCaseFactory2 implements Factory {
    private final MembersInjector<FollowRepositoryUseCase> membersInjector;
    private final Provider<OfficialAccountsApi> officialAccountsApiProvider;
    private final Provider<IdentityRepository> identityProvider;
    private final Provider<BuildProvider> buildProvider;

    @Override
    public Object get() {
        return this.newInstance();
    }

    public OfficialAccountUseCaseFactory2(MembersInjector<FollowRepositoryUseCase> membersInjector, Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<IdentityRepository> identityProvider, Provider<BuildProvider> buildProvider) {
        // With assertions disabled these checks do nothing, and a null provider is only noticed as
        // a NullPointerException when newInstance() calls get() on it.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (officialAccountsApiProvider != null);
        this.officialAccountsApiProvider = officialAccountsApiProvider;
        assert (identityProvider != null);
        this.identityProvider = identityProvider;
        assert (buildProvider != null);
        this.buildProvider = buildProvider;
    }

    public FollowRepositoryUseCase newInstance() {
        // The arguments are evaluated left to right, so the API, identity and build providers are
        // called in that order, and injectMembers returns the same instance it just injected.
        return MembersInjectors.injectMembers(this.membersInjector, new FollowRepositoryUseCase(this.officialAccountsApiProvider.get(), this.identityProvider.get(), this.buildProvider.get()));
    }

    public static Factory<FollowRepositoryUseCase> create(MembersInjector<FollowRepositoryUseCase> membersInjector, Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<IdentityRepository> identityProvider, Provider<BuildProvider> buildProvider) {
        return new OfficialAccountUseCaseFactory2(membersInjector, officialAccountsApiProvider, identityProvider, buildProvider);
    }
}
