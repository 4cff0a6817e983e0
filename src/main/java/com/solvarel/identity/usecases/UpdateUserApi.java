package com.solvarel.identity.usecases;

import com.solvarel.identity.model.UserInfo;

import kotlin.Metadata;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PUT;

import rx.Observable;

@Metadata(
        d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\0 \u00072\u00020\u0001:\u0001\u0007J\u001e\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u00032\b\b\u0001\u0010\u0006\u001a\u00020\u0005H'\u00a8\u0006\b",
        d2 = {
                "Lcom/solvarel/identity/usecases/UpdateUserApi;", "", "update", "Lrx/Observable;", "Lretrofit2/Response;", "Lcom/solvarel/identity/model/UserInfo;", "userInfo",
                "Companion", "identity"
        }
)
public interface UpdateUserApi {
    @Deprecated
    Companion COMPANION = Companion.$$INSTANCE;

    @PUT("idm/v02/userinfo")
    @Headers({
            "veon_dynamic_url:updateUserInfo"
    })
    Observable<Response<UserInfo>> update(@Body UserInfo userInfo);

    @Metadata(
            d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0082\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005",
            d2 = {
                    "Lcom/solvarel/identity/usecases/UpdateUserApi$Companion;", "", "()V", "UPDATE_USER_INFO", "", "identity"
            }
    )
    final class Companion {
        static final Companion $$INSTANCE = new Companion();
    }
}
