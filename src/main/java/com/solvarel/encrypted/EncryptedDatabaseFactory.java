/*
 * Opens the encrypted Room database through EncryptedDatabaseModule, combining an Android Context,
 * Prefs and a PassphraseProvider that are resolved from their providers each time get is called.
 * The DAO factories in this package take their database through a Provider of the same
 * VeonEncryptedDatabase type that this factory returns.
 */
package com.solvarel.encrypted;

import android.content.Context;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.encrypted.passphrase.PassphraseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncryptedDatabaseFactory implements Factory {
    private final EncryptedDatabaseModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Prefs> prefsProvider;
    /**
     * The passphrase provider is handed to the module together with the context and prefs; this
     * factory never reads a passphrase itself.
     */
    private final Provider<PassphraseProvider> passphraseProviderProvider;

    @Override
    public Object get() {
        return this.provideDatabase();
    }

    public EncryptedDatabaseFactory(EncryptedDatabaseModule module, Provider<Context> contextProvider, Provider<Prefs> prefsProvider, Provider<PassphraseProvider> passphraseProviderProvider) {
        assert module != null;

        this.module = module;
        assert contextProvider != null;

        this.contextProvider = contextProvider;
        assert prefsProvider != null;

        this.prefsProvider = prefsProvider;
        assert passphraseProviderProvider != null;

        this.passphraseProviderProvider = passphraseProviderProvider;
    }

    public VeonEncryptedDatabase provideDatabase() {
        // No result is cached here. Every call fetches all three dependencies and asks the module
        // for a database, and a null result throws a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideEncryptedDatabase(this.contextProvider.get(), this.prefsProvider.get(), this.passphraseProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VeonEncryptedDatabase> create(EncryptedDatabaseModule module, Provider<Context> contextProvider, Provider<Prefs> prefsProvider, Provider<PassphraseProvider> passphraseProviderProvider) {
        return new EncryptedDatabaseFactory(module, contextProvider, prefsProvider, passphraseProviderProvider);
    }
}
