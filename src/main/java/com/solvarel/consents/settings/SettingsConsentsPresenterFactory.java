/*
 * Builds a SettingsConsentsInteractor, not a presenter, from five providers: the consents manager,
 * the router, the analytics holder, the consent-upgrade use case and the scheduler. Each get()
 * delegates to newInstance(), which resolves all five providers again and passes the results
 * positionally to the interactor constructor.
 */
package com.solvarel.consents.settings;

import com.solvarel.consents.ConsentsManager;
import com.solvarel.launch.usecases.UpgradeConsentsUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SettingsConsentsPresenterFactory
  implements dagger.internal.Factory
{
  private final Provider<ConsentsManager> consentsManager;
  private final Provider<SettingsConsentsRouter> router;
  private final Provider<SettingsConsentsAnalyticsHolder> analytics;
  private final Provider<UpgradeConsentsUseCase> upgradeConsentsUseCase;
  private final Provider<Scheduler> scheduler;

  public SettingsConsentsPresenterFactory(Provider<ConsentsManager> consentsManager, Provider<SettingsConsentsRouter> router, Provider<SettingsConsentsAnalyticsHolder> analytics, Provider<UpgradeConsentsUseCase> upgradeConsentsUseCase, Provider<Scheduler> scheduler)
  {
    // These asserts check the providers only when Java assertions are enabled. Otherwise a null
    // provider goes unnoticed until newInstance() calls get() on it.
    assert (consentsManager != null);
    this.consentsManager = consentsManager;
    assert (router != null);
    this.router = router;
    assert (analytics != null);
    this.analytics = analytics;
    assert (upgradeConsentsUseCase != null);
    this.upgradeConsentsUseCase = upgradeConsentsUseCase;
    assert (scheduler != null);
    this.scheduler = scheduler;
  }

  @Override
  public Object get()
  {
    return newInstance();
  }

  public SettingsConsentsInteractor newInstance()
  {
    return new SettingsConsentsInteractor(this.consentsManager.get(), this.router.get(), this.analytics.get(), this.upgradeConsentsUseCase.get(), this.scheduler.get());
  }

  /**
   * Returns the factory typed as Factory<SettingsConsentsInteractor>. That is the type a
   * Provider<SettingsConsentsInteractor> parameter accepts, such as the interactor provider that
   * SettingsConsentsScreenFactory takes.
   */
  public static dagger.internal.Factory<SettingsConsentsInteractor> create(Provider<ConsentsManager> consentsManager, Provider<SettingsConsentsRouter> router, Provider<SettingsConsentsAnalyticsHolder> analytics, Provider<UpgradeConsentsUseCase> upgradeConsentsUseCase, Provider<Scheduler> scheduler)
  {
    return new SettingsConsentsPresenterFactory(consentsManager, router, analytics, upgradeConsentsUseCase, scheduler);
  }
}
