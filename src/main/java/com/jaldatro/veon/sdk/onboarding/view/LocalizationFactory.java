/*
 * Dagger-style factory that builds a CountryRepository on every get(). It takes a
 * MarketRegionLocalizedNameRepository and a BuildProvider from its two providers and passes them
 * to LocalizationModule.provideLocalization. That method creates a new InMemoryCountryRepository
 * each time, so nothing is cached here.
 */
package com.jaldatro.veon.sdk.onboarding.view;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.localization.CountryRepository;
import com.solvarel.localization.MarketRegionLocalizedNameRepository;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import javax.inject.Provider;

public final class LocalizationFactory implements Factory<CountryRepository> {
  private final Provider<MarketRegionLocalizedNameRepository> localizerProvider;

  private final Provider<BuildProvider> buildProviderProvider;

  public LocalizationFactory(
      Provider<MarketRegionLocalizedNameRepository> localizerProvider,
      Provider<BuildProvider> buildProviderProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails only on the first get().
    assert localizerProvider != null;
    this.localizerProvider = localizerProvider;
    assert buildProviderProvider != null;
    this.buildProviderProvider = buildProviderProvider;
  }

  @Override
  public CountryRepository get() {
    return provideLocalization();  }

  public CountryRepository provideLocalization() {  
    // Provider order matters: the localizer comes first, then the build provider, matching the
    // module method's parameters.
    return Preconditions.checkNotNull(
        LocalizationModule.provideLocalization(localizerProvider.get(), buildProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountryRepository> create(
      Provider<MarketRegionLocalizedNameRepository> localizerProvider,
      Provider<BuildProvider> buildProviderProvider) {  
    return new LocalizationFactory(localizerProvider, buildProviderProvider);
  }
}
