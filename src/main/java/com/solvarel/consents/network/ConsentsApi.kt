/*
 * Retrofit interface for the consent endpoints, with RxJava results: getConsents fetches consents,
 * getUserDecisions reads the user's decisions and setUserDecisions posts them. Every call carries
 * the veon_dynamic_url header.
 */
package com.solvarel.consents.network

import com.solvarel.consents.models.ConsentsResponse
import com.solvarel.consents.models.UserDecisionRequest
import com.solvarel.consents.models.UserDecisionResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ConsentsApi {

    companion object


    @Headers("no_token_required:no_token_required",
             "veon_dynamic_url:cmpConsents")
    /**
     * A List query value becomes repeated labels parameters, one per element.
     */
    @GET("/consents/v01/app/consents")
    fun getConsents(@Header("msisdn") msisdn: String,
                    @Query("labels") labels: List<String>): Single<ConsentsResponse>


    /**
     * Returning the raw Response exposes status and headers. A null etag omits If-None-Match;
     * otherwise the server may answer 304.
     */
    @Headers("veon_dynamic_url:cmpConsents")
    @GET("/consents/v01/app/decisions")
    fun getUserDecisions(@Query("labels") labels: List<String>,
                         @Header("If-None-Match") etag: String? = null): Single<Response<UserDecisionResponse>>


    @Headers("veon_dynamic_url:cmpConsents")
    @POST("/consents/v01/app/decisions")
    fun setUserDecisions(@Body userDecisionAnswers: UserDecisionRequest): Completable

}
