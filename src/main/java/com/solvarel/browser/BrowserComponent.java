package com.solvarel.browser;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the in-app browser screen, kept until VeonBrowserFragment's scope ends.
 */
public interface BrowserComponent extends VeonComponent, Entity {

    void inject(VeonBrowserFragment fragment);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<BrowserComponent>, EntitySource<Entity> {

        @Override
        BrowserComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
