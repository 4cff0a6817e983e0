/*
 * Sets the scheduler field of a SchedulerUser: injectMembers forwards to injectScheduler, which
 * rejects a null target and then assigns a value freshly read from the scheduler provider.
 */
package com.solvarel.scheduler;

import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchedulerMembersInjector implements MembersInjector<SchedulerUser> {
  private final Provider<Scheduler> scheduler;

  public SchedulerMembersInjector(Provider<Scheduler> scheduler) {
    // The assert runs only with assertions enabled; otherwise a null provider fails at the first
    // injection.
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  public static MembersInjector<SchedulerUser> create(Provider<Scheduler> scheduler) {
    return new SchedulerMembersInjector(scheduler);
  }

  @Override
  public void injectMembers(SchedulerUser instance) {
    injectScheduler(instance);
  }

  public void injectScheduler(SchedulerUser instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.scheduler = scheduler.get();
  }
}
