package com.solvarel.mgm.invite.social;

import com.jaldatro.veon.sdk.config.remote.RemoteConfig;
import com.solvarel.common.Preconditions;
import com.solvarel.mgm.MgmApi;
import com.solvarel.mgm.invite.RemoteConfigSocialParams;
import com.solvarel.mgm.invite.SocialInviteResponse;
import com.solvarel.mgm.invite.sms.SocialInviteRequest;

import java.io.IOException;

import retrofit2.Response;

/**
 * Asks the invitation backend for a social invitation code, and hands out the link parameters
 * the remote config holds for the shared link.
 */
public class SocialInviteSender {

    private final RemoteConfig remoteConfig;

    public SocialInviteSender(RemoteConfig remoteConfig) {
        this.remoteConfig = Preconditions.requireNonNull(remoteConfig, "remoteConfig");
    }

    /** The invitation link parameters of the remote config. */
    public InviteParams inviteParams() {
        return RemoteConfigSocialParams.create();
    }

    /**
     * Runs the request on the calling thread; the code the backend created, or an IOException
     * when it answered with an error or without a code.
     */
    public String sendInvite(MgmApi api, String subscriberId) throws IOException {
        Preconditions.requireNonNull(subscriberId, "subscriberId");
        Response<SocialInviteResponse> response =
                api.sendMgmSocialInvites(new SocialInviteRequest(subscriberId)).execute();
        SocialInviteResponse body = response.body();
        if (!response.isSuccessful() || body == null || body.getInviteCode() == null) {
            throw new IOException("social invite failed: HTTP " + response.code());
        }
        return body.getInviteCode();
    }
}
