/*
 * Supplies TokenManager instances to dependency injection: each get pulls a TokenDao and a
 * Scheduler from the stored providers and builds a new TokenManager.
 */
package com.solvarel.identity.token;

import com.solvarel.encrypted.token.TokenDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TokenManagerFactory implements Factory<TokenManager> {
  private final Provider<TokenDao> tokenDao;

  private final Provider<Scheduler> scheduler;

  public TokenManagerFactory(Provider<TokenDao> tokenDao, Provider<Scheduler> scheduler) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider
    // fails later, when get calls it.
    assert tokenDao != null;
    this.tokenDao = tokenDao;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public TokenManager get() {
    return new TokenManager(tokenDao.get(), scheduler.get());
  }

  public static Factory<TokenManager> create(Provider<TokenDao> tokenDao, Provider<Scheduler> scheduler) {
    return new TokenManagerFactory(tokenDao, scheduler);
  }
}
