package com.afollestad.materialcamera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

/**
 * The intent that opens the capture screen for a still photo; its result data is the photo's URI.
 */
class VeonCamera {
    companion object {
        @JvmStatic
        fun intent(fragment: Fragment): Intent = intent(fragment.requireContext())

        @JvmStatic
        fun intent(activity: Activity): Intent = intent(activity as Context)

        @JvmStatic
        fun intent(context: Context): Intent =
                Intent(context, VeonCaptureActivity::class.java)
                        .putExtra("gallery_only_image", true)
                        .putExtra("allow_switch_to_video", false)
    }
}
