/*
 * Dagger component contract for the content screen. It injects a ContentActivity, and its Builder
 * collects a content id and an analytics source content type before build.
 */
package com.solvarel.content.content.di;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.content.content.ContentActivity;


public interface ContentComponent extends VeonComponent, Entity, BaseComponent {

    public interface Builder extends VeonComponentBuilder<ContentComponent>, EntitySource<Entity> {
        Builder analyticsSourceContentType(String str);

        Builder contentId(String str);

        @Override
        ContentComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }

    void inject(ContentActivity contentActivity);
}
