/*
 * Runs a result-returning photo picker: a bottom sheet offers gallery or camera, each choice first
 * requests its permissions, and every later step reports back through onActivityResult under its
 * own request code. A picked URI is either returned at once or, for the avatar type set by
 * getAvatarPickerIntent, cropped first, with the crop's output file URI returned instead. A
 * success carries the URI string under EXTRA_SELECTED_IMAGE_URI, and a cancelled step or missing
 * data finishes with a non-OK code.
 */
package com.solvarel.utils.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import com.afollestad.materialcamera.VeonCamera
import com.solrevik.button.cache.CacheUtils
import com.solrevik.button.utils.ImageUtils
import com.solvarel.chat.keyboards.MediaPickerActivity
import com.solvarel.common.analytics.AnalyticsContract.Category
import com.solvarel.common.analytics.AnalyticsContract.ContentType
import com.solvarel.common.analytics.AnalyticsContract.ID
import com.solvarel.common.analytics.AnalyticsTracker
import com.solvarel.common.android.view.finishWithResult
import com.solvarel.common.util.unsafeLazy
import com.solvarel.results.permissions.PermissionSets
import com.solvarel.results.permissions.PermissionsManager
import com.jaldatro.common.logging.Logger
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.UUID

/**
 * This activity shows dialog to select way of image selection.
 * also it handles all related callbacks, permission checks etc.
 */
class ImagePickerActivity : AppCompatActivity(), ImagePickerBottomSheetCallbacks {

