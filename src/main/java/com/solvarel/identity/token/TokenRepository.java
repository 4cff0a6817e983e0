package com.solvarel.identity.token;

import com.gojuno.koptional.Optional;
import com.solvarel.encrypted.token.Token;

import io.reactivex.Observable;

/**
 * The stored access and refresh tokens. The token observable emits None while no token is stored.
 */
public interface TokenRepository {
    Observable<Optional<Token>> getTokenObservable();

    /** The access token, or null when none is stored. */
    String getAccessToken();

    /** The refresh token, or null when none is stored. */
    String getRefreshToken();

    void saveToken(String accessToken, long expiresIn, String refreshToken);

    void clear();

    default String getToken() {
        return getAccessToken();
    }
}
