/*
 * Supplies a new ConversationRepositoryImpl on each get(), built from a context, a database and a
 * scheduler taken from three providers in that order. No instance is kept between calls, and
 * create() just calls the constructor.
 */
package com.solvarel.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextDbSchedulerFactory implements Factory<ConversationRepositoryImpl> {
  private final Provider<Context> context;

  private final Provider<SQLiteDatabase> database;

  private final Provider<io.reactivex.Scheduler> scheduler;

  public ContextDbSchedulerFactory(
      Provider<Context> context,
      Provider<SQLiteDatabase> database,
      Provider<io.reactivex.Scheduler> scheduler) {
    assert context != null;
    this.context = context;
    assert database != null;
    this.database = database;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public ConversationRepositoryImpl get() {
    // Each call asks all three providers again, so a provider that hands out new objects gives
    // each repository its own context, database or scheduler.
    return new ConversationRepositoryImpl(context.get(), database.get(), scheduler.get());
  }

  public static Factory<ConversationRepositoryImpl> create(
      Provider<Context> context,
      Provider<SQLiteDatabase> database,
      Provider<io.reactivex.Scheduler> scheduler) {
    return new ContextDbSchedulerFactory(context, database, scheduler);
  }
}
