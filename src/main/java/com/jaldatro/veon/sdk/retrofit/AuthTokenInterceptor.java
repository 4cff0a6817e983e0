/*
 * OkHttp interceptor that adds the stored access token as a Bearer Authorization header. It skips
 * this for requests carrying the no_token_required marker header, and it removes that marker from
 * every request before it goes out.
 */
package com.jaldatro.veon.sdk.retrofit;

import com.solvarel.common.StringUtils;
import com.solvarel.identity.token.TokenRepository;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthTokenInterceptor implements Interceptor {

    private final TokenRepository tokenStore;

    public AuthTokenInterceptor(final TokenRepository _tokenStore) {
        tokenStore = _tokenStore;
    }

    @Override
    public Response intercept(final Chain _chain) throws IOException {
        final Request request = _chain.request();
        final String accessToken = tokenStore.getAccessToken();
        // Only the marker's presence counts; its value is ignored.
        final boolean tokenRequired = request.header("no_token_required") == null;
        // always cleanup
        Request newRequest = request.newBuilder().removeHeader("no_token_required").build();
        // With a blank stored token the request goes out with no Authorization header added, e.g.
        // before login.
        if (tokenRequired && !StringUtils.isBlank(accessToken)) {
            String authorization = String.format("Bearer %s", accessToken);
            newRequest = newRequest.newBuilder().header("Authorization", authorization).build();
        }

        return _chain.proceed(newRequest);
    }

}
