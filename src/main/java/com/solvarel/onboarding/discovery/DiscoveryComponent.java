package com.solvarel.onboarding.discovery;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the discovery step (phone number and market), built from OnboardingComponentV2.
 */
public interface DiscoveryComponent extends VeonComponent, Entity {

    void inject(DiscoveryFragment fragment);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<DiscoveryComponent>, EntitySource<Entity> {

        @Override
        DiscoveryComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
