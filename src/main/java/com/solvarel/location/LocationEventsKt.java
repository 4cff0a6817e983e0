package com.solvarel.location;

import com.solvarel.events.EventCategoryData;
import com.solvarel.events.EventDomainData;

import kotlin.Metadata;

@Metadata(d1 = "\0$\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0006\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\0\u001a@\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u00032\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u00072\u0006\u0010\t\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\u000bH\u0002\u001a\u0010\u0010\f\u001a\u00020\r2\u0006\u0010\n\u001a\u00020\u000bH\u0002\u00a8\u0006\u000e", d2 = {"getLocationClient", "Lcom/solvarel/events/Client;", "latitude", "", "longitude", "horizontalAccuracy", "appVersion", "", "appInstallationId", "appId", "timestamp", "", "getLocationEvent", "Lcom/solvarel/events/Event;", "app_veonRussiaStoreRelease"})
public final class LocationEventsKt {
    public static final com.solvarel.events.Client getLocationClient(double latitude, double longitude, double horizontalAccuracy, String appVersion, String appInstallationId, String appId, long timestamp) {
        return LocationEventsKt.buildLocationClient(latitude, longitude, horizontalAccuracy, appVersion, appInstallationId, appId, timestamp);
    }

    public static final com.solvarel.events.Event getLocationEvent(long timestamp) {
        return LocationEventsKt.buildLocationEvent(timestamp);
    }

    // The omitted Kotlin defaults are given here: the zone offset at timestamp and a random event id.
    private static final com.solvarel.events.Client buildLocationClient(double latitude, double longitude, double horizontalAccuracy, String appVersion, String appInstallationId, String appId, long timestamp) {
        return new com.solvarel.events.Client(timestamp, java.util.TimeZone.getDefault().getOffset(timestamp), new com.solvarel.events.Location(latitude, longitude, horizontalAccuracy), new com.solvarel.events.App(appVersion, appInstallationId, appId));
    }

    private static final com.solvarel.events.Event buildLocationEvent(long timestamp) {
        return new com.solvarel.events.Event(java.util.UUID.randomUUID().toString(), null, LocationEventData.EVENT.getValue(), EventCategoryData.LOCATION.getValue(), EventDomainData.USER.getValue(), null, timestamp);
    }
}
