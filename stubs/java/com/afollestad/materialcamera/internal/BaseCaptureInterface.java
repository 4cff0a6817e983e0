// Stand-in for material-camera (com.afollestad.materialcamera), which no registry serves: only the members the app calls.
package com.afollestad.materialcamera.internal;

import android.support.annotation.DrawableRes;

/** What a capture screen tells its camera fragment, and how the fragment hands back a capture. */
public interface BaseCaptureInterface {

    float videoPreferredAspect();

    int videoPreferredHeight();

    @DrawableRes
    int iconRearCamera();

    @DrawableRes
    int iconFrontCamera();

    @DrawableRes
    int iconStop();

    @DrawableRes
    int iconRecord();

    /** Ends the capture screen with the captured file's URI as its result data. */
    void useMedia(String uri);
}
