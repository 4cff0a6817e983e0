package com.solvarel.identity.usecases;

import com.solvarel.identity.model.response.TokenResponse;

import kotlin.Metadata;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

@Metadata(
        d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\r\n\u0002\b\u0003\bf\u0018\0 \t2\u00020\u0001:\u0001\tJ(\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u00032\b\b\u0001\u0010\u0006\u001a\u00020\u00072\b\b\u0001\u0010\b\u001a\u00020\u0007H'\u00a8\u0006\n",
        d2 = {
                "Lcom/solvarel/identity/usecases/RefreshTokenApi;", "", "refresh", "Lrx/Observable;", "Lretrofit2/Response;", "Lcom/solvarel/identity/model/response/TokenResponse;",
                "grantType", "", "refreshToken", "Companion", "identity"
        }
)
public interface RefreshTokenApi {
    @Deprecated
    Companion COMPANION = Companion.$$INSTANCE;

    @FormUrlEncoded
    @POST("idm/v02/token/refresh")
    @Headers({
            "veon_dynamic_url:refreshToken", "no_token_required:no_token_required"
    })
    Observable<Response<TokenResponse>> refresh(@Field("grant_type") CharSequence grantType, @Field("refresh_token") CharSequence refreshToken);

    @Metadata(
            d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u0082\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007",
            d2 = {
                    "Lcom/solvarel/identity/usecases/RefreshTokenApi$Companion;", "", "()V", "JSON_GRANT_TYPE", "", "JSON_REFRESH_TOKEN", "REFRESH_TOKEN", "identity"
            }
    )
    final class Companion {
        static final Companion $$INSTANCE = new Companion();
    }
}
