package com.solvarel.results.permissions;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map's location ask refused: PermissionsManager answers denied and the map tells the server it does not share. */
@RunWith(RobolectricTestRunner.class)
public class MapLocationRefusedTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    @Test
    public void refusedLocationIsNotShared() throws Exception {
        assertEquals(false, MapAsksLocationTest.answerTheMapsAsk(new TheApp(), PackageManager.PERMISSION_DENIED,
                PermissionsManager.RESULT_PERMISSIONS_DENIED));
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
