/*
 * Dagger factory for FetchLimitFromBackendUseCase, combining a limit repository and an MgmService
 * from two providers on each get().
 */
package com.solvarel.mgm.invite.sms.limit.usecase;

import com.solvarel.mgm.MgmService;
import com.solvarel.mgm.invite.sms.limit.source.InvatationLimitRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FetchLimitFromBackendUseCase on every get().
 */
public final class FetchLimitUseCaseFactory implements Factory<FetchLimitFromBackendUseCase> {
  /**
   * The wildcard accepts a provider of any InvatationLimitRepository implementation.
   */
  private final Provider<? extends InvatationLimitRepository> limitProvider;

  private final Provider<? extends MgmService> serviceProvider;

  public FetchLimitUseCaseFactory(Provider<? extends InvatationLimitRepository> limitProvider,
      Provider<? extends MgmService> serviceProvider) {
    assert limitProvider != null;
    this.limitProvider = limitProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FetchLimitFromBackendUseCase get() {
    // Both providers are asked on every call. The use case shares repository state with other
    // users only if the repository provider is scoped, since an unscoped one yields a fresh
    // instance each time.
    return new FetchLimitFromBackendUseCase(limitProvider.get(), serviceProvider.get());
  }

  public static Factory<FetchLimitFromBackendUseCase> create(Provider<? extends InvatationLimitRepository> limitProvider,
      Provider<? extends MgmService> serviceProvider) {
    return new FetchLimitUseCaseFactory(limitProvider, serviceProvider);
  }
}
