package com.solvarel.home.contacts.component;

import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.home.contacts.CombinedContactsLayout;
import com.solvarel.home.contacts.lists.contacts.blocked.FriendsListLayout;

import kotlin.Metadata;

@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bg\u0018\u00002\u00020\u0001:\u0001\bJ\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\t", d2 = {"Lcom/solvarel/home/contacts/di/CombinedContactsComponent;", "Lcom/solvarel/common/di/components/VeonComponent;", "inject", "", "layout", "Lcom/solvarel/home/contacts/CombinedContactsLayout;", "veonFriendsLayout", "Lcom/solvarel/home/contacts/lists/contacts/layouts/VeonFriendsLayout;", "Builder", "app_veonRussiaStoreRelease"})
public interface CombinedContactsComponent extends Entity {

    @Metadata(d1 = "\0\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bg\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001\u00a8\u0006\u0003", d2 = {"Lcom/solvarel/home/contacts/di/CombinedContactsComponent$Builder;", "Lcom/solvarel/common/di/components/VeonComponentBuilder;", "Lcom/solvarel/home/contacts/di/CombinedContactsComponent;", "app_veonRussiaStoreRelease"})
    public interface Builder extends EntitySource {

        Entity buildBase();

        CombinedContactsComponent build();
    }

    void inject(CombinedContactsLayout combinedContactsLayout);

    void inject(FriendsListLayout veonFriendsLayout);
}
