/*
 * Supplies MgmRepository instances. Every get() reads four providers in order (API, social invite
 * sender, message builder, scheduler) and passes their values to the module's provider method. The
 * module decides which repository is returned; this class only wires the providers to it and
 * rejects a null result.
 */
package com.solvarel.mgm;

import javax.inject.Provider;

import com.solvarel.mgm.invite.InviteMessageBuilder;
import com.solvarel.mgm.invite.social.SocialInviteSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Asks the module for a new MGM repository on every get(), with the current API, sender, message
 * builder and io scheduler.
 */
public final class MgmModule_ProvideMgmRepositoryFactory implements Factory<MgmRepository> {
    private final MgmModule module;
    private final Provider<MgmApi> apiProvider;
    private final Provider<SocialInviteSender> socialInviteSenderProvider;
    private final Provider<InviteMessageBuilder> inviteMessageBuilderProvider;
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Providers are kept rather than their values, so each get() sees whatever the providers hand
     * out at that moment. For example, an unscoped sender provider gives each repository its own
     * sender.
     */
    public MgmModule_ProvideMgmRepositoryFactory(MgmModule module, Provider<MgmApi> apiProvider,
            Provider<SocialInviteSender> socialInviteSenderProvider,
            Provider<InviteMessageBuilder> inviteMessageBuilderProvider, Provider<Scheduler> schedulerProvider) {
        assert module != null;
        this.module = module;
        this.apiProvider = apiProvider;
        this.socialInviteSenderProvider = socialInviteSenderProvider;
        this.inviteMessageBuilderProvider = inviteMessageBuilderProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public MgmRepository get() {
        // Arguments are evaluated left to right, so the API provider runs first. A null returned
        // by the module method becomes a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(this.module.provideMgmRepository(apiProvider.get(),
                socialInviteSenderProvider.get(), inviteMessageBuilderProvider.get(), schedulerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MgmRepository> create(MgmModule module, Provider<MgmApi> apiProvider,
            Provider<SocialInviteSender> socialInviteSenderProvider,
            Provider<InviteMessageBuilder> inviteMessageBuilderProvider, Provider<Scheduler> schedulerProvider) {
        return new MgmModule_ProvideMgmRepositoryFactory(module, apiProvider, socialInviteSenderProvider,
                inviteMessageBuilderProvider, schedulerProvider);
    }
}
