package com.solvarel.onboarding.createaccount;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the create account step, built from OnboardingComponentV2.
 */
public interface CreateAccountComponent extends VeonComponent, Entity {

    void inject(CreateAccountFragment fragment);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<CreateAccountComponent>, EntitySource<Entity> {

        @Override
        CreateAccountComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
