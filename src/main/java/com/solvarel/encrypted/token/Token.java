/*
 * Immutable value for one stored token set. isExpired compares against a time the caller passes
 * in, and equals and hashCode cover all four fields, so identical rows compare equal.
 */
package com.solvarel.encrypted.token;

/**
 * One row of the tokens table: the access token, the token that refreshes it and when the access
 * token expires (epoch milliseconds).
 */
public class Token {
    private final int tokenId;
    private final String accessToken;
    private final String refreshToken;
    private final long tokenExpiry;

    public Token(int tokenId, String accessToken, String refreshToken, long tokenExpiry) {
        this.tokenId = tokenId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenExpiry = tokenExpiry;
    }

    public int getTokenId() {
        return tokenId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getTokenExpiry() {
        return tokenExpiry;
    }

    /**
     * Expiry is inclusive. With tokenExpiry 1000, isExpired(1000) and isExpired(1500) are true and
     * isExpired(999) is false. nowMillis must come from the same epoch-millisecond clock.
     */
    public boolean isExpired(long nowMillis) {
        return nowMillis >= tokenExpiry;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Token)) return false;
        Token other = (Token) o;
        // Objects.equals lets two null tokens match each other instead of throwing.
        return tokenId == other.tokenId && tokenExpiry == other.tokenExpiry
                && java.util.Objects.equals(accessToken, other.accessToken)
                && java.util.Objects.equals(refreshToken, other.refreshToken);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(tokenId, accessToken, refreshToken, tokenExpiry);
    }
}
