/*
 * Builds a DefineMarketRegionUseCaseImpl from a CountryDetectionService provider and a Context
 * provider. get() delegates to createDetector(), which reads one value from each provider per
 * call.
 */
package com.solvarel.onboarding.discovery;

import android.content.Context;

import com.solvarel.onboarding.utils.CountryDetectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryDetectorFactory
  implements Factory
{
  private final Provider<CountryDetectionService> countryDetectionService;
  private final Provider<Context> context;
  
  @Override
  public Object get()
  {
    return createDetector();
  }
  
  public CountryDetectorFactory(Provider<CountryDetectionService> countryDetectionServiceProvider, Provider<Context> contextProvider)
  {
    assert (countryDetectionServiceProvider != null);
    countryDetectionService = countryDetectionServiceProvider;
    assert (contextProvider != null);
    context = contextProvider;
  }
  
  public DefineMarketRegionUseCaseImpl createDetector()
  {
    // The service comes first and the Context second, matching the DefineMarketRegionUseCaseImpl
    // constructor. The declared result type, not the method name, shows that this factory yields
    // the market-region use case.
    return new DefineMarketRegionUseCaseImpl(countryDetectionService.get(), context.get());
  }
  
  public static Factory<DefineMarketRegionUseCaseImpl> create(Provider<CountryDetectionService> countryDetectionServiceProvider, Provider<Context> contextProvider)
  {
    return new CountryDetectorFactory(countryDetectionServiceProvider, contextProvider);
  }
}
