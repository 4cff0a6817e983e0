/*
 * Declares one Retrofit call that PUTs a batch of events as the request body; the Completable
 * finishes without a value.
 */
package com.solvarel.events;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface EventsApi {
    @PUT("front-end-events/fee/v01/events")
    Completable sendBatchEvents(@Body BatchEvents batchEvents);
}
