package com.solvarel.content.content.story.di;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.content.content.story.StoryFragment;


public interface StoryComponent extends VeonComponent {
    void inject(StoryFragment fragment);

    interface StoryComponentBuilder extends VeonComponentBuilder<StoryComponent> {
        StoryComponentBuilder sourceContentType(String analyticsSourceContentType);

        StoryComponent build();

        StoryComponentBuilder withStoryId(String storyId);

        StoryComponentBuilder withScreenId(String screenId);
    }
}
