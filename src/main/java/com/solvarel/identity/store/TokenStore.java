package com.solvarel.identity.store;

import com.solvarel.identity.token.TokenRepository;

/**
 * Where the signed-in user's access and refresh tokens are kept.
 */
public interface TokenStore extends TokenRepository {
}
