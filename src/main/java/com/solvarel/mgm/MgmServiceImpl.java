/*
 * Turns the Retrofit MgmApi calls into RxJava 1 results. Each request runs synchronously with
 * execute() inside a fromCallable, so it happens only on subscription and on the subscribing
 * thread. Responses that are not successful become ApiException errors through toApiException, and
 * the limit lookup is returned from Retrofit as is.
 */
package com.solvarel.mgm;

import com.solvarel.common.Preconditions;
import com.solvarel.mgm.invite.InviteCompletionRequest;
import com.solvarel.mgm.invite.SocialInviteResponse;
import com.solvarel.mgm.invite.sms.InvitationSmsPayload;
import com.solvarel.mgm.invite.sms.SocialInviteRequest;
import com.solvarel.mgm.invite.sms.limit.model.InvitationLimit;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Completable;
import rx.Single;

public class MgmServiceImpl implements MgmService {
    private final MgmApi api;

    MgmServiceImpl(Retrofit retrofit) {
        // The API proxy is created here from the given Retrofit rather than injected.
        this.api = retrofit.create(MgmApi.class);
    }

    @Override
    public Completable completeInvitation(String invitationId) {
        Preconditions.requireNonNull(invitationId, "invitationId");
        return Completable.fromCallable(() -> executeCompleteInvitation(invitationId));
    }

    private Object executeCompleteInvitation(String invitationId) throws IOException {
        Response<String> response = this.api.completeInvitation(invitationId, new InviteCompletionRequest()).execute();
        // Success needs both a 2xx status and no error body. The null returned is ignored by
        // Completable.fromCallable.
        if (response.isSuccessful() && response.errorBody() == null) {
            return null;
        }
        throw toApiException(response);
    }

    @Override
    public Single<String> createSocialInviteCode(String subscriberId) {
        return Single.fromCallable(() -> executeCreateSocialInviteCode(subscriberId));
    }

    private String executeCreateSocialInviteCode(String subscriberId) throws IOException {
        Response<SocialInviteResponse> response = this.api.sendMgmSocialInvites(new SocialInviteRequest(subscriberId)).execute();
        if (response.isSuccessful()) {
            // On success, the invite code from the response body becomes the Single's value.
            return response.body().getInviteCode();
        }
        throw toApiException(response);
    }

    @Override
    public Completable sendSmsInvites(String invitationId, InvitationSmsPayload payload) {
        Preconditions.requireNonNull(invitationId);
        Preconditions.requireNonNull(payload);
        // toCompletable discards the body returned by the call, so only success or the
        // ApiException is passed on.
        return Single.fromCallable(() -> executeSendSmsInvites(invitationId, payload)).toCompletable();
    }

    private Object executeSendSmsInvites(String invitationId, InvitationSmsPayload payload) throws IOException {
        Response<Object> response = this.api.sendMgmSmsInvites(invitationId, payload).execute();
        if (response.isSuccessful()) {
            return response.body();
        }
        throw toApiException(response);
    }

    @Override
    public Single<InvitationLimit> getInvitationLimit() {
        return this.api.getInvitationLimit();
    }

    private static ApiException toApiException(Response<?> response) {
        String errorMessage = response.message();
        int code = response.code();
        // For example, a 404 response carrying the message "Not Found" yields ApiException(404,
        // "Not Found"). A null message is replaced before construction.
        if (errorMessage == null) {
            errorMessage = "";
        }
        return new ApiException(code, errorMessage);
    }
}
