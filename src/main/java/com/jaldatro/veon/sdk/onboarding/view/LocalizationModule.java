/*
 * Static provider methods for localization. provideLocalizer wraps a Context in a new
 * LocalizedStringProvider. provideLocalization joins such a localizer with a BuildProvider into a
 * new InMemoryCountryRepository. LocalizerFactory and LocalizationFactory call these, so the first
 * method's output is the input the second one needs.
 */
package com.jaldatro.veon.sdk.onboarding.view;

import android.content.Context;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.localization.CountryRepository;
import com.solvarel.localization.InMemoryCountryRepository;
import com.solvarel.localization.LocalizedStringProvider;
import com.solvarel.localization.MarketRegionLocalizedNameRepository;

public final class LocalizationModule {

    static MarketRegionLocalizedNameRepository provideLocalizer(final Context _applicationContext) {
        return new LocalizedStringProvider(_applicationContext);
    }

    static CountryRepository provideLocalization(final MarketRegionLocalizedNameRepository _localizer, final BuildProvider _buildProvider) {
        return new InMemoryCountryRepository(_localizer, _buildProvider);
    }
}
