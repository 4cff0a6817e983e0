/*
 * Builds a new UserRepositoryImpl on each get(), taking a database, a context, a scheduler and a
 * Prefs from four providers in that order. Nothing is cached here; create() is a static route to
 * the constructor.
 */
package com.solvarel.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsDbContextFactory implements Factory<UserRepositoryImpl> {
  private final Provider<SQLiteDatabase> database;

  private final Provider<Context> context;

  private final Provider<io.reactivex.Scheduler> scheduler;

  private final Provider<Prefs> prefs;

  public PrefsDbContextFactory(
      Provider<SQLiteDatabase> database,
      Provider<Context> context,
      Provider<io.reactivex.Scheduler> scheduler,
      Provider<Prefs> prefs) {
    // Assertions guard against null providers only when enabled; otherwise a null slips through
    // until get() dereferences it.
    assert database != null;
    this.database = database;
    assert context != null;
    this.context = context;
    assert scheduler != null;
    this.scheduler = scheduler;
    assert prefs != null;
    this.prefs = prefs;
  }

  @Override
  public UserRepositoryImpl get() {
    // Database comes before context in this call; swapping them would not compile, since their
    // types differ.
    return new UserRepositoryImpl(database.get(), context.get(), scheduler.get(), prefs.get());
  }

  public static Factory<UserRepositoryImpl> create(
      Provider<SQLiteDatabase> database,
      Provider<Context> context,
      Provider<io.reactivex.Scheduler> scheduler,
      Provider<Prefs> prefs) {
    return new PrefsDbContextFactory(database, context, scheduler, prefs);
  }
}
