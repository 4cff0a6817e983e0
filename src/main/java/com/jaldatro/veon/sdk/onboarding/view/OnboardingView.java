/*
 * Contract for the onboarding screen: it receives its hosting VeonActivity and shows a country
 * code sheet. ViewProvider returns the same view from getEntity through a default method.
 */
package com.jaldatro.veon.sdk.onboarding.view;

import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.onboarding.widget.CountryCodeSheet;
import com.jaldatro.veon.sdk.VeonActivity;

public interface OnboardingView extends Entity {
    void setActivity(VeonActivity activity);
    void showCountryCodeSheet(CountryCodeSheet sheet);

    interface ViewProvider extends EntitySource {
        OnboardingView getView();

        @Override
        default Entity getEntity() {
            return getView();
        }
    }
}
