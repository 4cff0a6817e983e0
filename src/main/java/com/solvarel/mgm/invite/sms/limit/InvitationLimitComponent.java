package com.solvarel.mgm.invite.sms.limit;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

@kotlin.Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bg\u0018\u00002\u00020\u0001:\u0001\u0006J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0007", d2 = {"Lcom/solvarel/mgm/invite/sms/limit/InvitationLimitComponent;", "Lcom/solvarel/common/di/components/VeonComponent;", "inject", "", "invitationLimitLayout", "Lcom/solvarel/mgm/invite/sms/limit/InvitationLimitLayout;", "Builder", "app_veonRussiaStoreRelease"})
public abstract interface InvitationLimitComponent extends VeonComponent, Entity {

    public abstract void inject(InvitationLimitLayout invitationLimitLayout);

    @kotlin.Metadata(d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\bg\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\b\u0010\u0003\u001a\u00020\u0002H&\u00a8\u0006\u0004", d2 = {"Lcom/solvarel/mgm/invite/sms/limit/InvitationLimitComponent$Builder;", "Lcom/solvarel/common/di/components/VeonComponentBuilder;", "Lcom/solvarel/mgm/invite/sms/limit/InvitationLimitComponent;", "build", "app_veonRussiaStoreRelease"})
	public static abstract interface Builder extends VeonComponentBuilder<InvitationLimitComponent>, EntitySource {

    }
}
