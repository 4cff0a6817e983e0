/*
 * Dagger factory that produces Prefs by calling PrefsModule.providePrefs with the current Context
 * and name from its two providers on every get() call. The result goes through a null check
 * because the provider method is treated as non-nullable.
 */
package com.solvarel.common.android.prefs;

import android.content.Context;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import com.solvarel.PrefsModule;
import com.solvarel.common.prefs.Prefs;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<Prefs> {
    private final Provider<Context> contextProvider;
    private final Provider<String> nameProvider;

    public PreferenceStoreFactory(Provider<Context> contextProvider, Provider<String> nameProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert nameProvider != null;
        this.nameProvider = nameProvider;
    }

    @Override
    public Prefs get() {
        // The result of providePrefs is passed through checkNotNull with a message stating that a
        // non-@Nullable @Provides method cannot return null.
        return Preconditions.checkNotNull(PrefsModule.providePrefs(contextProvider.get(), nameProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Prefs> create(Provider<Context> contextProvider, Provider<String> nameProvider) {
        return new PreferenceStoreFactory(contextProvider, nameProvider);
    }
}
