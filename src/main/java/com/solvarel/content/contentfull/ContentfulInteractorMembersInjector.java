/*
 * Creates SaveOffersForChannelUseCase objects in two steps. It constructs each one with a Context
 * and an IdentityRepository from providers, then runs the members injector on the instance and
 * returns it.
 */
package com.solvarel.content.contentfull;

import android.content.Context;

import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContentfulInteractorMembersInjector implements dagger.internal.Factory {
    private final MembersInjector<SaveOffersForChannelUseCase> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<IdentityRepository> identityRepositoryProvider;

    @Override
    public Object get() {
        return create();
    }

    /**
     * All three references, including the members injector, are checked for null only when
     * assertions are enabled.
     */
    public ContentfulInteractorMembersInjector(MembersInjector<SaveOffersForChannelUseCase> membersInjector, Provider<Context> contextProvider, Provider<IdentityRepository> identityRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
    }

    public SaveOffersForChannelUseCase create() {
        // Field injection follows construction, so any fields the injector sets are still unset
        // while the constructor runs. The returned object is the same instance that was injected.
        return MembersInjectors.injectMembers(this.membersInjector, new SaveOffersForChannelUseCase(this.contextProvider.get(), this.identityRepositoryProvider.get()));
    }

    public static dagger.internal.Factory<SaveOffersForChannelUseCase> create(MembersInjector<SaveOffersForChannelUseCase> membersInjector, Provider<Context> contextProvider, Provider<IdentityRepository> identityRepositoryProvider) {
        return new ContentfulInteractorMembersInjector(membersInjector, contextProvider, identityRepositoryProvider);
    }
}
