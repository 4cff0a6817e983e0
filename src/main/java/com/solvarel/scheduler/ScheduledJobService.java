/*
 * Reports each started job finished from a task run on the injected Rx scheduler, keeping that
 * task in a composite so a stop can cancel it.
 */
package com.solvarel.scheduler;

import android.app.job.JobParameters;
import android.app.job.JobService;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Runs a scheduled job's work on the injected scheduler and reports it finished.
 */
public class ScheduledJobService extends JobService {
  public Scheduler scheduler;

  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public boolean onStartJob(final JobParameters params) {
    // Without a scheduler the job ends at once; false tells the system no work remains.
    if (scheduler == null) {
      return false;
    }
    disposables.add(scheduler.scheduleDirect(new Runnable() {
      @Override
      public void run() {
        jobFinished(params, false);
      }
    }));
    // True keeps the job open until the scheduled task calls jobFinished.
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    disposables.clear();
    return false;
  }
}
