package com.solvarel.firebase.abtesting;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0007\u00a8\u0006\u0005", d2 = {"Lcom/solvarel/firebase/abtesting/VeonABTestingModule;", "", "()V", "provideABTesting", "Lcom/solvarel/firebase/abtesting/VeonABTesting;", "app_veonRussiaStoreRelease"})
public final class ABTestingModule {
    public static final ABTestingModule INSTANCE = new ABTestingModule();

    private ABTestingModule() {
    }

    public static final ContactActionsVisibility provideABTesting() {
        return new ContactActionsVisibility();
    }
}
