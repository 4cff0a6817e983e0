/*
 * Stands in for play-services-location 16.0.0's com.google.android.gms.location.FusedLocationProviderClient, which
 * binds to Google Play services' location service, an app on the device: under Robolectric there is none, so every
 * task of the served client fails (SERVICE_MISSING). This one answers the last fix from the device's own
 * LocationManager (the newest fix its enabled providers know, as the fused provider hands on), with only the members
 * the app calls; it replaces the served class of this name in target/classes, the rest of the library stays real.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;

    public FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix any enabled provider knows; a successful task with null when none is known. */
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location fix = locationManager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return Tasks.forResult(newest);
    }
}
