/*
 * Opens an SQLiteDatabase through the static RepositoriesModule.provideSqlDatabase, using the
 * Context obtained from the injected provider. Each get() fetches the Context again and calls the
 * module again, and nothing in this class keeps the database between calls.
 */
package com.solvarel.di;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory {
    private final Provider<Context> contextProvider;

    public DatabaseFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return provideDatabase();
    }

    /**
     * If the module returns null, a NullPointerException with the message below is thrown.
     */
    public SQLiteDatabase provideDatabase() {
        return Preconditions.checkNotNull(RepositoriesModule.provideSqlDatabase(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SQLiteDatabase> create(Provider<Context> contextProvider) {
        return new DatabaseFactory(contextProvider);
    }
}
