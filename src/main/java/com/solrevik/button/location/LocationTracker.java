/*
 * Tracks the device location with the fused location provider from Google Play services and
 * reports accepted fixes to NetworkService. getInstance initializes the single instance once;
 * connect leads to onConnected, which starts periodic updates and pushes the last known fix, and
 * disconnect removes updates before disconnecting. A fix is forwarded only when isBetterLocation
 * prefers it over the last one kept and the USER_READY and LOCATION_ENABLED prefs are both set.
 * updateLocationSettings keeps the LOCATION_ENABLED pref in line with the system location setting
 * and the runtime permission, using RESTORE_LOCATION_SETTING to turn sharing back on later.
 * Sharing changes go to NetworkService or OnboardingUserDataService, depending on USER_READY.
 */
package com.solrevik.button.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.stories.onboarding.services.OnboardingUserDataService;
import com.solrevik.button.utils.PlayServicesUtils;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.logging.Logger;

import kotlin.Unit;

public class LocationTracker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Created eagerly, but it gets a context only on the first getInstance call.
     */
    private static LocationTracker INSTANCE = new LocationTracker();

    private Context appContext;
    private GoogleApiClient googleApiClient;
    private boolean locationEnabled;
    private Location lastLocation;
    private boolean initialized;

    private LocationTracker() {
    }

    /**
     * Initialization happens once, so contexts passed to later calls are ignored.
     */
    public static LocationTracker getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cant be NULL");
        }

        if (!INSTANCE.initialized) {
            INSTANCE.initialize(context);
        }

        return INSTANCE;
    }

    public void initialize(Context context) {
        // Keeping the application context stops the long-lived singleton from holding on to an
        // activity.
        appContext = context.getApplicationContext();
        // The client stays null when Play services are unavailable, which turns connect,
        // disconnect and the update methods into no-ops.
        if(PlayServicesUtils.isAvailable(context)) {
            googleApiClient = new GoogleApiClient.Builder(appContext)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        refreshLocationState();
        initialized = true;
    }

    public void connect() {
        Logger.debug("connect");
        if (googleApiClient != null) {
            if (!googleApiClient.isConnected()) {
                googleApiClient.connect();
            } else {
                // When already connected, onConnected is called directly so that updates restart
                // and the last known fix is pushed again.
                onConnected(null);
            }
        }
    }

    public void disconnect() {
        Logger.debug("disconnect");
        if (googleApiClient != null) {
            // Updates are removed first, because stopLocationUpdates acts only while the client is
            // still connected.
            stopLocationUpdates();
            if (googleApiClient.isConnected() || googleApiClient.isConnecting()) {
                googleApiClient.disconnect();
            }
        }
    }

    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        // Asks for a fix about every 60 seconds, accepts one every 30 seconds at the fastest, and
        // uses balanced power accuracy.
        locationRequest.setInterval(60 * 1000);
        locationRequest.setFastestInterval(30 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        return locationRequest;
    }

    private void startLocationUpdates() {
        if (locationEnabled && hasLocationPermission() && googleApiClient != null && googleApiClient.isConnected()) {
            Logger.debug("startLocationUpdates");
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, createLocationRequest(), this);
        }
    }

    /**
     * Either the coarse or the fine permission is enough.
     */
    public boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void refreshLocationState() {
        // The system setting must be read first, because updateLocationSettings compares the pref
        // with this field.
        locationEnabled = isLocationEnabledSetting();
        updateLocationSettings();
    }

    private boolean isLocationEnabledSetting() {
        // KitKat and later read LOCATION_MODE, and a missing setting counts as off; older versions
        // treat any non-empty allowed-provider list as on.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(appContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                Logger.error("Failed to retrieve location mode:\n%s", e.getMessage());
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    private void stopLocationUpdates() {
        Logger.debug("stopLocationUpdates");
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (hasLocationPermission()) {
            startLocationUpdates();
            forceLocationUpdate();
        } else {
            Logger.debug("onConnected: No permissions");
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.debug("onConnectionSuspended: %d", i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.info("Location Connection Failed");
    }

    @Override
    public void onLocationChanged(Location location) {
        Logger.debug("onLocationChanged: %s", location);
        // lastLocation changes only when the prefs allow sending, so a rejected fix leaves the
        // earlier one as the comparison base.
        if (isBetterLocation(location, lastLocation)) {
            Prefs prefs = BaseApplication.getPrefs();
            boolean isLocationEnabled = prefs.getBoolean("LOCATION_ENABLED", false);
            if (prefs.getBoolean("USER_READY", false) && isLocationEnabled) {
                lastLocation = location;
                Logger.info("New Location: %s", location);
                // Coordinates are sent longitude first, then latitude.
                double[] userLocation = new double[] {lastLocation.getLongitude(), lastLocation.getLatitude()};
                Intent intent = new Intent(appContext, NetworkService.class)
                    .setAction("UPDATE_USER_INFO_ACTION")
                    .putExtra("USER_LOCATION", userLocation);
                appContext.startService(intent);
            }
        }
    }

    public void resetLastLocation() {
        Logger.debug("resetLastLocation");
        lastLocation = null;
    }

    private void forceLocationUpdate() {
        Logger.info("forceLocationUpdate");
        if (googleApiClient != null && googleApiClient.isConnected()) {
            // The last known fix can be null, for instance before any fix exists, and is then
            // skipped.
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                onLocationChanged(location);
            }
        }
    }

    private boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }
        // Check whether the new location fix is newer or older
        final int twoMinutes = 1000 * 60 * 2;
        // Fixes more than two minutes apart decide on time alone: 3 minutes newer returns true and
        // 3 minutes older returns false.
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > twoMinutes;
        boolean isSignificantlyOlder = timeDelta < -twoMinutes;
        boolean isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location, use the new location
        if (isSignificantlyNewer) {
            return true;
        }
        if (isSignificantlyOlder) {
            Logger.debug("isSignificantlyOlder: %d, %d", location.getTime(), currentBestLocation.getTime());
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isFromAccurateProvider = accuracyDelta > 0;
        boolean isLessAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = providersMatch(location.getProvider(), currentBestLocation.getProvider());
        Logger.debug("Accuracy: %f, %f", location.getAccuracy(), currentBestLocation.getAccuracy());

        // Within two minutes, a new accuracy of 10 against an old one of 30 gives -20 and returns
        // true. A new 30 against an old 30 returns true only if the new fix is newer. A new 50
        // against an old 30 returns true only if it is newer, from the same provider and no more
        // than 200 above.
        if (isLessAccurate) {
            return true;
        } else if (isNewer && !isFromAccurateProvider) {
            return true;
        } else return isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
    }

    // Checks whether two providers are the same
    private boolean providersMatch(String provider1, String provider2) {
        Logger.debug("providers: %s, %s", provider1, provider2);
        // Two null providers count as a match, while a null paired with a non-null provider does
        // not.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    public void updateLocationSettings() {
        Prefs prefs = BaseApplication.getPrefs();
        // The local shadows the field: it is the user's sharing pref, while this.locationEnabled
        // is the system setting.
        boolean locationEnabled = prefs.getBoolean("LOCATION_ENABLED", false);
        boolean restoreLocationSetting = prefs.getBoolean("RESTORE_LOCATION_SETTING", false);
        Logger.debug("updateLocationSettings: %b, %b", locationEnabled, restoreLocationSetting);
        // Sharing comes back on only when the pref is off, a restore was recorded, the system
        // setting is on and permission is granted; the restore flag is cleared at the same time.
        if (!locationEnabled && restoreLocationSetting && this.locationEnabled && hasLocationPermission()) {
            prefs.edit(prefsBatchEditor -> {
                prefsBatchEditor.putBoolean("LOCATION_ENABLED", true);
                prefsBatchEditor.putBoolean("RESTORE_LOCATION_SETTING", false);
                return Unit.INSTANCE;
                });
            setLocationSharing(true);
        } else if (locationEnabled && (!this.locationEnabled || !hasLocationPermission())) {
            prefs.edit(prefsBatchEditor -> {
                prefsBatchEditor.putBoolean("LOCATION_ENABLED", false);
                prefsBatchEditor.putBoolean("RESTORE_LOCATION_SETTING", true);
                return Unit.INSTANCE;
            });
            setLocationSharing(false);
        }
    }

    public void setLocationSharing(boolean enabled) {
        sendLocationSharing(enabled, null);
    }

    public void sendLocationSharing(boolean enabled, ResultReceiver callback) {
        Prefs prefs = BaseApplication.getPrefs();
        boolean userReady = prefs.getBoolean("USER_READY", false);
        String seq = prefs.getString("SEQ", null);

        Intent intent;
        // A ready user goes to NetworkService with USER_SEQ, any other user goes to
        // OnboardingUserDataService with SEQ, and both carry the same stored value.
        if (userReady) {
            intent = new Intent(appContext, NetworkService.class)
                .putExtra("USER_SEQ", seq)
                .setAction("UPDATE_USER_INFO_ACTION");
        } else {
            intent = new Intent(appContext, OnboardingUserDataService.class)
                .putExtra("SEQ", seq)
                .setAction("SIGN_IN_USER_SET");
        }

        intent.putExtra("USER_LOCATION_ON", enabled);
        if (callback != null) {
            intent.putExtra("RESULT_RECEIVER", callback);
        }
        if (!enabled) {
            // Disabling sends an empty coordinate array and clears lastLocation, so
            // isBetterLocation accepts the first fix after sharing is turned back on.
            intent.putExtra("USER_LOCATION", new double[]{});
            resetLastLocation();
        }
        appContext.startService(intent);
    }
}
