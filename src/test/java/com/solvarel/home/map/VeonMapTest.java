package com.solvarel.home.map;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.solrevik.button.Button;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solvarel.home.map.rendering.LayersManager;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Map tab: the user shares their location from the intro; the server is told it and the phone's place, the map shows the friends around who share theirs. */
@RunWith(RobolectricTestRunner.class)
public class VeonMapTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void sharingShowsTheMapWithFriends() throws Exception {
        shadowOf(the.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // a friend who shares the location of their phone, near the map's default centre for Russia
        String zoe = "7994" + (1000000 + System.nanoTime() % 9000000L);
        share(TheApp.accountElsewhere(zoe, "Zoe").getString("access_token"));
        TheApp.call("PUT", "_location?msisdn=" + zoe, new JSONObject().put("latitude", 60.1).put("longitude", 72.6));
        // and someone nearby who shares theirs but is not in the user's phone book: no name to show, Zoe still shows
        String yan = "7995" + (1000000 + System.nanoTime() % 9000000L);
        share(TheApp.accountElsewhere(yan, "Yan").getString("access_token"));
        TheApp.call("PUT", "_location?msisdn=" + yan, new JSONObject().put("latitude", 60.2).put("longitude", 72.7));
        String me = "7996" + (1000000 + System.nanoTime() % 9000000L);
        the.signIn(me, "Map");
        // the phone's own fix, and the user's privacy setting that lets the app report it
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(59.93);
        here.setLongitude(30.31);
        here.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) the.app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        com.solvarel.veon.BaseApplication.getPrefs().putBoolean("LOCATION_ENABLED", true);
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        MainButtonFragment main = TheApp.awaitFragment(home, MainButtonFragment.class);
        // Zoe is in the user's phone book, linked to her account (as the contacts sync keeps her)
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                the.app.getDatabasePath("veon-db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO contacts (displayName, contactPhoneLookup, seq, jid, localUri, updateTime) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[] {"Zoe", "zoe", zoe, zoe + "@localhost", "content://com.android.contacts/data/1", System.currentTimeMillis()});
        db.close();
        TabLayout bar = main.getView().findViewById(R.id.bottom_bar);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();

        waitUntil("the share button", () -> home.findViewById(R.id.map_value_prop_be_seen_share_button) != null);
        home.findViewById(R.id.map_value_prop_be_seen_share_button).performClick();
        waitUntil("sharing sent", () -> requests("/map/v1/location/sharing").length() > 0);
        assertEquals("PUT", requests("/map/v1/location/sharing").getJSONObject(0).getString("method"));
        // the phone's fix reaches the server as the user's place (waited for itself: the events path also holds other tests' batches)
        JSONObject[] place = new JSONObject[1];
        waitUntil("the user's place sent", () -> (place[0] = place(me)) != null);
        assertEquals(59.93, place[0].getDouble("latitude"), 1e-9);
        assertEquals(30.31, place[0].getDouble("longitude"), 1e-9);

        VeonMapFragment[] map = new VeonMapFragment[1];
        waitUntil("the map shown", () -> (map[0] = find(home)) != null && map[0].isResumed());
        List<MapboxMap> ready = new ArrayList<>();
        map[0].addMapReadyCallback(ready::add);
        waitUntil("the map ready", () -> !ready.isEmpty());
        List<String> layers = new ArrayList<>();
        for (Layer layer : ready.get(0).getLayers()) layers.add(layer.getId());
        assertTrue(layers.toString(), layers.contains(LayersManager.FRIENDS_LAYER_ID));
        waitUntil("Zoe's marker on the map", () -> ready.get(0).getImage(zoe + "@localhost") != null);
    }

    private static void share(String token) throws Exception {
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:8080/map/v1/location/sharing").openConnection();
        put.setRequestMethod("PUT");
        put.setRequestProperty("Authorization", "Bearer " + token);
        put.setRequestProperty("Content-Type", "application/json");
        put.setDoOutput(true);
        put.getOutputStream().write("{\"allowed\": true}".getBytes("UTF-8"));
        assertEquals(200, put.getResponseCode());
    }

    private static JSONArray requests(String path) {
        try {
            return TheApp.call("GET", "_requests?path=" + path, null).getJSONArray("requests");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where the server holds [msisdn]'s device, or null while it holds none. */
    private static JSONObject place(String msisdn) {
        try {
            return TheApp.call("GET", "_location?msisdn=" + msisdn, null);
        } catch (java.io.IOException none) {
            return null;
        }
    }

    private static VeonMapFragment find(FragmentActivity home) {
        MapScreen screen = MapScreen.Companion.findIn(home);
        if (screen == null) return null;
        Fragment shown = screen.getChildFragmentManager().findFragmentById(R.id.map_screen_container);
        return shown instanceof VeonMapFragment ? (VeonMapFragment) shown : null;
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
