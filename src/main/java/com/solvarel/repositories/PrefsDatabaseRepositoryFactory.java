package com.solvarel.repositories;

import android.database.sqlite.SQLiteDatabase;

import com.solvarel.common.prefs.Prefs;

import io.reactivex.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsDatabaseRepositoryFactory implements Factory {
  private final Provider<SQLiteDatabase> databaseProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Scheduler> schedulerProvider;

  @Override
  public Object get() {
    return createRepository();
  }

  public PrefsDatabaseRepositoryFactory(Provider<SQLiteDatabase> databaseProvider, Provider<Prefs> prefsProvider, Provider<Scheduler> schedulerProvider) {
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Fresh MainUserRepositoryImpl per call. Database, prefs and scheduler are pulled from their
   * providers at call time and passed in argument order. How the result is scoped therefore
   * depends entirely on how those providers are scoped.
   */
  public MainUserRepositoryImpl createRepository() {
    return new MainUserRepositoryImpl(databaseProvider.get(), prefsProvider.get(), schedulerProvider.get());
  }

  public static Factory<MainUserRepositoryImpl> repositoryFactory(Provider<SQLiteDatabase> databaseProvider, Provider<Prefs> prefsProvider, Provider<Scheduler> schedulerProvider) {
    return new PrefsDatabaseRepositoryFactory(databaseProvider, prefsProvider, schedulerProvider);
  }
}
