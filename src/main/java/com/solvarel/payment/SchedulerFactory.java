/*
 * Dagger Factory that supplies an RxJava 2 Scheduler by passing the injected Scheduler provider's
 * value through PaymentProvidesModule.provideScheduler on every get.
 */
package com.solvarel.payment;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SchedulerFactory implements Factory<Scheduler> {

  private final PaymentProvidesModule module;
  private final Provider<Scheduler> schedulerProvider;

  public SchedulerFactory(PaymentProvidesModule module, Provider<Scheduler> schedulerProvider) {
    assert module != null;
    this.module = module;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Scheduler get() {
    return provideScheduler();
  }

  public Scheduler provideScheduler() {
    // The provider is asked anew on each call, and the module's result goes through
    // Preconditions.checkNotNull before it is returned.
    return Preconditions.checkNotNull(module.provideScheduler(schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(PaymentProvidesModule module, Provider<Scheduler> schedulerProvider) {
    return new SchedulerFactory(module, schedulerProvider);
  }
}
