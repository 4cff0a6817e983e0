package com.solvarel.repositories;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new SqliteOfferRepository, and neither provider's result is cached here.
 */
public final class SqliteOfferRepositoryFactory implements Factory<SqliteOfferRepository> {
  private final Provider<SQLiteDatabase> database;

  private final Provider<io.reactivex.Scheduler> scheduler;

  public SqliteOfferRepositoryFactory(Provider<SQLiteDatabase> database, Provider<io.reactivex.Scheduler> scheduler) {
    // These checks run only with assertions enabled. Otherwise a null provider is stored and fails
    // later in get().
    assert database != null;
    this.database = database;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public SqliteOfferRepository get() {
    return new SqliteOfferRepository(database.get(), scheduler.get());
  }

  public static Factory<SqliteOfferRepository> create(Provider<SQLiteDatabase> database, Provider<io.reactivex.Scheduler> scheduler) {
    return new SqliteOfferRepositoryFactory(database, scheduler);
  }
}
