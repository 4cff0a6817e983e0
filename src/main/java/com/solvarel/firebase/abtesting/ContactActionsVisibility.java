package com.solvarel.firebase.abtesting;

import com.solvarel.firebase.remoteconfig.VeonRemoteConfig;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0007\b\u0007\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", d2 = {"Lcom/solvarel/firebase/abtesting/VeonABTesting;", "", "()V", "shouldShowContactCallAndChatActions", "", "app_veonRussiaStoreRelease"})
public final class ContactActionsVisibility {
    public final boolean shouldShowContactActions() {
        return VeonRemoteConfig.INSTANCE.isABCallAndChatContactActionTestActive() && VeonRemoteConfig.INSTANCE.getABCallAndChatContactActionVisible();
    }
}
