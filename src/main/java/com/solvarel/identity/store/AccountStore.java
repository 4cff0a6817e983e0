package com.solvarel.identity.store;

/**
 * Where the signed-in user's account is kept.
 */
public interface AccountStore {
}
