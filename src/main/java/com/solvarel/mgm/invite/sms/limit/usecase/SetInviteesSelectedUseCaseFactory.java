/*
 * Dagger factory for SetInviteesSelectedUseCase, backed by a selection repository from its
 * provider.
 */
package com.solvarel.mgm.invite.sms.limit.usecase;

import com.solvarel.mgm.invite.sms.limit.source.SelectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SetInviteesSelectedUseCase on every get().
 */
public final class SetInviteesSelectedUseCaseFactory implements Factory<SetInviteesSelectedUseCase> {
  private final Provider<? extends SelectionRepository> selectionProvider;

  public SetInviteesSelectedUseCaseFactory(Provider<? extends SelectionRepository> selectionProvider) {
    assert selectionProvider != null;
    this.selectionProvider = selectionProvider;
  }

  @Override
  public SetInviteesSelectedUseCase get() {
    // The provider is asked on every call. A selection count set through this use case reaches an
    // observer only when both share one repository instance, which requires a scoped provider.
    return new SetInviteesSelectedUseCase(selectionProvider.get());
  }

  public static Factory<SetInviteesSelectedUseCase> create(Provider<? extends SelectionRepository> selectionProvider) {
    return new SetInviteesSelectedUseCaseFactory(selectionProvider);
  }
}
