package com.solvarel.delete;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the account deletion screen; it lives from DeleteActivity's creation until it finishes.
 */
public interface DeleteModule extends VeonComponent, Entity {

    void inject(DeleteActivity activity);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<DeleteModule>, EntitySource<Entity> {

        @Override
        DeleteModule build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
