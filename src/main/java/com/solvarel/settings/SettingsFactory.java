/*
 * Provides SettingsInteractor instances by resolving an IdentityRepository, a SettingsViewModel
 * and a Scheduler and passing them straight to the constructor.
 */
package com.solvarel.settings;

import com.solvarel.identity.IdentityRepository;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SettingsFactory
 implements dagger.internal.Factory<SettingsInteractor> {
  /**
   * Fields are declared identity, scheduler, view model, unlike the parameter order; only the
   * parameter order is used for wiring.
   */
  private final Provider<IdentityRepository> identityProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<SettingsViewModel> settingsViewModelProvider;

  /**
   * The argument order is identity, view model, then scheduler. create and get() keep that order, which
   * must match SettingsInteractor's constructor.
   */
  public SettingsFactory(Provider<IdentityRepository> identityProvider, Provider<SettingsViewModel> settingsViewModelProvider, Provider<Scheduler> schedulerProvider)
  {
    // These null checks are active only when assertions are enabled.
    assert (identityProvider != null);
    this.identityProvider = identityProvider;
    assert (settingsViewModelProvider != null);
    this.settingsViewModelProvider = settingsViewModelProvider;
    assert (schedulerProvider != null);
    this.schedulerProvider = schedulerProvider;
  }

  public static dagger.internal.Factory<SettingsInteractor> create(Provider<IdentityRepository> identityProvider, Provider<SettingsViewModel> settingsViewModelProvider, Provider<Scheduler> schedulerProvider)
  {
    return new SettingsFactory(identityProvider, settingsViewModelProvider, schedulerProvider);
  }

  @Override
  public SettingsInteractor get()
  {
    // Resolution happens at each call, not at construction, so a provider that cannot yet supply
    // its value fails only when get() runs, and each call returns a new interactor.
    return new SettingsInteractor(this.identityProvider.get(), this.settingsViewModelProvider.get(), this.schedulerProvider.get());
  }
}
