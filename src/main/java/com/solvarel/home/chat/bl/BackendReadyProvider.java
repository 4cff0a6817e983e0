package com.solvarel.home.chat.bl;

@kotlin.Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\u000e\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H&\u00a8\u0006\u0005", d2 = {"Lcom/solvarel/home/chat/bl/BackendReadyProvider;", "", "observeBackendReady", "Lio/reactivex/Observable;", "", "app_veonRussiaStoreRelease"})
public interface BackendReadyProvider {
    io.reactivex.Observable<Boolean> observeBackendReady();
}
