package com.solvarel.sharing.synccontacts;

import io.reactivex.Single;

import java.util.List;

@kotlin.i(a = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010 \n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\u001d\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H\u00a6\u0002\u00a8\u0006\b", b = {"Lcom/solvarel/sharing/synccontacts/CheckPermissionsUsecase;", "", "invoke", "Lio/reactivex/Single;", "", "permissions", "", "", "app_sampleRussiaStoreRelease"})
public abstract interface CheckPermissionsUsecase {

    public abstract Single<Boolean> invoke(List<String> permissions);
}
