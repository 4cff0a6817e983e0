/*
 * Supplies OfferRepositoryImpl objects built from a SQLite database and a scheduler, each drawn
 * from its own provider; create() is the static way to obtain the factory.
 */
package com.solvarel.repositories;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new OfferRepositoryImpl, and neither provider's result is cached here.
 */
public final class SqliteOfferRepositoryFactory implements Factory<OfferRepositoryImpl> {
  private final Provider<SQLiteDatabase> database;

  private final Provider<io.reactivex.Scheduler> scheduler;

  public SqliteOfferRepositoryFactory(Provider<SQLiteDatabase> database, Provider<io.reactivex.Scheduler> scheduler) {
    // With assertions disabled these checks do nothing, and a null provider is only noticed when
    // get() calls it.
    assert database != null;
    this.database = database;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public OfferRepositoryImpl get() {
    return new OfferRepositoryImpl(database.get(), scheduler.get());
  }

  public static Factory<OfferRepositoryImpl> create(Provider<SQLiteDatabase> database, Provider<io.reactivex.Scheduler> scheduler) {
    return new SqliteOfferRepositoryFactory(database, scheduler);
  }
}
