package com.solvarel.identity.token;

import com.solvarel.encrypted.token.TokenDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TokenManagerFactory implements Factory<TokenManager> {
  private final Provider<TokenDao> database;

  private final Provider<Scheduler> scheduler;

  public TokenManagerFactory(Provider<TokenDao> database, Provider<Scheduler> scheduler) {
    // These checks run only with assertions enabled; otherwise a null provider shows up later as a
    // NullPointerException in get().
    assert database != null;
    this.database = database;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public TokenManager get() {
    // Every call asks both providers again and builds a new TokenManager.
    return new TokenManager(database.get(), scheduler.get());
  }

  public static Factory<TokenManager> create(Provider<TokenDao> database, Provider<Scheduler> scheduler) {
    return new TokenManagerFactory(database, scheduler);
  }
}
