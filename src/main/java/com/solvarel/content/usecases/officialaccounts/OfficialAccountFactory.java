/*
 * Creates LoadOfficialAccountByIdUseCase objects for dependency injection. The constructor
 * receives the official accounts API, the identity repository and the build provider, and the
 * stored members injector then completes injection on the new object. get() delegates to
 * newInstance(), and create() builds the factory from its four collaborators.
 */
package com.solvarel.content.usecases.officialaccounts;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OfficialAccountFactory implements Factory {
    private final MembersInjector<LoadOfficialAccountByIdUseCase> membersInjector;
    private final Provider<OfficialAccountsApi> officialAccountsApiProvider;
    private final Provider<IdentityRepository> identityProvider;
    private final Provider<BuildProvider> buildProvider;

    @Override
    public Object get() {
        return this.newInstance();
    }

    public OfficialAccountFactory(MembersInjector<LoadOfficialAccountByIdUseCase> membersInjector, Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<IdentityRepository> identityProvider, Provider<BuildProvider> buildProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider is kept and
        // fails with a NullPointerException when newInstance() first calls get() on it.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (officialAccountsApiProvider != null);
        this.officialAccountsApiProvider = officialAccountsApiProvider;
        assert (identityProvider != null);
        this.identityProvider = identityProvider;
        assert (buildProvider != null);
        this.buildProvider = buildProvider;
    }

    public LoadOfficialAccountByIdUseCase newInstance() {
        // The API provider is queried first, then identity, then build, all before the constructor
        // runs; member injection follows on that same instance, which is what gets returned.
        return MembersInjectors.injectMembers(this.membersInjector, new LoadOfficialAccountByIdUseCase(this.officialAccountsApiProvider.get(), this.identityProvider.get(), this.buildProvider.get()));
    }

    public static Factory<LoadOfficialAccountByIdUseCase> create(MembersInjector<LoadOfficialAccountByIdUseCase> membersInjector, Provider<OfficialAccountsApi> officialAccountsApiProvider, Provider<IdentityRepository> identityProvider, Provider<BuildProvider> buildProvider) {
        return new OfficialAccountFactory(membersInjector, officialAccountsApiProvider, identityProvider, buildProvider);
    }
}
