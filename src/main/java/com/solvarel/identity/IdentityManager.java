package com.solvarel.identity;

/**
 * The signed-in user's identity as the app's components hand it out: the identity repository.
 */
public interface IdentityManager extends IdentityRepository {
}
