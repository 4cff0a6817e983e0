/*
 * Hosts the camera capture screen and answers the base capture interface from extras on the
 * launching intent, using built-in defaults when an extra is absent. Start and stop events are
 * reported in pairs to the application's activity counter. While isGalleryOpened is true, finish()
 * does nothing, so the screen stays open.
 */
package com.afollestad.materialcamera

import android.app.Fragment
import android.graphics.Point

import com.afollestad.materialcamera.internal.BaseCaptureActivity
import com.afollestad.materialcamera.internal.BaseCaptureInterface
import com.afollestad.materialcamera.internal.VeonCameraFragment
import com.solvarel.veon.BaseApplication
import com.solvarel.veon.russia.R

class VeonCaptureActivity : BaseCaptureActivity(), BaseCaptureInterface {
    /**
     * Nothing in this class sets this flag, so whoever sets it must clear it before finish() can
     * close the activity.
     */
    var isGalleryOpened : Boolean = false

    /**
     * These three flags are read from the intent on each access and are false when the extra is
     * missing.
     */
    val isGalleryMultiSelect : Boolean
        get() {
            return intent.getBooleanExtra("gallery_multiselect", false)
        }

    val isGalleryOnlyImageType : Boolean
        get() {
            return intent.getBooleanExtra("gallery_only_image", false)
        }

    val allowSwitchToVideo : Boolean
        get() {
            return intent.getBooleanExtra("allow_switch_to_video", false)
        }

    /**
     * Builds a new fragment on every call rather than caching one.
     */
    override fun getFragment() : Fragment {
        return VeonCameraFragment.newInstance()
    }

    override fun onStart() {
        super.onStart()
        val app = getApplication() as BaseApplication
        // Paired with activityStopped() in onStop so the shared counter stays balanced across
        // start and stop cycles.
        app.activityCounter.activityStarted()
    }

    override fun onStop() {
        super.onStop()
        val app = getApplication() as BaseApplication
        app.activityCounter.activityStopped()
    }

    // Stay open while the gallery is shown
    override fun finish() {
        if (isGalleryOpened)
            return
        super.finish()
    }

    override fun videoPreferredAspect() : Float {
        if (intent.hasExtra("video_preferred_aspect"))
            // Because hasExtra was checked first, the 4/3 default only applies when the extra
            // exists but does not hold a float.
            return intent.getFloatExtra("video_preferred_aspect", 4f / 3f)

        // Fall back to the screen's aspect ratio
        val point = Point()
        val wm = getWindowManager()
        wm.getDefaultDisplay().getSize(point)
        // Height over width, so a 1080x1920 portrait display gives 1920 / 1080 ≈ 1.78, while the
        // same display in landscape gives about 0.56.
        return point.y.toFloat() / point.x
    }

    override fun iconRearCamera() : Int {
        return intent.getIntExtra("icon_rear_camera", R.drawable.mcam_camera)
    }

    override fun iconFrontCamera() : Int {
        return intent.getIntExtra("icon_front_camera", R.drawable.mcam_camera)
    }

    override fun iconStop() : Int {
        return intent.getIntExtra("icon_stop", R.drawable.mcam_action_record)
    }

    override fun iconRecord() : Int {
        return intent.getIntExtra("icon_record", R.drawable.mcam_action_stillshot)
    }

    override fun videoPreferredHeight() : Int {
        return intent.getIntExtra("video_preferred_height", 2000)
    }
}
