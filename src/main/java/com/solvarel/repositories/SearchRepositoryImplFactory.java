/*
 * Produces a SearchRepositoryImpl per get() call from one database provider and one scheduler
 * provider, without keeping any instance; create() forwards to the constructor.
 */
package com.solvarel.repositories;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepositoryImplFactory implements Factory<SearchRepositoryImpl> {
  private final Provider<SQLiteDatabase> database;

  private final Provider<io.reactivex.Scheduler> scheduler;

  public SearchRepositoryImplFactory(Provider<SQLiteDatabase> database, Provider<io.reactivex.Scheduler> scheduler) {
    assert database != null;
    this.database = database;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public SearchRepositoryImpl get() {
    // Both providers are consulted on each call, database first, so whether repositories share a
    // connection is decided by the database provider.
    return new SearchRepositoryImpl(database.get(), scheduler.get());
  }

  public static Factory<SearchRepositoryImpl> create(Provider<SQLiteDatabase> database, Provider<io.reactivex.Scheduler> scheduler) {
    return new SearchRepositoryImplFactory(database, scheduler);
  }
}
