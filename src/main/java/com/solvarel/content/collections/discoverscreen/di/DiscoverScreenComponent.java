package com.solvarel.content.collections.discoverscreen.di;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.content.collections.discoverscreen.DiscoverContentCollectionsFragment;

/**
 * Graph of the discover screen of content collections.
 */
public interface DiscoverScreenComponent extends VeonComponent, Entity, BaseComponent {

    void inject(DiscoverContentCollectionsFragment target);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<DiscoverScreenComponent>, EntitySource<Entity> {

        @Override
        DiscoverScreenComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
