package com.solvarel.mgm;

import com.solvarel.common.Preconditions;
import com.solvarel.mgm.invite.InviteMessageBuilder;
import com.solvarel.mgm.invite.social.SocialInviteSender;

import io.reactivex.Scheduler;
import io.reactivex.Single;

/**
 * Member-get-member invitations on the backend: a social invitation code, and the text that
 * shares it.
 */
public class MgmRepository implements InvitationRepository {

    private final MgmApi api;
    private final SocialInviteSender socialInviteSender;
    private final InviteMessageBuilder messageBuilder;
    private final Scheduler scheduler;

    public MgmRepository(MgmApi api, SocialInviteSender socialInviteSender,
                         InviteMessageBuilder messageBuilder, Scheduler scheduler) {
        this.api = Preconditions.requireNonNull(api, "api");
        this.socialInviteSender = Preconditions.requireNonNull(socialInviteSender, "socialInviteSender");
        this.messageBuilder = Preconditions.requireNonNull(messageBuilder, "messageBuilder");
        this.scheduler = Preconditions.requireNonNull(scheduler, "scheduler");
    }

    /** A new invitation code for the subscriber, requested on the repository's scheduler. */
    public Single<String> createSocialInviteCode(String subscriberId) {
        return Single.fromCallable(() -> socialInviteSender.sendInvite(api, subscriberId))
                .subscribeOn(scheduler);
    }

    /** The share text for an invitation link. */
    public String shareText(String message, String link) {
        return messageBuilder.build(message, link);
    }
}
