package com.solvarel.scheduler;

import io.reactivex.y;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchedulerMembersInjector implements MembersInjector<SchedulerUser> {
  private final Provider<y> scheduler;

  public SchedulerMembersInjector(Provider<y> scheduler) {
    // Skipped unless assertions are enabled; a null provider then fails inside injectScheduler.
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  public static MembersInjector<SchedulerUser> create(Provider<y> scheduler) {
    return new SchedulerMembersInjector(scheduler);
  }

  @Override
  public void injectMembers(SchedulerUser instance) {
    injectScheduler(instance);
  }

  /**
   * A null target throws; repeat calls overwrite scheduler with a fresh get().
   */
  public void injectScheduler(SchedulerUser instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.scheduler = scheduler.get();
  }
}
