package com.solvarel.onboarding.email2fa;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the recover account prompt that Email2faActivity hosts, built from OnboardingComponentV2.
 */
public interface RecoverAccountPromptComponent extends VeonComponent, Entity {

    void inject(Email2faActivity activity);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<RecoverAccountPromptComponent>, EntitySource<Entity> {

        @Override
        RecoverAccountPromptComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
