package com.solvarel.onboarding.verification;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the SMS verification step, built from OnboardingComponentV2.
 */
public interface SMSVerificationComponent extends VeonComponent, Entity {

    void inject(SmsVerificationFragment fragment);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<SMSVerificationComponent>, EntitySource<Entity> {

        @Override
        SMSVerificationComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
