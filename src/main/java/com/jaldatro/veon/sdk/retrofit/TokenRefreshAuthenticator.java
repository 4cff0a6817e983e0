/*
 * OkHttp authenticator that OkHttp calls when a response demands authentication. It refreshes the
 * access token and returns the same request with the new Bearer header for one retry. It counts
 * the responses chained through priorResponse, and from the second on it gives up: it returns null
 * and triggers the SDK logout action if an access token is still stored. The refresh is
 * synchronized and runs only when the failed request carried the currently stored token. After one
 * thread saves a new token, other requests that failed with the old token skip the call and reuse
 * the saved token. A 400 from the refresh endpoint clears the tokens and cuts the saved identity
 * down to phone number and country code.
 */
package com.jaldatro.veon.sdk.retrofit;

import com.solvarel.common.StringUtils;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.model.Identity;
import com.solvarel.identity.token.TokenRepository;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.veon.sdk.bridge.SdkBridge;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Route;

import retrofit2.Response;

import rx.Observable;

public class TokenRefreshAuthenticator implements Authenticator {

    private final IdentityRepository identityStore;
    private final TokenRepository tokenStore;
    private final TokenManagementApi tokenApi;

    public TokenRefreshAuthenticator(final IdentityRepository _identityStore,
                                     final TokenRepository _tokenStore,
                                     final TokenManagementApi _tokenApi) {
        identityStore = _identityStore;
        tokenStore = _tokenStore;
        tokenApi = _tokenApi;
    }

    private static String bearer(final String _token) {
        return String.format("Bearer %s", _token);
    }

    private static String stripBearer(final String _token) {
        // replace removes every "Bearer " occurrence, not just a prefix; e.g. "Bearer abc123"
        // becomes "abc123".
        return _token.replace("Bearer ", "");
    }

    // counts the given response together with all responses before it
    private static int countAttempts(okhttp3.Response response) {
        // Starts at 1 for the given response; e.g. a response with one prior response in its chain
        // yields 2.
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }

    @Override
    public Request authenticate(final Route _route, final okhttp3.Response _response) throws IOException {
        // A first 401 has no prior response, so the count is 1 and a refresh follows. The retried
        // request's 401 has that first response as its prior, so the count is 2 and the attempt
        // stops here.
        if (countAttempts(_response) >= 2) {
            Logger.e("too many attempts, giving up");
            // a session existed but could not be renewed
            if (!StringUtils.isBlank(tokenStore.getAccessToken())) {
                // Emits a single null item to the bridge's logout action on the calling thread.
                Observable.just((Object) null)
                        .subscribe(SdkBridge.getInstance().logoutAction());
            }
            // Returning null tells OkHttp not to retry and to hand the failed response back to the
            // caller.
            return null;
        }

        // An IOException from the refresh leaves authenticate, so the call fails instead of being
        // retried.
        refreshTokenIfNeeded(_response.request());
        final Request.Builder builder = _response.request().newBuilder();

        // Reads the store after the refresh, so a token saved by this thread or another one is
        // used. If no token remains, any stale Authorization header is dropped.
        if (!StringUtils.isBlank(tokenStore.getAccessToken())) {
            builder.header("Authorization", bearer(tokenStore.getAccessToken()));
        } else {
            builder.removeHeader("Authorization");
        }

        return builder.build();
    }

    private synchronized void refreshTokenIfNeeded(final Request _request)  throws IOException {
        final String authHeader = _request.header("Authorization");
        // A request without a token is not refreshed. authenticate still adds the stored token if
        // one exists, which allows one retry.
        if (authHeader == null) {
            Logger.d("access token bearer not available");
            return;
        }

        final String accessToken = stripBearer(authHeader);
        // refresh only if the failed request used the currently stored token
        if (accessToken.equals(tokenStore.getAccessToken())) {
            // This synchronous call runs inside the lock, so other threads that reach here wait
            // until the new token is saved.
            final Response<TokenResponse> status = tokenApi.refreshToken("refresh_token", tokenStore.getRefreshToken()).execute();
            if (status.isSuccessful() && status.body() != null) {
                // expires_in is in seconds from now, as saveToken takes it (the store adds it to the current time).
                final long expiretime = status.body().getExpiresIn();
                tokenStore.saveToken(status.body().getAccessToken(), expiretime, status.body().getRefreshToken());
            } else {
                // Only a 400 ends the session. Other failures, and a successful response with no
                // body, keep the stored tokens and fail just this call.
                if (status.code() == 400) {
                    // clear tokens
                    tokenStore.clear();
                    // clear identity, except msisdn and country code
                    final Identity identity = identityStore.getIdentity();
                    final CharSequence phoneNumber = identity.getPhoneNumber();
                    final CharSequence countryCode = identity.getCountryCode();
                    // A missing phone number or country code is saved as an empty string.
                    final Identity clearedIdentity = new Identity.IdentityBuilder()
                            .setPhoneNumber(phoneNumber != null ? phoneNumber.toString() : "")
                            .setCountryCode(countryCode != null ? countryCode.toString() : "")
                            .build();
                    identityStore.saveIdentity(clearedIdentity);
                }
                throw new IOException(status.message());
            }
        }
    }
}
