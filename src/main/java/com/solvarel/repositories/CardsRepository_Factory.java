/*
 * Dagger factory for CardsRepository. The static create wraps the database and scheduler
 * providers, and get reads both at call time, so any scoping comes from those providers rather
 * than from this class.
 */
package com.solvarel.repositories;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Each get() builds a new CardsRepository from fresh database and scheduler values.
 */
public final class CardsRepository_Factory implements Factory<CardsRepository> {
  private final Provider<SQLiteDatabase> databaseProvider;
  private final Provider<Scheduler> schedulerProvider;

  public CardsRepository_Factory(Provider<SQLiteDatabase> databaseProvider, Provider<Scheduler> schedulerProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails later, when
    // get calls it.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CardsRepository get() {
    return new CardsRepository(databaseProvider.get(), schedulerProvider.get());
  }

  public static Factory<CardsRepository> create(Provider<SQLiteDatabase> databaseProvider, Provider<Scheduler> schedulerProvider) {
    return new CardsRepository_Factory(databaseProvider, schedulerProvider);
  }
}
