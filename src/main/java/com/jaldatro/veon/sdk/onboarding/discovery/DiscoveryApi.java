/*
 * Retrofit service with one discovery lookup that sends a phone number and returns the parsed
 * EndpointsConfig inside a Response.
 */
package com.jaldatro.veon.sdk.onboarding.discovery;

import com.jaldatro.veon.sdk.onboarding.config.EndpointsConfig;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import rx.Observable;

public interface DiscoveryApi {

    /**
     * AuthTokenInterceptor sees this marker header, adds no Authorization header and removes the
     * marker before sending.
     */
    @Headers("no_token_required:no_token_required")
    @GET("wayf/idm/v02/services")
    Observable<Response<EndpointsConfig>> getEndpoints(@Query("msisdn") final String _phoneNumber);

}
