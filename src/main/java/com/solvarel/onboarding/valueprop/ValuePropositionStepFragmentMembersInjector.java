/*
 * Sets the analytics field of a ValuePropositionFragment from a Provider of AnalyticsService.
 * create wraps the constructor, and injectMembers and injectAnalyticsCore each do the same null
 * check and assignment.
 */
package com.solvarel.onboarding.valueprop;

import com.solvarel.analytics.core.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValuePropositionStepFragmentMembersInjector implements MembersInjector<ValuePropositionFragment> {
  private final Provider<AnalyticsService> analyticsCoreProvider;

  public ValuePropositionStepFragmentMembersInjector(
      Provider<AnalyticsService> analyticsCoreProvider
  ) {  
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get.
    assert analyticsCoreProvider != null;
    this.analyticsCoreProvider = analyticsCoreProvider;
  }

  public static MembersInjector<ValuePropositionFragment> create(
      Provider<AnalyticsService> analyticsCoreProvider
  ) {  
    return new ValuePropositionStepFragmentMembersInjector(analyticsCoreProvider);
  }

  @Override
  public void injectMembers(ValuePropositionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection, so whether fragments share one service
    // depends on how that provider is bound.
    instance.analytics = analyticsCoreProvider.get();
  }

  public  void injectAnalyticsCore(ValuePropositionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsCoreProvider.get();
  }
}
