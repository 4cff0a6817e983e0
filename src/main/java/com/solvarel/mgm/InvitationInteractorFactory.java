/*
 * Builds an InvitationInteractor for injection. It pulls a value from each of four providers and
 * hands them to MgmModule.provideInvitationInteractor, which returns a new
 * InvitationInteractorImpl. Nothing is cached here, so each get() produces a separate interactor.
 */
package com.solvarel.mgm;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

import com.solvarel.mgm.invite.InvitationLinkSource;
import com.solvarel.mgm.invite.social.InviteStateHolder;

public final class InvitationInteractorFactory implements Factory<InvitationInteractor> {
    private final Provider<MgmService> apiService;
    private final Provider<InvitationLinkSource> linkCreator;
    private final MgmModule module;
    private final Provider<InviteStateHolder> stateHolder;
    private final Provider<Scheduler> scheduler;

    /**
     * The arguments come in the order module, service, state holder, link source, scheduler, which
     * differs from the field order, so callers must match this signature rather than the fields.
     */
    public static Factory<InvitationInteractor> create(MgmModule module, Provider<MgmService> apiService, Provider<InviteStateHolder> stateHolder, Provider<InvitationLinkSource> linkCreator, Provider<Scheduler> scheduler) {
        return new InvitationInteractorFactory(module, apiService, stateHolder, linkCreator, scheduler);
    }

    public InvitationInteractorFactory(MgmModule module, Provider<MgmService> apiService, Provider<InviteStateHolder> stateHolder, Provider<InvitationLinkSource> linkCreator, Provider<Scheduler> scheduler) {
        assert module != null;
        this.module = module;
        assert apiService != null;
        this.apiService = apiService;
        assert stateHolder != null;
        this.stateHolder = stateHolder;
        assert linkCreator != null;
        this.linkCreator = linkCreator;
        assert scheduler != null;
        this.scheduler = scheduler;
    }

    @Override
    public InvitationInteractor get() {
        // Providers are read in the order that the module method's parameters expect, and a null
        // interactor throws with the message shown.
        return Preconditions.checkNotNull(this.module.provideInvitationInteractor(this.apiService.get(), this.stateHolder.get(), this.linkCreator.get(), this.scheduler.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