    /**
     * Read from the launching intent on first use; it defaults to 0, which returns the picked
     * image unchanged, while IMAGE_PICKER_TYPE_AVATAR adds the crop step.
     */
    private val imagePickerType by unsafeLazy {
        intent.getIntExtra(IMAGE_PICKER_TYPE_INTENT_EXTRA, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shown only on a fresh start, because after recreation the fragment manager restores a
        // sheet that was already shown, and showing it again would add a second one.
        if (savedInstanceState == null) {
            // The sheet appears 64 ms after onCreate returns, posted on a Handler bound to the
            // main looper.
            Handler().postDelayed({
                ImagePickerBottomSheet().show(
                    supportFragmentManager,
                    ImagePickerBottomSheet::class.java.simpleName
                )
            }, 64L)
        }
    }

    /**
     * The two permission codes carry the permission outcome and start the matching flow once it is
     * granted; the picker, camera and crop codes carry image data. Any non-OK result ends the
     * whole activity, so no step is retried.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PICK_FROM_GALLERY_PERMISSION_REQUEST_CODE -> {
                if (ensurePermissionsResultCode(resultCode)) {
                    startGalleryFlow()
                }
            }
            PICK_FROM_CAMERA_PERMISSION_REQUEST_CODE -> {
                if (ensurePermissionsResultCode(resultCode)) {
                    startCameraFlow()
                }
            }
            PICK_FROM_GALLERY_CODE -> {
                if (ensureActivityResultCode(resultCode)) {
                    handleGalleryRequestResult(data)
                }
            }
            PICK_FROM_CAMERA_CODE -> {
                if (ensureActivityResultCode(resultCode)) {
                    handleCameraRequestResult(data)
                }
            }
            CUSTOM_UCROP_REQUEST_CODE -> {
                if (ensureActivityResultCode(resultCode)) {
                    handleCropRequestResult(data)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onPickImageFromGallery() {
        logPickImageFromGalleryClickAnalytics()
        requestGalleryPermissions()
    }

    override fun onTakePhoto() {
        logTakePhotoClickAnalytics()
        requestCameraPermissions()
    }

    override fun onCancel() {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    private fun requestGalleryPermissions() {
        PermissionsManager.requestPermissions(
            this,
            PICK_FROM_GALLERY_PERMISSION_REQUEST_CODE,
            PermissionSets.galleryPermissions()
        )
    }

    private fun startGalleryFlow() {
        startActivityForResult(
            Intent(this, MediaPickerActivity::class.java).putExtra(
                "EXTRA_GET_MEDIA_TYPE",
                1
            ),
            PICK_FROM_GALLERY_CODE
        )
    }

    private fun handleGalleryRequestResult(data: Intent?) {
        val localUri = extractSelectedImageUri(data)

        // A null or empty URI means nothing usable was picked, so the caller gets
        // ERROR_CODE_UNKNOWN rather than a cancel.
        if (localUri.isNullOrEmpty()) {
            finishWithResult(ERROR_CODE_UNKNOWN)
        } else {
            processSelectedImage(localUri)
        }
    }

    private fun requestCameraPermissions() {
        PermissionsManager.requestPermissions(
            this,
            PICK_FROM_CAMERA_PERMISSION_REQUEST_CODE,
            PermissionSets.cameraPermissions()
        )
    }

    private fun startCameraFlow() {
        startActivityForResult(
            VeonCamera.intent(this),
            PICK_FROM_CAMERA_CODE
        )
    }

    private fun handleCameraRequestResult(data: Intent?) {
        // A result flagged with EXTRA_FROM_GALLERY is read like a gallery pick, from
        // EXTRA_MEDIA_URI; any other result falls back to the intent's data string.
        val localUri = tryToGetPhotoUriFromExtras(data)
            ?: tryToGetPhotoUriFromDataString(data)

        if (localUri == null) {
            finishWithResult(ERROR_CODE_UNKNOWN)
        } else {
            processSelectedImage(localUri)
        }
    }

    private fun tryToGetPhotoUriFromExtras(data: Intent?): String? {
        return if (data?.hasExtra("EXTRA_FROM_GALLERY") == true) {
            extractSelectedImageUri(data)
        } else {
            null
        }
    }

    private fun tryToGetPhotoUriFromDataString(data: Intent?): String? {
        return data?.dataString
    }

    /**
     * Type 0 finishes at once with the parsed URI, the avatar type goes through cropping first,
     * and any other value is only logged.
     */
    private fun processSelectedImage(localUri: String) {
        val imageUriParsed = Uri.parse(localUri)
        when (imagePickerType) {
            0 -> sendSelectedImage(imageUriParsed)
            IMAGE_PICKER_TYPE_AVATAR -> cropAvatar(imageUriParsed)
            else -> Logger.d("Unknown image picker type: $imagePickerType")
        }
    }

    private fun cropAvatar(imageUri: Uri) {
        val mediaDir = CacheUtils.getMediaUploadDir(this)

        // Without a media upload directory there is nowhere to write the cropped file, so the
        // activity ends with ERROR_CODE_UNKNOWN.
        if (mediaDir.isNullOrEmpty()) {
            finishWithResult(ERROR_CODE_UNKNOWN)
            return
        }

        // A random UUID names the output file, so successive crops write separate files in that
        // directory.
        val outputFileName = UUID.randomUUID().toString()
        val outputFile = File(mediaDir, outputFileName)

        ImageUtils.startCropImage(
            this,
            imageUri,
            Uri.fromFile(outputFile),
            1,
            CUSTOM_UCROP_REQUEST_CODE,
            true
        )
    }

    /**
     * A missing intent, or a null or empty output URI, ends with ERROR_CODE_UNKNOWN; only a valid
     * output is logged as a confirmed choice and returned.
     */
    private fun handleCropRequestResult(data: Intent?) {
        if (data == null) {
            finishWithResult(ERROR_CODE_UNKNOWN)
            return
        }

        val croppedUri = UCrop.getOutput(data)

        if (croppedUri == null || croppedUri.toString().isEmpty()) {
            finishWithResult(ERROR_CODE_UNKNOWN)
        } else {
            logImageSelectionConfirmed()
            sendSelectedImage(croppedUri)
        }
    }

    private fun logPickImageFromGalleryClickAnalytics() {
        AnalyticsTracker.trackContent(
            ID.CLICK_157,
            ContentType.PROFILE_PICTURE_GALLERY
        )

        AnalyticsTracker.trackCategorizedContent(
            ID.SCREEN_35,
            Category.PROFILE,
            ContentType.PROFILE_IMAGE_LIBRARY
        )
    }

    private fun logTakePhotoClickAnalytics() {
        AnalyticsTracker.trackContent(
            ID.CLICK_156,
            ContentType.PROFILE_PICTURE_TAKE
        )

        AnalyticsTracker.trackCategorizedContent(
            ID.SCREEN_34,
            Category.PROFILE,
            ContentType.PROFILE_IMAGE_CAMERA
        )
    }

    private fun logImageSelectionConfirmed() {
        AnalyticsTracker.trackContent(
            ID.CLICK_568,
            ContentType.IMAGE_CHOOSE_CONFIRM
        )
    }

    /**
     * Used for the picker, camera and crop steps: any non-OK code, including a user cancel,
     * reaches the caller as RESULT_CANCELED.
     */
    private fun ensureActivityResultCode(resultCode: Int): Boolean {
        if (resultCode != Activity.RESULT_OK) {
            finishWithResult(Activity.RESULT_CANCELED)
            return false
        }
        return true
    }

    /**
     * Unlike ensureActivityResultCode, this passes a non-OK permission result to the caller
     * unchanged as this activity's result code.
     */
    private fun ensurePermissionsResultCode(resultCode: Int): Boolean {
        if (resultCode != Activity.RESULT_OK) {
            finishWithResult(resultCode)
            return false
        }
        return true
    }

    /**
     * Returns null when the intent, its extras or the EXTRA_MEDIA_URI entry is absent.
     */
    private fun extractSelectedImageUri(data: Intent?): String? {
        return data?.extras?.getParcelable<Uri>("EXTRA_MEDIA_URI")?.toString()
    }

    /**
     * The URI goes back as a string rather than a Uri, so callers read it with getStringExtra and
     * parse it themselves.
     */
    private fun sendSelectedImage(imageUri: Uri) {
        finishWithResult(
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_SELECTED_IMAGE_URI, imageUri.toString())
        )
    }

    companion object {
        private const val IMAGE_PICKER_TYPE_INTENT_EXTRA = "image_picker_type"
        const val EXTRA_SELECTED_IMAGE_URI = "image_picker_activity::selected_image_uri_extra"

        private const val IMAGE_PICKER_TYPE_AVATAR = 10

        /**
         * These request codes keep the five asynchronous steps apart in onActivityResult, so each
         * must stay distinct.
         */
        private const val CUSTOM_UCROP_REQUEST_CODE = 2121

        private const val PICK_FROM_GALLERY_CODE = 1122
        private const val PICK_FROM_GALLERY_PERMISSION_REQUEST_CODE = 223

        private const val PICK_FROM_CAMERA_CODE = 2211
        private const val PICK_FROM_CAMERA_PERMISSION_REQUEST_CODE = 322

        /**
         * Result code for a step that returned OK but gave no usable image or output location.
         */
        private const val ERROR_CODE_UNKNOWN = 8

        /**
         * Builds the launch intent for the avatar flow with cropping; an intent without this extra
         * runs the plain type 0 flow.
         */
        fun getAvatarPickerIntent(context: Context): Intent {
            return Intent(context, ImagePickerActivity::class.java)
                .putExtra(IMAGE_PICKER_TYPE_INTENT_EXTRA, IMAGE_PICKER_TYPE_AVATAR)
        }
    }
}
