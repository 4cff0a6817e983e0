package com.solvarel.content.collections.allcollections.di;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.content.collections.allcollections.AllCollectionsFragment;

/**
 * Graph of the screen listing all content collections.
 */
public interface AllCollectionsSubcomponent extends VeonComponent, Entity, BaseComponent {

    void inject(AllCollectionsFragment target);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<AllCollectionsSubcomponent>, EntitySource<Entity> {

        @Override
        AllCollectionsSubcomponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
