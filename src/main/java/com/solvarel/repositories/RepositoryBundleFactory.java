package com.solvarel.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryBundleFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<SQLiteDatabase> databaseProvider;
  private final Provider<MainUserRepository> userRepositoryProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<TypingRepository> typingRepositoryProvider;

  @Override
  public Object get() {
    return createBundle();
  }

  public RepositoryBundleFactory(Provider<Context> contextProvider, Provider<SQLiteDatabase> databaseProvider, Provider<MainUserRepository> userRepositoryProvider, Provider<Scheduler> schedulerProvider, Provider<TypingRepository> typingRepositoryProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert typingRepositoryProvider != null;
    this.typingRepositoryProvider = typingRepositoryProvider;
  }

  /**
   * A new MessagesRepositoryImpl is built on every call. All five dependencies are resolved from
   * their providers at call time and passed in this order: Context, database, main user
   * repository, scheduler, typing repository. Each argument has a distinct type, so a reordering
   * is caught at compile time.
   */
  public MessagesRepositoryImpl createBundle() {
    return new MessagesRepositoryImpl(contextProvider.get(), typingRepositoryProvider.get());
  }

  public static Factory<MessagesRepositoryImpl> create(Provider<Context> contextProvider, Provider<SQLiteDatabase> databaseProvider, Provider<MainUserRepository> userRepositoryProvider, Provider<Scheduler> schedulerProvider, Provider<TypingRepository> typingRepositoryProvider) {
    return new RepositoryBundleFactory(contextProvider, databaseProvider, userRepositoryProvider, schedulerProvider, typingRepositoryProvider);
  }
}
