package com.solvarel.onboarding.email2fa;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the recovery of an account without email, built from OnboardingComponentV2.
 */
public interface RecoverNoEmailAccountComponent extends VeonComponent, Entity {

    void inject(Email2faTracker tracker);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<RecoverNoEmailAccountComponent>, EntitySource<Entity> {

        @Override
        RecoverNoEmailAccountComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
