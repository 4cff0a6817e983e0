package com.solvarel.email.addemail;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the add-email step, built from the email flow component.
 */
public interface AddEmailScreenComponent extends VeonComponent, Entity {

    void inject(AddEmailFragment fragment);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<AddEmailScreenComponent>, EntitySource<Entity> {

        @Override
        AddEmailScreenComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
