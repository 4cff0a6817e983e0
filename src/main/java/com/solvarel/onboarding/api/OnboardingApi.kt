/*
 * Retrofit declarations of the onboarding calls. Each posts a JSON body and yields a Single of the
 * raw Response. The SMS code is sent and proved first. The proved session's evidence then goes
 * into the email second-factor requests or into account creation.
 */
package com.solvarel.onboarding.api

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Onboarding backend. Raw Responses are returned so the use cases can map each status code to its
 * own exception.
 */
interface OnboardingApi {

    @Headers("no_token_required:no_token_required", "veon_dynamic_url:onboarding")
    @POST("/api/v1/verify/sms/otp/send")
    fun postSendSmsOneTimePassword(@Body request: MsisdnRequest): Single<Response<MsisdnResponse>>

    /**
     * The evidence in this response is what the email and create-account requests below carry.
     */
    @Headers("no_token_required:no_token_required", "veon_dynamic_url:onboarding")
    @POST("/api/v1/verify/sms/otp/prove")
    fun postProveSmsOneTimePassword(@Body request: ProveSmsRequest): Single<Response<ProveSmsResponse>>

    @Headers("no_token_required:no_token_required", "veon_dynamic_url:onboarding")
    @POST("/api/v1/verify/2fa/email/otp/send")
    fun requestEmailOneTimePassword(@Body request: EmailOneTimePasswordRequest): Single<Response<EmailOneTimePasswordResponse>>

    /**
     * Proving the email code answers with tokens, so it shares its response type with account
     * creation.
     */
    @Headers("no_token_required:no_token_required", "veon_dynamic_url:onboarding")
    @POST("/api/v1/verify/2fa/email/otp/prove")
    fun proveEmailOneTimePassword(@Body request: ProveEmailOneTimePasswordRequest): Single<Response<CreateAccountResponse>>

    @Headers("no_token_required:no_token_required", "veon_dynamic_url:onboarding")
    @POST("/api/v1/account")
    fun postCreateAccount(@Body request: CreateAccountRequest): Single<Response<CreateAccountResponse>>
}
