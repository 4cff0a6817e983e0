/*
 * Injects an AnalyticsService into an Email2faTracker's analyticsService field. The untyped
 * injectMembers casts its argument to Email2faTracker and forwards it, so other types raise
 * ClassCastException.
 */
package com.solvarel.onboarding.email2fa;

import com.solvarel.analytics.core.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Email2faTrackerMembersInjector
  implements MembersInjector
{
  private final Provider<AnalyticsService> analyticsProvider;
  
  @Override
  public void injectMembers(Object instance)
  {
    injectMembers((Email2faTracker)instance);
  }
  
  public Email2faTrackerMembersInjector(Provider<AnalyticsService> analyticsServiceProvider)
  {
    assert (analyticsServiceProvider != null);
    analyticsProvider = analyticsServiceProvider;
  }
  
  public void injectMembers(Email2faTracker tracker)
  {
    // A null tracker throws a NullPointerException before the provider is read. Each successful
    // call fetches a value from the provider and overwrites the field.
    if (tracker == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    tracker.analyticsService = analyticsProvider.get();
  }
  
  public static MembersInjector<Email2faTracker> create(Provider<AnalyticsService> analyticsServiceProvider)
  {
    return new Email2faTrackerMembersInjector(analyticsServiceProvider);
  }
}
