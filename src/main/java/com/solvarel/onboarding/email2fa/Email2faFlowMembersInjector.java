/*
 * Sets the analyticsService field of an Email2faActivity from a provider. The Object overload
 * casts to Email2faActivity and delegates, so a wrong type fails with ClassCastException.
 */
package com.solvarel.onboarding.email2fa;

import com.solvarel.analytics.core.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Email2faFlowMembersInjector
  implements MembersInjector
{
  private final Provider<AnalyticsService> analyticsProvider;
  
  @Override
  public void injectMembers(Object instance)
  {
    injectMembers((Email2faActivity)instance);
  }
  
  public Email2faFlowMembersInjector(Provider<AnalyticsService> analyticsServiceProvider)
  {
    assert (analyticsServiceProvider != null);
    analyticsProvider = analyticsServiceProvider;
  }
  
  public void injectMembers(Email2faActivity activity)
  {
    // Null is rejected up front with a NullPointerException. Otherwise the provider is read once
    // per injection call and its value overwrites the field.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activity.analyticsService = analyticsProvider.get();
  }
  
  public static MembersInjector<Email2faActivity> create(Provider<AnalyticsService> analyticsServiceProvider)
  {
    return new Email2faFlowMembersInjector(analyticsServiceProvider);
  }
}
