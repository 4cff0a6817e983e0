/*
 * Dagger factory for SetDefaultLimitUseCase. On each get() it takes a limit repository and a
 * selection repository from their providers.
 */
package com.solvarel.mgm.invite.sms.limit.usecase;

import com.solvarel.mgm.invite.sms.limit.source.InvatationLimitRepository;
import com.solvarel.mgm.invite.sms.limit.source.SelectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SetDefaultLimitUseCase on every get().
 */
public final class SetDefaultLimitUseCaseFactory implements Factory<SetDefaultLimitUseCase> {
  private final Provider<? extends InvatationLimitRepository> limitProvider;

  /**
   * The wildcard accepts a provider of any SelectionRepository implementation.
   */
  private final Provider<? extends SelectionRepository> selectionProvider;

  public SetDefaultLimitUseCaseFactory(Provider<? extends InvatationLimitRepository> limitProvider,
      Provider<? extends SelectionRepository> selectionProvider) {
    assert limitProvider != null;
    this.limitProvider = limitProvider;
    assert selectionProvider != null;
    this.selectionProvider = selectionProvider;
  }

  @Override
  public SetDefaultLimitUseCase get() {
    // The limit repository comes first and the selection second, matching the constructor's order.
    // The instances reach other users only if these providers are scoped, so a reset is seen only
    // by code holding the same repositories.
    return new SetDefaultLimitUseCase(limitProvider.get(), selectionProvider.get());
  }

  public static Factory<SetDefaultLimitUseCase> create(Provider<? extends InvatationLimitRepository> limitProvider,
      Provider<? extends SelectionRepository> selectionProvider) {
    return new SetDefaultLimitUseCaseFactory(limitProvider, selectionProvider);
  }
}
