/*
 * Declares the story screen's component and its builder. The builder takes a story id, a screen id
 * and a source content type, and both of its default methods just call build().
 */
package com.solvarel.content.content.story.di;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.content.content.story.StoryFragment;


public interface StoryComponent extends VeonComponent, Entity {
    void inject(StoryFragment fragment);

    interface StoryComponentBuilder extends VeonComponentBuilder<StoryComponent>, EntitySource<Entity> {
        StoryComponentBuilder sourceContentType(String analyticsSourceContentType);

        StoryComponent build();

        StoryComponentBuilder withStoryId(String storyId);

        StoryComponentBuilder withScreenId(String screenId);

        @Override
        default Entity getEntity() {
            // No result is stored here, so each call goes through build() again.
            return build();
        }

        default Entity buildBase() {
            // This does the same as getEntity, and it also goes through build() on every call.
            return build();
        }
    }
}
