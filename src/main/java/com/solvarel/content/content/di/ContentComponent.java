package com.solvarel.content.content.di;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.content.content.ContentActivity;


public interface ContentComponent extends VeonComponent {

    public interface ContentComponentBuilder extends VeonComponentBuilder<ContentComponent> {
        ContentComponentBuilder analyticsSourceContentType(String str);

        ContentComponentBuilder contentId(String str);
    }

    void inject(ContentActivity contentActivity);
}
