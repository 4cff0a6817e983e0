package com.solvarel.voip.preparation;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bg\u0018\u00002\u00020\u0001:\u0001\u0006J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0007"}, d2 = {"Lcom/solvarel/voip/preparation/CallPreparationComponent;", "Lcom/solvarel/common/di/components/VeonComponent;", "inject", "", "activity", "Lcom/solvarel/voip/preparation/VoipPreparationActivity;", "Builder", "app_veonRussiaStoreRelease"})
public abstract interface CallPreparationComponent extends VeonComponent, Entity {
    public abstract void inject(VoipPreparationActivity voipPreparationActivity);

    @Metadata(d1 = {"\0\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bg\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001\u00a8\u0006\u0003"}, d2 = {"Lcom/solvarel/voip/preparation/CallPreparationComponent$Builder;", "Lcom/solvarel/common/di/components/VeonComponentBuilder;", "Lcom/solvarel/voip/preparation/CallPreparationComponent;", "app_veonRussiaStoreRelease"})
    public static abstract interface Builder extends VeonComponentBuilder<CallPreparationComponent>, EntitySource<Entity> {
        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }

        default CallPreparationComponent buildComponent() {
            return build();
        }
    }
}
