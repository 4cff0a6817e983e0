/*
 * Retrofit service with one form-encoded POST that sends grant_type and refresh_token fields and
 * returns new tokens as a TokenResponse.
 */
package com.jaldatro.veon.sdk.retrofit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TokenManagementApi {

    @Headers("veon_dynamic_url:refreshToken")
    @POST("idm/v02/token/refresh")
    @FormUrlEncoded
    Call<TokenResponse> refreshToken(@Field("grant_type") final CharSequence _grantType, @Field("refresh_token") final CharSequence _refreshToken);
}
