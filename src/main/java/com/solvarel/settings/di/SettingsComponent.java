/*
 * Declares the injection graph for SettingsActivity, whose presenter and navigator holder come
 * from inject. The nested Builder also serves as an EntitySource: its getEntity and buildBase both
 * return whatever build() produces.
 */
package com.solvarel.settings.di;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.settings.SettingsActivity;

/**
 * Graph of the settings screen; it lives from SettingsActivity's creation until it finishes.
 */
public interface SettingsComponent extends VeonComponent, Entity {

    void inject(SettingsActivity activity);

    /**
     * Only forwards to inject, so both fill the same fields.
     */
    default void injectSettings(SettingsActivity activity) {
        inject(activity);
    }

    interface Builder extends VeonComponentBuilder<SettingsComponent>, EntitySource<Entity> {

        @Override
        SettingsComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
