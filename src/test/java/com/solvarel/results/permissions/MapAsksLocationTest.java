package com.solvarel.results.permissions;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.solrevik.button.Button;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The headless permission request as the map asks it: the map tab's share button, without the location permission,
 * starts PermissionsManager; the user's answer becomes its result, which decides what the map tells the server
 * (a refusal: MapLocationRefusedTest, its own process as each app start).
 */
@RunWith(RobolectricTestRunner.class)
public class MapAsksLocationTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final TheApp the = new TheApp();

    @Test
    public void grantedLocationIsShared() throws Exception {
        assertEquals(true, answerTheMapsAsk(the, PackageManager.PERMISSION_GRANTED, PermissionsManager.RESULT_OK));
    }

    /** A new user opens the map and taps share; answers the ask with [grant]; returns the sharing the server was told. */
    static boolean answerTheMapsAsk(TheApp the, int grant, int expectedResult) throws Exception {
        String token = the.signIn("7995" + (1000000 + System.nanoTime() % 9000000L), "Asked").getString("access_token");
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(0)).getChildAt(2).performClick();
        waitUntil("the share button", () -> home.findViewById(R.id.map_value_prop_be_seen_share_button) != null);
        home.findViewById(R.id.map_value_prop_be_seen_share_button).performClick();

        Intent ask = the.awaitStarted(PermissionsManager.class);
        FragmentActivity manager = the.start(ask);
        ShadowActivity.PermissionsRequest asked = shadowOf(manager).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(LOCATION)));
        for (String permission : LOCATION) shadowOf(the.app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        if (grant == PackageManager.PERMISSION_GRANTED) shadowOf(the.app).grantPermissions(LOCATION);
        manager.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{grant, grant});
        assertTrue(manager.isFinishing());
        assertEquals(expectedResult, shadowOf(manager).getResultCode());

        int before = requests().length();
        shadowOf(home).receiveResult(ask, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        waitUntil("the map to tell the server", () -> requests().length() > before);
        // What the server now holds for the user (its sharing is read with the user's token).
        HttpURLConnection get = (HttpURLConnection) new URL("http://127.0.0.1:8080/map/v1/location/sharing").openConnection();
        get.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = get.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBoolean("allowed");
        }
    }

    /** The app's PUTs of its location sharing. */
    private static JSONArray requests() {
        try {
            JSONArray puts = new JSONArray();
            JSONArray all = TheApp.call("GET", "_requests?path=/map/v1/location/sharing", null).getJSONArray("requests");
            for (int i = 0; i < all.length(); i++) if ("PUT".equals(all.getJSONObject(i).getString("method"))) puts.put(all.get(i));
            return puts;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
