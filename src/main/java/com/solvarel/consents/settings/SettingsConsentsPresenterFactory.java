package com.solvarel.consents.settings;

import com.solvarel.consents.ConsentsManager;
import com.solvarel.launch.usecases.UpgradeConsentsUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Produces SettingsConsentsInteractor instances from five providers.
 */
public final class SettingsConsentsPresenterFactory
  implements dagger.internal.Factory
{
  private final Provider<ConsentsManager> consentsManager;
  private final Provider<SettingsConsentsRouter> dataSource;
  private final Provider<SettingsConsentsAnalyticsHolder> itemMapper;
  private final Provider<UpgradeConsentsUseCase> launchState;
  private final Provider<Scheduler> scheduler;

  public SettingsConsentsPresenterFactory(Provider<ConsentsManager> paramProvider, Provider<SettingsConsentsRouter> paramProvider1, Provider<SettingsConsentsAnalyticsHolder> paramProvider2, Provider<UpgradeConsentsUseCase> paramProvider3, Provider<Scheduler> paramProvider4)
  {
    // Assertions run only when enabled, so a null provider may fail only at newInstance.
    assert (paramProvider != null);
    this.consentsManager = paramProvider;
    assert (paramProvider1 != null);
    this.dataSource = paramProvider1;
    assert (paramProvider2 != null);
    this.itemMapper = paramProvider2;
    assert (paramProvider3 != null);
    this.launchState = paramProvider3;
    assert (paramProvider4 != null);
    this.scheduler = paramProvider4;
  }

  @Override
  public Object get()
  {
    return newInstance();
  }

  public SettingsConsentsInteractor newInstance()
  {
    // Arguments are passed by position in the constructor's parameter order. Reordering fields or
    // parameters must keep this call in step.
    return new SettingsConsentsInteractor(this.consentsManager.get(), this.dataSource.get(), this.itemMapper.get(), this.launchState.get(), this.scheduler.get());
  }

  public static dagger.internal.Factory<SettingsConsentsInteractor> create(Provider<ConsentsManager> paramProvider, Provider<SettingsConsentsRouter> paramProvider1, Provider<SettingsConsentsAnalyticsHolder> paramProvider2, Provider<UpgradeConsentsUseCase> paramProvider3, Provider<Scheduler> paramProvider4)
  {
    return new SettingsConsentsPresenterFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
  }
}
