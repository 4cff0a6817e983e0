package com.solvarel.di;

import com.jaldatro.veon.sdk.VeonActivity;
import com.jaldatro.veon.sdk.onboarding.view.OnboardingView;
import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.onboarding.widget.CountryCodeSheet;

/**
 * The onboarding activity's graph. VeonDagger hands it out under {@link OnboardingView}: the
 * activity and the country code sheet ask for that view and are injected through it.
 */
public interface OnboardingComponent extends OnboardingView, BaseComponent {

    void inject(VeonActivity activity);

    void inject(CountryCodeSheet countryCodeSheet);

    @Override
    default void setActivity(VeonActivity activity) {
        inject(activity);
    }

    @Override
    default void showCountryCodeSheet(CountryCodeSheet sheet) {
        inject(sheet);
    }

    interface Builder extends OnboardingView.ViewProvider {

        OnboardingComponent build();

        BaseComponent buildBase();

        @Override
        default OnboardingView getView() {
            return build();
        }
    }
}
