package com.solvarel.onboarding.email2fa;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the email two-factor verification step, built from OnboardingComponentV2.
 */
public interface Email2faVerificationComponent extends VeonComponent, Entity {

    void inject(Email2faFragment fragment);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<Email2faVerificationComponent>, EntitySource<Entity> {

        @Override
        Email2faVerificationComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
