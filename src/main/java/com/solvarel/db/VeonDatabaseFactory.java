/*
 * Supplies a VeonDatabase, the type the DAO factories in this package take, built by the
 * DatabaseModule from the Android Context that the injected provider returns.
 */
package com.solvarel.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VeonDatabaseFactory implements Factory {
	private final DatabaseModule module;
	private final Provider<Context> contextProvider;

	@Override
	public Object get() {
		return provide();
	}

	public VeonDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	public VeonDatabase provide() {
		// The Context is requested on every call, and a null database from the module throws with
		// this message.
		return Preconditions.checkNotNull(module.provideVeonDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<VeonDatabase> create(DatabaseModule module, Provider<Context> contextProvider) {
		return new VeonDatabaseFactory(module, contextProvider);
	}
}
