package com.solvarel.onboarding.valueprop;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the value proposition pages, built from OnboardingComponentV2.
 */
public interface ValuePropositionComponent extends VeonComponent, Entity {

    void inject(ValuePropositionFragment fragment);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<ValuePropositionComponent>, EntitySource<Entity> {

        @Override
        ValuePropositionComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
