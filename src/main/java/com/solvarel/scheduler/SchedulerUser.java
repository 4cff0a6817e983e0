package com.solvarel.scheduler;

import io.reactivex.Scheduler;

/**
 * Holds the Rx scheduler its work runs on, set by SchedulerMembersInjector.
 */
public class SchedulerUser {
  public Scheduler scheduler;

  public Scheduler getScheduler() {
    return scheduler;
  }
}
