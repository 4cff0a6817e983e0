/*
 * Delegates every get() to the held localizedStringProvider and makes no instance itself, so
 * whether callers share one repository depends on that provider; create() is a static route to the
 * constructor.
 */
package com.solvarel.localization;

import com.solvarel.common.android.BuildProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The market region names come from the localized string provider, so get() hands that one out.
 */
public final class MarketRegionLocalizedNameRepository_Factory implements Factory<MarketRegionLocalizedNameRepository> {
  private final Provider<? extends MarketRegionLocalizedNameRepository> localizedStringProvider;

  private final Provider<BuildProvider> buildProvider;

  public MarketRegionLocalizedNameRepository_Factory(
      Provider<? extends MarketRegionLocalizedNameRepository> localizedStringProvider,
      Provider<BuildProvider> buildProvider) {
    // Checked only when Java assertions are enabled; otherwise a null localizedStringProvider
    // fails on the first get().
    assert localizedStringProvider != null;
    this.localizedStringProvider = localizedStringProvider;
    assert buildProvider != null;
    this.buildProvider = buildProvider;
  }

  @Override
  public MarketRegionLocalizedNameRepository get() {
    // Returned as is; the wildcard provider type lets any MarketRegionLocalizedNameRepository
    // implementation, such as LocalizedStringProvider, be supplied.
    return localizedStringProvider.get();
  }

  public static Factory<MarketRegionLocalizedNameRepository> create(
      Provider<? extends MarketRegionLocalizedNameRepository> localizedStringProvider,
      Provider<BuildProvider> buildProvider) {
    return new MarketRegionLocalizedNameRepository_Factory(localizedStringProvider, buildProvider);
  }
}
