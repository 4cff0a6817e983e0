// Stand-in for material-camera (com.afollestad.materialcamera), which no registry serves: only the members the app calls.
package com.afollestad.materialcamera.internal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Hosts the camera fragment that {@link #getFragment()} makes and returns what it captured:
 * RESULT_OK with the file's URI as data, or RESULT_CANCELED.
 */
public abstract class BaseCaptureActivity extends AppCompatActivity implements BaseCaptureInterface {

    private static final int CONTAINER_ID = 0x7f0c0fff;
    private static final String FRAGMENT_TAG = "[MCAM_CAPTURE]";

    public abstract Fragment getFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(CONTAINER_ID, getFragment(), FRAGMENT_TAG).commit();
        }
    }

    @Override
    public void useMedia(String uri) {
        if (uri != null) {
            setResult(Activity.RESULT_OK, new Intent().setDataAndType(Uri.parse(uri), "image/jpeg"));
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * These six getters return fixed values and ignore the launching intent, whereas the library's
     * activity reads each one from intent extras set through the MaterialCamera builder.
     */
    @Override
    public float videoPreferredAspect() {
        return 4f / 3f;
    }

    @Override
    public int videoPreferredHeight() {
        return 720;
    }

    @Override
    public int iconRearCamera() {
        return android.R.drawable.ic_menu_camera;
    }

    @Override
    public int iconFrontCamera() {
        return android.R.drawable.ic_menu_camera;
    }

    @Override
    public int iconStop() {
        return android.R.drawable.ic_media_pause;
    }

    @Override
    public int iconRecord() {
        return android.R.drawable.ic_media_play;
    }
}
