package com.solvarel.logout;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the logout screen; it lives from LogoutActivity's creation until it finishes.
 */
public interface LogoutComponent extends VeonComponent, Entity {

    void inject(LogoutActivity activity);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<LogoutComponent>, EntitySource<Entity> {

        @Override
        LogoutComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
