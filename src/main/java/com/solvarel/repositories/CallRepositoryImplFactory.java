/*
 * Builds a fresh CallRepositoryImpl from four providers each time get() is called. Nothing is
 * cached, so whether instances share a context, user repository, database or scheduler depends
 * only on what those providers return. create() is a static route to the same constructor.
 */
package com.solvarel.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallRepositoryImplFactory implements Factory<CallRepositoryImpl> {
  private final Provider<Context> context;

  private final Provider<MainUserRepository> mainUserRepository;

  private final Provider<SQLiteDatabase> database;

  private final Provider<io.reactivex.Scheduler> scheduler;

  public CallRepositoryImplFactory(
      Provider<Context> context,
      Provider<MainUserRepository> mainUserRepository,
      Provider<SQLiteDatabase> database,
      Provider<io.reactivex.Scheduler> scheduler) {
    // These checks only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException at the first get().
    assert context != null;
    this.context = context;
    assert mainUserRepository != null;
    this.mainUserRepository = mainUserRepository;
    assert database != null;
    this.database = database;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public CallRepositoryImpl get() {
    return new CallRepositoryImpl(context.get(), mainUserRepository.get(), database.get(), scheduler.get());
  }

  public static Factory<CallRepositoryImpl> create(
      Provider<Context> context,
      Provider<MainUserRepository> mainUserRepository,
      Provider<SQLiteDatabase> database,
      Provider<io.reactivex.Scheduler> scheduler) {
    return new CallRepositoryImplFactory(context, mainUserRepository, database, scheduler);
  }
}
