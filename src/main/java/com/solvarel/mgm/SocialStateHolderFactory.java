/*
 * Feeds the KeyValueStore from its provider into MgmModule.provideStateHolder, which wraps it in
 * an InviteStateHolderImpl. The factory itself keeps only the module and the provider.
 */
package com.solvarel.mgm;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.jaldatro.veon.sdk.storage.keyvalue.KeyValueStore;
import com.solvarel.mgm.invite.social.InviteStateHolder;

/**
 * Supplies an InviteStateHolder backed by the KeyValueStore from keyValueStoreProvider. A new holder is
 * built on every get(), and a null result throws.
 */
public final class SocialStateHolderFactory implements Factory<InviteStateHolder> {
    private final MgmModule module;
    private final Provider<KeyValueStore> keyValueStoreProvider;

    /**
     * A static entry point equivalent to the constructor. The constructor's null checks are
     * asserts, which run only when JVM assertions are enabled.
     */
    public static Factory<InviteStateHolder> create(MgmModule module, Provider<KeyValueStore> keyValueStoreProvider) {
        return new SocialStateHolderFactory(module, keyValueStoreProvider);
    }

    public SocialStateHolderFactory(MgmModule module, Provider<KeyValueStore> keyValueStoreProvider) {
        assert module != null;
        this.module = module;
        assert keyValueStoreProvider != null;
        this.keyValueStoreProvider = keyValueStoreProvider;
    }

    @Override
    public InviteStateHolder get() {
        // The store is read from the provider on every call, so whether holders share a store
        // depends on how that provider is scoped.
        return Preconditions.checkNotNull(this.module.provideStateHolder(this.keyValueStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
