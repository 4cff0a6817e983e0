package com.solvarel.identity.usecases;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import rx.Observable;

/**
 * Deletes the signed-in user's account on the identity server.
 */
public interface DeleteUserApi {

    @DELETE("idm/v02/userinfo")
    @Headers({
            "veon_dynamic_url:deleteUser"
    })
    Observable<Response<Void>> delete();
}
