/*
 * Jackson model for the refresh call's JSON body, filled through the package-private annotated
 * constructor. TokenRefreshAuthenticator reads the access token, refresh token and expiry from it
 * and saves them as the new session.
 */
package com.jaldatro.veon.sdk.retrofit;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the refresh call; the token type has no getter.
 */
public class TokenResponse {

    @JsonProperty("access_token")
    private final String mAccessToken;

    @JsonProperty("refresh_token")
    private final String mRefreshToken;

    /**
     * Seconds from the time of the response; the authenticator widens it to long and passes it to
     * saveToken unchanged.
     */
    @JsonProperty("expires_in")
    private final int mExpiresIn;

    @JsonProperty("token_type")
    private final String mTokenType;

    @JsonCreator
    TokenResponse(@JsonProperty("access_token") final String _accessToken,
                  @JsonProperty("refresh_token") final String _refreshToken,
                  @JsonProperty("expires_in") final int _expiresIn,
                  @JsonProperty("token_type") final String _tokenType) {
        // Unlike the endpoint models, the constructor stores its values without any precondition
        // checks.
        mAccessToken = _accessToken;
        mRefreshToken = _refreshToken;
        mExpiresIn = _expiresIn;
        mTokenType = _tokenType;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public int getExpiresIn() {
        return mExpiresIn;
    }
}
