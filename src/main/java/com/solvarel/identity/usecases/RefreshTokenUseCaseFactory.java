/*
 * Produces RefreshTokenUseCaseImpl from providers for the RefreshTokenApi, the TokenRepository and
 * a Scheduler.
 */
package com.solvarel.identity.usecases;

import javax.inject.Provider;

import rx.Scheduler;

import com.solvarel.identity.token.TokenRepository;

import dagger.internal.Factory;

public final class RefreshTokenUseCaseFactory implements Factory<RefreshTokenUseCaseImpl> {
  private final Provider<RefreshTokenApi> api;

  private final Provider<TokenRepository> storage;

  /**
   * This is rx.Scheduler from RxJava 1, unlike the io.reactivex.Scheduler used for TokenManager.
   * The two are distinct types, so one cannot be supplied where the other is expected.
   */
  private final Provider<Scheduler> scheduler;

  public RefreshTokenUseCaseFactory(Provider<RefreshTokenApi> api, Provider<TokenRepository> storage, Provider<Scheduler> scheduler) {
    assert api != null;
    this.api = api;
    assert storage != null;
    this.storage = storage;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  /**
   * Each call resolves all three providers and builds a new instance.
   */
  public RefreshTokenUseCaseImpl get() {
    return new RefreshTokenUseCaseImpl(api.get(), storage.get(), scheduler.get());
  }

  public static Factory<RefreshTokenUseCaseImpl> create(Provider<RefreshTokenApi> api, Provider<TokenRepository> storage, Provider<Scheduler> scheduler) {
    return new RefreshTokenUseCaseFactory(api, storage, scheduler);
  }
}
