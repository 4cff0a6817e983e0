/*
 * Sets the country repository, the country detection service and the localized name repository on
 * a CountryCodeSheet from three providers. injectMembers and injectFields do the same null check
 * and the same three assignments, and create wraps the constructor. The sheet reads all three
 * fields when attached to a window, so injection has to happen before that.
 */
package com.solvarel.onboarding.widget;

import com.solvarel.localization.CountryRepository;
import com.solvarel.localization.MarketRegionLocalizedNameRepository;
import com.solvarel.onboarding.utils.CountryDetectionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryCodeSheetMembersInjector implements MembersInjector<CountryCodeSheet> {
  private final Provider<CountryRepository> localizationManagerProvider;
  private final Provider<CountryDetectionService> countryDetectionServiceProvider;
  private final Provider<MarketRegionLocalizedNameRepository> localizationRepositoryProvider;

  public CountryCodeSheetMembersInjector(
      Provider<CountryRepository> localizationManagerProvider,
      Provider<CountryDetectionService> countryDetectionServiceProvider,
      Provider<MarketRegionLocalizedNameRepository> localizationRepositoryProvider
  ) {  
    // These asserts check for null only when assertions are enabled.
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert countryDetectionServiceProvider != null;
    this.countryDetectionServiceProvider = countryDetectionServiceProvider;
    assert localizationRepositoryProvider != null;
    this.localizationRepositoryProvider = localizationRepositoryProvider;
  }

  /**
   * Takes the three providers in the constructor's order and forwards them.
   */
  public static MembersInjector<CountryCodeSheet> create(
      Provider<CountryRepository> localizationManagerProvider,
      Provider<CountryDetectionService> countryDetectionServiceProvider,
      Provider<MarketRegionLocalizedNameRepository> localizationRepositoryProvider
  ) {  
    return new CountryCodeSheetMembersInjector(
        localizationManagerProvider, countryDetectionServiceProvider, localizationRepositoryProvider);
  }

  @Override
  public void injectMembers(CountryCodeSheet instance) {
    // A null sheet throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run in this order. If a provider throws, the fields after it stay unset, and
    // attaching the sheet would then dereference a null field.
    instance.localizationManager = localizationManagerProvider.get();
    instance.countryDetectionService = countryDetectionServiceProvider.get();
    instance.localizationRepository = localizationRepositoryProvider.get();
  }

  public  void injectFields(CountryCodeSheet instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This repeats injectMembers exactly, so a change to one must be made to both.
    instance.localizationManager = localizationManagerProvider.get();
    instance.countryDetectionService = countryDetectionServiceProvider.get();
    instance.localizationRepository = localizationRepositoryProvider.get();
  }
}
