/*
 * Turns a database provider and a scheduler provider into a new ChannelRepositoryImpl on every
 * get(), with no caching here; create() wraps the constructor.
 */
package com.solvarel.repositories;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRepositoryImplFactory implements Factory<ChannelRepositoryImpl> {
  private final Provider<SQLiteDatabase> database;

  private final Provider<io.reactivex.Scheduler> scheduler;

  public ChannelRepositoryImplFactory(Provider<SQLiteDatabase> database, Provider<io.reactivex.Scheduler> scheduler) {
    assert database != null;
    this.database = database;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public ChannelRepositoryImpl get() {
    // Java evaluates arguments left to right, so the database provider is always asked before the
    // scheduler provider on each call.
    return new ChannelRepositoryImpl(database.get(), scheduler.get());
  }

  public static Factory<ChannelRepositoryImpl> create(Provider<SQLiteDatabase> database, Provider<io.reactivex.Scheduler> scheduler) {
    return new ChannelRepositoryImplFactory(database, scheduler);
  }
}
