/*
 * Declares two Retrofit POST calls for email one-time-password verification. One asks for a code
 * to be sent and returns an EmailVerificationResponse; the other submits the code and returns no
 * body.
 */
package com.solvarel.email.api;

import io.reactivex.Single;

import kotlin.Unit;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EmailVerificationApi {

    /**
     * Both calls send the two fixed headers listed. The full Response wrapper lets callers read
     * the HTTP status as well as the body.
     */
    @Headers({"no_token_required:no_token_required","veon_dynamic_url:onboarding"})
    @POST("/api/v1/verify/email/otp/prove")
    Single<Response<Unit>> proveEmailOneTimePassword(@Body ProveEmailOneTimePasswordRequest requestBody);

    @Headers({"no_token_required:no_token_required","veon_dynamic_url:onboarding"})
    @POST("/api/v1/verify/email/otp/send")
    Single<Response<EmailVerificationResponse>> requestEmailVerification(@Body EmailVerificationRequest requestBody);

}
