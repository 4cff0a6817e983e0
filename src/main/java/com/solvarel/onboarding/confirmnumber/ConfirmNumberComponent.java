package com.solvarel.onboarding.confirmnumber;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the confirm number step of onboarding.
 */
public interface ConfirmNumberComponent extends VeonComponent, Entity {

    void inject(ConfirmNumberFragment fragment);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<ConfirmNumberComponent>, EntitySource<Entity> {

        @Override
        ConfirmNumberComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
