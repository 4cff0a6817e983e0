package com.solvarel.content.feed.di;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.content.feed.FeedFragment;

/**
 * Graph of the feed tab, kept until TheFeedFragment is destroyed.
 */
public interface FeedComponent extends VeonComponent, Entity, BaseComponent {

    void inject(FeedFragment target);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<FeedComponent>, EntitySource<Entity> {

        @Override
        FeedComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
