/*
 * Declares the dependency graph that fills AboutLayout's injected fields, together with a builder
 * through which the graph can be obtained from build(), as an Entity, or as a BaseComponent.
 */
package com.solvarel.about.di;

import com.solvarel.about.AboutLayout;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Graph of the about screen.
 */
public interface AboutComponent extends VeonComponent, Entity, BaseComponent {

    void inject(AboutLayout layout);

    /**
     * Only delegates to inject.
     */
    default void injectAboutLayout(AboutLayout layout) {
        inject(layout);
    }

    interface Builder extends VeonComponentBuilder<AboutComponent>, EntitySource<Entity> {

        @Override
        AboutComponent build();

        /**
         * getEntity and buildBase each just return build().
         */
        @Override
        default Entity getEntity() {
            return build();
        }

        default BaseComponent buildBase() {
            return build();
        }
    }
}
