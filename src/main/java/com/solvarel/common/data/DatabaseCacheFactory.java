/*
 * Dagger factory that builds DatabaseCache objects from a Context provider and an SQLiteDatabase
 * provider. create wraps both providers in a new factory, and each get call fetches one value from
 * each provider for a new cache.
 */
package com.solvarel.common.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseCacheFactory implements Factory<DatabaseCache> {
    private final Provider<Context> contextProvider;
    private final Provider<SQLiteDatabase> databaseProvider;

    public DatabaseCacheFactory(Provider<Context> contextProvider,
            Provider<SQLiteDatabase> databaseProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DatabaseCache get() {
        // Whether caches share one context or database depends on how the providers scope their
        // values; this factory fetches anew on each call.
        return new DatabaseCache(contextProvider.get(), databaseProvider.get());
    }

    public static Factory<DatabaseCache> create(Provider<Context> contextProvider,
            Provider<SQLiteDatabase> databaseProvider) {
        return new DatabaseCacheFactory(contextProvider, databaseProvider);
    }
}
