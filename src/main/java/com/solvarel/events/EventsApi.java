package com.solvarel.events;

import io.reactivex.Completable;

import kotlin.i;

import retrofit2.http.Body;
import retrofit2.http.PUT;

@i(a = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u00020\u00032\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'\u00a8\u0006\u0006", b = {"Lcom/solvarel/events/EventsApi;", "", "sendBatchEvents", "Lio/reactivex/Completable;", "batchEvents", "Lcom/solvarel/events/BatchEvents;", "app_veonRussiaStoreRelease"})
public interface EventsApi {
    @PUT("front-end-events/fee/v01/events")
    Completable sendBatchEvents(@Body BatchEvents batchEvents);
}
