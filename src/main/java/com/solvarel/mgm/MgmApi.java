/*
 * Retrofit description of the member-get-member invitation endpoints, with paths resolved against
 * the Retrofit base URL. Three methods return a Call that MgmServiceImpl runs with execute(),
 * while the limit lookup returns a Single directly.
 */
package com.solvarel.mgm;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.solvarel.mgm.invite.InviteCompletionRequest;
import com.solvarel.mgm.invite.SocialInviteResponse;
import com.solvarel.mgm.invite.sms.InvitationSmsPayload;
import com.solvarel.mgm.invite.sms.SocialInviteRequest;
import com.solvarel.mgm.invite.sms.limit.model.InvitationLimit;

import rx.Single;

public interface MgmApi {
    @PUT("mgm2/api/v02/invitations/{invitationId}")
    Call<Object> sendMgmSmsInvites(@Path("invitationId") String invitationId, @Body InvitationSmsPayload invitationSmsPayload);

    /**
     * Unlike the SMS endpoint, this one sends the invitation id as a query parameter, and it still
     * takes a request body.
     */
    @PATCH("mgm2/api/v02/invitations")
    Call<String> completeInvitation(@Query("invitationId") String invitationId, @Body InviteCompletionRequest inviteCompletionRequest);

    @POST("mgm2/api/v02/invitations")
    Call<SocialInviteResponse> sendMgmSocialInvites(@Body SocialInviteRequest socialInviteRequest);

    @GET("mgm2/api/v02/invitation-limit")
    Single<InvitationLimit> getInvitationLimit();
}
