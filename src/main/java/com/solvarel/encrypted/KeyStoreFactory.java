/*
 * Supplies a PassphraseProvider: provideKeyStore resolves the Android Context and passes it to
 * EncryptedDatabaseModule.providePassphraseProvider, and get delegates to it.
 */
package com.solvarel.encrypted;

import android.content.Context;

import com.solvarel.encrypted.passphrase.PassphraseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeyStoreFactory implements Factory {
    private final EncryptedDatabaseModule module;
    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return this.provideKeyStore();
    }

    public KeyStoreFactory(EncryptedDatabaseModule module, Provider<Context> contextProvider) {
        assert module != null;

        this.module = module;
        assert contextProvider != null;

        this.contextProvider = contextProvider;
    }

    /**
     * Returns PassphraseProvider, the type the encrypted database factory also takes. A null from
     * the module throws a NullPointerException.
     */
    public PassphraseProvider provideKeyStore() {
        return Preconditions.checkNotNull(this.module.providePassphraseProvider(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only a Context provider is needed, whereas the DAO factories need the database.
     */
    public static Factory<PassphraseProvider> create(EncryptedDatabaseModule module, Provider<Context> contextProvider) {
        return new KeyStoreFactory(module, contextProvider);
    }
}
