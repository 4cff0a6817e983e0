/*
 * Stores one invitation code in a key-value store. Each operation is deferred and runs only when
 * its Completable or Observable is subscribed. After enableRetrieval has run, its persisted flag
 * makes saveInvitationCode a no-op, so the code stored before it stays. Clearing removes the code
 * but leaves the flag set, so after both no code can be saved again.
 */
package com.solvarel.mgm.invite.social;

import com.solvarel.common.Preconditions;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.veon.sdk.storage.keyvalue.KeyValueStore;

import rx.Completable;
import rx.Observable;

/**
 * Stores the received invitation code; once retrieval is enabled, new codes are no longer saved.
 */
public class InviteStateHolderImpl implements InviteStateHolder {

    public InviteStateHolderImpl(KeyValueStore dataPersistence) {
        this.dataPersistence = Preconditions.requireNonNull(dataPersistence, "dataPersistence");
    }

    /**
     * Both keys share a class-name prefix so they stay separate from other entries in the same
     * store.
     */
    private static final String KEY_INVITATION_CODE = "InviteStateHolderImpl_key_invitation_code";
    private static final String KEY_IS_RETRIEVAL_ENABLED = "InviteStateHolderImpl_key_is_retrieval_enabled";

    private final KeyValueStore dataPersistence;

    @Override
    public Completable clearInvitationCode() {
        return Completable.fromAction(() -> clearStoredCode());
    }

    private void clearStoredCode() {
        dataPersistence.remove(KEY_INVITATION_CODE);
    }

    @Override
    public Completable enableRetrieval() {
        return Completable.fromAction(() -> markRetrievalEnabled());
    }

    private void markRetrievalEnabled() {
        dataPersistence.putBoolean(KEY_IS_RETRIEVAL_ENABLED, Boolean.valueOf(true));
    }

    @Override
    public Observable<String> observeInvitationCode() {
        // The store is read at subscription time, so each subscriber gets the value present then.
        return Observable.fromCallable(() -> readStoredCode());
    }

    private String readStoredCode() {
        return dataPersistence.getString(KEY_INVITATION_CODE);
    }

    @Override
    public Completable saveInvitationCode(String invitationCode) {
        // The null check runs when the method is called, before the Completable is subscribed.
        Preconditions.requireNonNull(invitationCode, "invitationCode");
        return Completable.fromAction(() -> storeCode(invitationCode));
    }

    private void storeCode(String invitationCode) {
        // The flag is read when the Completable runs, not when it was created, so enabling
        // retrieval in between still blocks the write.
        if (!dataPersistence.getBoolean(KEY_IS_RETRIEVAL_ENABLED)) {
            dataPersistence.putString(KEY_INVITATION_CODE, invitationCode);
            Logger.debug("Invitation code saved %s", invitationCode);
        }
    }
}
