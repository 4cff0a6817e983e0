/*
 * An implementation supplies only the four abstract methods; each default method delegates to one
 * of them with no logic of its own. For example, overriding storeIdentity changes both
 * saveIdentity and save, and overriding getIdentity changes loadIdentity and currentIdentity.
 */
package com.solvarel.identity;

import com.solvarel.identity.model.Identity;

import io.reactivex.Observable;

/**
 * Holds the signed-in user's identity. The other names callers use are the same operations.
 */
public interface IdentityRepository {
    void storeIdentity(Identity identity);

    Identity getIdentity();

    void deleteIdentity();

    Observable<Identity> observeIdentity();

    default Observable<Identity> getIdentityObservable() {
        return observeIdentity();
    }

    default void saveIdentity(Identity identity) {
        storeIdentity(identity);
    }

    default void save(Identity identity) {
        storeIdentity(identity);
    }

    default Identity loadIdentity() {
        return getIdentity();
    }

    default Identity currentIdentity() {
        return getIdentity();
    }

    default void clear() {
        deleteIdentity();
    }
}
