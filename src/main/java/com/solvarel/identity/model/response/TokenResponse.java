/*
 * Holds the token reply that Jackson builds from JSON through the annotated constructor, mapping
 * status, access_token, refresh_token and expires_in onto final fields that the getters read back.
 */
package com.solvarel.identity.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.solvarel.common.Preconditions;

public class TokenResponse{

	@JsonProperty("status")
	private final String mStatus;
	@JsonProperty("access_token")
	private final String mAccessToken;
	@JsonProperty("refresh_token")
	private final String mRefreshToken;
	@JsonProperty("expires_in")
	private final long mExpiresIn;

	/**
	 * Jackson passes the JSON values matched by name. Both tokens go through
	 * Preconditions.requireNonNull before they are stored, while status and expiresIn are stored
	 * as given.
	 */
	@JsonCreator
	public TokenResponse(@JsonProperty("status") String status, @JsonProperty("access_token") String accessToken, @JsonProperty("refresh_token") String refreshToken, @JsonProperty("expires_in") long expiresIn) {
		mStatus = status;
		mAccessToken = Preconditions.requireNonNull(accessToken, "accessToken");
		mRefreshToken = Preconditions.requireNonNull(refreshToken, "refreshToken");
		mExpiresIn = expiresIn;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public String getRefreshToken() {
		return mRefreshToken;
	}

	public long getExpiresIn() {
		return mExpiresIn;
	}
}
