package com.solvarel.encrypted.token;

import io.reactivex.Maybe;

/** Where the tokens are kept. */
public interface TokenStorage {
    void insert(Token token);

    Maybe<Token> getToken();

    /** Removes every stored token. */
    void clear();
}
