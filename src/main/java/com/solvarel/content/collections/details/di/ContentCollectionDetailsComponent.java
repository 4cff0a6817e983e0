package com.solvarel.content.collections.details.di;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.content.collections.details.ContentCollectionDetailsFragment;

/**
 * Graph of one collection's details, keyed to the collection id given to its builder.
 */
public interface ContentCollectionDetailsComponent extends VeonComponent, Entity, BaseComponent {

    void inject(ContentCollectionDetailsFragment target);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<ContentCollectionDetailsComponent>, EntitySource<Entity> {
        Builder collectionId(String collectionId);

        @Override
        ContentCollectionDetailsComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
