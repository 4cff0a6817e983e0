/*
 * Creates SaveOffersUseCase objects. Each one is constructed with a Context and an
 * IdentityRepository from providers, then the members injector fills its fields, and that same
 * instance is returned.
 */
package com.solvarel.content.contentfull;

import android.content.Context;

import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContentfulSyncMembersInjector implements dagger.internal.Factory {
    private final MembersInjector<SaveOffersUseCase> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<IdentityRepository> identityRepositoryProvider;

    @Override
    public Object get() {
        return create();
    }

    /**
     * Nulls among the three references are caught only when assertions are enabled.
     */
    public ContentfulSyncMembersInjector(MembersInjector<SaveOffersUseCase> membersInjector, Provider<Context> contextProvider, Provider<IdentityRepository> identityRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
    }

    public SaveOffersUseCase create() {
        // Construction precedes field injection, so the constructor must not rely on injected
        // fields. Each call reads both providers again and builds a new use case.
        return MembersInjectors.injectMembers(this.membersInjector, new SaveOffersUseCase(this.contextProvider.get(), this.identityRepositoryProvider.get()));
    }

    public static dagger.internal.Factory<SaveOffersUseCase> create(MembersInjector<SaveOffersUseCase> membersInjector, Provider<Context> contextProvider, Provider<IdentityRepository> identityRepositoryProvider) {
        return new ContentfulSyncMembersInjector(membersInjector, contextProvider, identityRepositoryProvider);
    }
}
