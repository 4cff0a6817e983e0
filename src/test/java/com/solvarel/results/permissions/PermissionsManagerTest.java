/*
 * Tests PermissionsManager on its own under a plain Application. start builds a bare caller
 * activity, lets PermissionsManager.Companion.requestPermissions start the manager, and sets it up
 * from the captured intent. Each test fixes the camera permission's state and answers any system
 * request through onRequestPermissionsResult. It then checks the manager's finishing state and
 * result code or, for a blocked permission given rationale strings, the rationale dialog.
 */
package com.solvarel.results.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/**
 * Config swaps android.app.Application in for the manifest's application class, so no full app
 * start is needed here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionsManagerTest {

    private static final String CAMERA = Manifest.permission.CAMERA;

    /** Starts PermissionsManager the way a screen does, through requestPermissions. */
    private ActivityController<PermissionsManager> start(PermissionsRequest request) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // 7 is the caller's request code. The manager's own permission request is read back in
        // each test rather than assumed.
        PermissionsManager.Companion.requestPermissions(caller, 7, request);
        Intent started = shadowOf(caller).getNextStartedActivity();
        // setup drives the new activity through create, start and resume, after which the tests
        // expect the permission to have been checked or asked for.
        return Robolectric.buildActivity(PermissionsManager.class, started).setup();
    }

    private PermissionsManager launch(PermissionsRequest request) {
        return start(request).get();
    }

    @Test
    public void grantedPermissionFinishesOkWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // The permission is granted before launch, so no system request may be made, and the
        // manager finishes with RESULT_OK at once.
        PermissionsManager manager = launch(new PermissionsRequest(Collections.singletonList(CAMERA), -1, -1));
        assertNull(shadowOf(manager).getLastRequestedPermission());
        assertTrue(manager.isFinishing());
        assertEquals(PermissionsManager.RESULT_OK, shadowOf(manager).getResultCode());
    }

    @Test
    public void missingPermissionIsAskedAndTheAnswerBecomesTheResult() {
        // Nothing is granted here, so the manager must ask. The -1 arguments sit where
        // blockedPermissionShowsTheRationaleDialog passes string resource ids.
        PermissionsManager manager = launch(new PermissionsRequest(Collections.singletonList(CAMERA), -1, -1));
        ShadowActivity.PermissionsRequest asked = shadowOf(manager).getLastRequestedPermission();
        assertEquals(CAMERA, asked.requestedPermissions[0]);

        manager.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(manager.isFinishing());
        assertEquals(PermissionsManager.RESULT_OK, shadowOf(manager).getResultCode());
    }

    @Test
    public void refusalWithRationaleIsDenied() {
        // With the rationale flag set, a denial is reported straight away as
        // RESULT_PERMISSIONS_DENIED.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(CAMERA, true);
        PermissionsManager manager = launch(new PermissionsRequest(Collections.singletonList(CAMERA), -1, -1));
        ShadowActivity.PermissionsRequest asked = shadowOf(manager).getLastRequestedPermission();
        manager.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(PermissionsManager.RESULT_PERMISSIONS_DENIED, shadowOf(manager).getResultCode());
    }

    /** A blocked permission with a rationale configured shows the dialog; cancelling it is a denial. */
    @Test
    public void blockedPermissionShowsTheRationaleDialog() {
        // Here the rationale flag stays unset and two string resources are passed, and a denial
        // then leaves the manager open instead of finishing.
        ActivityController<PermissionsManager> controller = start(new PermissionsRequest(
                Collections.singletonList(CAMERA), android.R.string.dialog_alert_title, android.R.string.ok));
        PermissionsManager manager = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(manager).getLastRequestedPermission();
        manager.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(!manager.isFinishing());
        // The dialog fragment is looked up by its tag only after the activity has been paused and
        // resumed.
        controller.pause().resume();
        assertTrue(manager.getSupportFragmentManager()
                .findFragmentByTag("blocked_permissions_rationale_dialog_fragment_tag") != null);
        // Cancelling the dialog is what produces the denied result.
        manager.onPermissionsRationaleCanceled();
        assertEquals(PermissionsManager.RESULT_PERMISSIONS_DENIED, shadowOf(manager).getResultCode());
    }
}
