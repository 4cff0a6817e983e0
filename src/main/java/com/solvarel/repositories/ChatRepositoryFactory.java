/*
 * Creates a new ChatRepository per get() call by pulling one database and one scheduler from the
 * stored providers; create() is a static shortcut to the constructor.
 */
package com.solvarel.repositories;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatRepositoryFactory implements Factory<ChatRepository> {
  private final Provider<SQLiteDatabase> database;

  private final Provider<io.reactivex.Scheduler> scheduler;

  public ChatRepositoryFactory(Provider<SQLiteDatabase> database, Provider<io.reactivex.Scheduler> scheduler) {
    // Null providers are rejected here only with assertions enabled; otherwise the error surfaces
    // at get().
    assert database != null;
    this.database = database;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public ChatRepository get() {
    return new ChatRepository(database.get(), scheduler.get());
  }

  public static Factory<ChatRepository> create(Provider<SQLiteDatabase> database, Provider<io.reactivex.Scheduler> scheduler) {
    return new ChatRepositoryFactory(database, scheduler);
  }
}
