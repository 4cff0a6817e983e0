package com.solvarel.payment;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import io.reactivex.y;

import javax.inject.Provider;

public final class SchedulerFactory implements Factory<y> {

  private final PaymentProvidesModule module;
  private final Provider<y> schedulerProvider;

  public SchedulerFactory(PaymentProvidesModule module, Provider<y> schedulerProvider) {
    // Active only with assertions enabled. A null module or provider otherwise fails when
    // provideScheduler runs.
    assert module != null;
    this.module = module;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public y get() {
    return provideScheduler();
  }

  public y provideScheduler() {
    // Each call fetches from schedulerProvider and returns the module's result, not the provider's
    // value directly.
    return Preconditions.checkNotNull(module.provideScheduler(schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<y> create(PaymentProvidesModule module, Provider<y> schedulerProvider) {
    return new SchedulerFactory(module, schedulerProvider);
  }
}
