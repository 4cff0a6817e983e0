package com.solvarel.content.content.di;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.content.content.ContentActivity;

import kotlin.i;

@i(a = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bg\u0018\u00002\u00020\u0001:\u0001\u0006J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0007", b = {"Lcom/solvarel/content/content/di/ContentComponent;", "Lcom/solvarel/common/di/components/VeonComponent;", "inject", "", "screen", "Lcom/solvarel/content/content/ContentActivity;", "Builder", "app_veonRussiaStoreRelease"})
public interface ContentComponent extends VeonComponent {

    @i(a = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\bg\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u0012\u0010\u0003\u001a\u00020\u00002\b\b\u0001\u0010\u0003\u001a\u00020\u0004H'J\u0012\u0010\u0005\u001a\u00020\u00002\b\b\u0001\u0010\u0005\u001a\u00020\u0004H'\u00a8\u0006\u0006", b = {"Lcom/solvarel/content/content/di/ContentComponent$Builder;", "Lcom/solvarel/common/di/components/VeonComponentBuilder;", "Lcom/solvarel/content/content/di/ContentComponent;", "analyticsSourceContentType", "", "contentId", "app_veonRussiaStoreRelease"})
    public interface ContentComponentBuilder extends VeonComponentBuilder<ContentComponent> {
        ContentComponentBuilder analyticsSourceContentType(String str);

        ContentComponentBuilder contentId(String str);
    }

    void inject(ContentActivity contentActivity);
}
