package com.solvarel.consents.settings;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the legal consents settings screen; it lives until SettingsConsentsActivity finishes.
 */
public interface SettingsConsentsComponent extends VeonComponent, Entity {

    void inject(SettingsConsentsActivity activity);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<SettingsConsentsComponent>, EntitySource<Entity> {

        @Override
        SettingsConsentsComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
