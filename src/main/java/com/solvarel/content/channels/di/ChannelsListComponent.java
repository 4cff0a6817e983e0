package com.solvarel.content.channels.di;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.content.channels.ChannelsListLayout;

/**
 * Graph of the channels list, injected into ChannelsListLayout when it is attached.
 */
public interface ChannelsListComponent extends VeonComponent, Entity, BaseComponent {

    void inject(ChannelsListLayout target);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<ChannelsListComponent>, EntitySource<Entity> {

        @Override
        ChannelsListComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
