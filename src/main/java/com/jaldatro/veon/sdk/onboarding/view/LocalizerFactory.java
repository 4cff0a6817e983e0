/*
 * Factory that turns the Context from its provider into a localizer through
 * LocalizationModule.provideLocalizer. Each get() creates a new LocalizedStringProvider, the kind
 * of MarketRegionLocalizedNameRepository that LocalizationFactory needs to build the country
 * repository.
 */
package com.jaldatro.veon.sdk.onboarding.view;

import android.content.Context;

import com.solvarel.localization.MarketRegionLocalizedNameRepository;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import javax.inject.Provider;

public final class LocalizerFactory implements Factory<MarketRegionLocalizedNameRepository> {
  private final Provider<Context> contextProvider;

  public LocalizerFactory(Provider<Context> contextProvider) {
    // This check runs only with assertions enabled; otherwise a null provider fails later, in
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MarketRegionLocalizedNameRepository get() {
    return provideLocalizer();  }

  public MarketRegionLocalizedNameRepository provideLocalizer() {  
    return Preconditions.checkNotNull(
        LocalizationModule.provideLocalizer(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarketRegionLocalizedNameRepository> create(
      Provider<Context> contextProvider) {  
    return new LocalizerFactory(contextProvider);
  }
}
