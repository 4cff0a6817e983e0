/*
 * Provider methods for the invitation feature, each constructing a new object on every call and
 * keeping no state. MgmService and MgmRepository use separate API objects: MgmServiceImpl creates
 * its own MgmApi from Retrofit, while the repository takes an MgmApi as a parameter.
 */
package com.solvarel.mgm;

import retrofit2.Retrofit;

import rx.Scheduler;

import com.jaldatro.veon.sdk.storage.keyvalue.KeyValueStore;
import com.solvarel.mgm.invite.DynamicLinkInvitations;
import com.solvarel.mgm.invite.InvitationLinkSource;
import com.solvarel.mgm.invite.social.InviteStateHolder;
import com.solvarel.mgm.invite.social.InviteStateHolderImpl;
import com.jaldatro.veon.sdk.config.remote.RemoteConfig;
import com.solvarel.mgm.invite.InviteMessageBuilder;
import com.solvarel.mgm.invite.social.SocialInviteSender;

public class MgmModule {
    MgmService provideMgmService(Retrofit retrofit) {
        return new MgmServiceImpl(retrofit);
    }

    /**
     * The member-get-member API on the injected Retrofit.
     */
    MgmApi provideMgmApi(Retrofit retrofit) {
        return retrofit.create(MgmApi.class);
    }

    InvitationLinkSource provideLinkCreator() {
        return new DynamicLinkInvitations();
    }

    InviteStateHolder provideStateHolder(KeyValueStore sdk) {
        return new InviteStateHolderImpl(sdk);
    }

    /**
     * The parameter order matches the InvitationInteractorImpl constructor: service, state holder,
     * link source, then an RxJava 1 scheduler.
     */
    InvitationInteractor provideInvitationInteractor(MgmService mgmService, InviteStateHolder inviteStateHolder, InvitationLinkSource invitationLinkCreator, Scheduler scheduler) {
        return new InvitationInteractorImpl(mgmService, inviteStateHolder, invitationLinkCreator, scheduler);
    }

    SocialInviteSender provideSocialInviteSender(RemoteConfig remoteConfig) {
        return new SocialInviteSender(remoteConfig);
    }

    InviteMessageBuilder provideInviteMessageBuilder() {
        return new InviteMessageBuilder();
    }

    /**
     * This method takes an RxJava 2 scheduler (io.reactivex), unlike the rx.Scheduler used for the
     * interactor, so two distinct scheduler bindings are needed to build both.
     */
    MgmRepository provideMgmRepository(MgmApi api, SocialInviteSender socialInviteSender,
                                       InviteMessageBuilder inviteMessageBuilder, io.reactivex.Scheduler scheduler) {
        return new MgmRepository(api, socialInviteSender, inviteMessageBuilder, scheduler);
    }
}
