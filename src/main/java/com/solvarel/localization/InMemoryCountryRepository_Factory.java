/*
 * Holds a provider of localized names and one of build info. get() asks each provider for a value
 * and passes both to the InMemoryCountryRepository constructor, and create() is a static route to
 * the same constructor.
 */
package com.solvarel.localization;

import com.solvarel.common.android.BuildProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new InMemoryCountryRepository on every get(); the names and build providers decide what
 * the repositories share.
 */
public final class InMemoryCountryRepository_Factory implements Factory<InMemoryCountryRepository> {
  private final Provider<? extends MarketRegionLocalizedNameRepository> namesProvider;

  private final Provider<BuildProvider> buildProvider;

  public InMemoryCountryRepository_Factory(
      Provider<? extends MarketRegionLocalizedNameRepository> namesProvider,
      Provider<BuildProvider> buildProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider surfaces
    // as a NullPointerException on the first get().
    assert namesProvider != null;
    this.namesProvider = namesProvider;
    assert buildProvider != null;
    this.buildProvider = buildProvider;
  }

  @Override
  public InMemoryCountryRepository get() {
    return new InMemoryCountryRepository(namesProvider.get(), buildProvider.get());
  }

  public static Factory<InMemoryCountryRepository> create(
      Provider<? extends MarketRegionLocalizedNameRepository> namesProvider,
      Provider<BuildProvider> buildProvider) {
    return new InMemoryCountryRepository_Factory(namesProvider, buildProvider);
  }
}
