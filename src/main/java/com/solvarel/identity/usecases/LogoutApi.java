package com.solvarel.identity.usecases;

import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Ends the signed-in user's session on the identity server.
 */
public interface LogoutApi {

    @POST("idm/v02/logout")
    @Headers({
            "veon_dynamic_url:logout"
    })
    Single<Response<Void>> logout();
}
