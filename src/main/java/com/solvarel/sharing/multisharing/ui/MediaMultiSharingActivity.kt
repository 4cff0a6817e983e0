/*
 * Shows shared images and videos in a media toolbar, lets the user open them in the media editor,
 * and sends them or finishes sharing. On start it checks storage permission and either shows a
 * settings dialog or requests the permission. setSharingData turns the incoming attachments into
 * toolbar items, and setListeners wires the toolbar's action and send buttons. onActivityResult
 * handles the permission and editor results. The cropData map and recipientsCount are kept between
 * calls: each editor launch gets them, editor results can replace cropData, and MediaSubmitter
 * reads cropData on send.
 */
package com.solvarel.sharing.multisharing.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.solrevik.button.cache.CacheUtils
import com.solrevik.button.stories.call.dialogs.ConfirmationDialog
import com.solrevik.button.stories.call.dialogs.PermissionSettingsDialogFragment
import com.solvarel.chat.keyboards.MediaSubmitter
import com.solvarel.common.android.utils.MimeTypes
import com.solvarel.common.android.utils.findView
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.media.CropParams
import com.solvarel.media.CropParamsWrapper
import com.solvarel.media.MediaEditorActivity
import com.solvarel.results.permissions.PermissionSets
import com.solvarel.results.permissions.PermissionsManager
import com.solvarel.sharing.media.MediaCollectionListener
import com.solvarel.sharing.media.MediaCollectionToolbar
import com.solvarel.sharing.media.MediaItemViewModel
import com.solvarel.sharing.media.MediaType
import com.solvarel.sharing.multisharing.SharingData
import com.solvarel.sharing.multisharing.SharingAttachments
import com.solvarel.sharing.multisharing.events.MediaSelection
import com.jaldatro.common.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.UUID
import com.solvarel.veon.russia.R

class MediaMultiSharingActivity : MultiSharingActivity(), ConfirmationDialog.ConfirmationDialogButtonListener {

    private val mediaToolbar by findView<MediaCollectionToolbar>(R.id.activity_multi_share_media_toolbar)
    private val loader by findView<ProgressBar>(R.id.activity_multi_share_loader)
    /**
     * Holds the last value given to setCount and is passed to every editor launch.
     */
    private var recipientsCount: Int = 0

    /**
     * Keyed by the String key of each CropParamsWrapper returned from the editor; emptied and
     * refilled only when a non-empty crop list comes back.
     */
    private val cropData = HashMap<String, CropParams>()

    override fun getLayoutId() = R.layout.activity_media_sharing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The settings dialog is shown when some permission is denied and at least one permission
        // gets a rationale from the platform (it was refused before); otherwise storage
        // permissions are requested directly.
        if (!ResourceUtils.hasPermissions(this, PERMISSIONS)) {
            if (PERMISSIONS
                    .asSequence()
                    .map { ActivityCompat.checkSelfPermission(this, it) }
                    .contains(PackageManager.PERMISSION_DENIED) &&
                    PERMISSIONS
                            .asSequence()
                            .map { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
                            .contains(true)) {

                // The dialog is tagged with the request code as text ("203"), and this activity is
                // its listener, so cancelling it calls onCancel and leaves the screen.
                val dialog = PermissionSettingsDialogFragment.newSettingsDialog(getString(R.string.share_permission_title),
                        getString(R.string.share_permission_text),
                        Activity.RESULT_OK)

                dialog.setListener(this)
                dialog.show(supportFragmentManager, REQUEST_PERMISSIONS_CODE.toString())
            } else {
                // The same permission code later selects the permission branch in
                // onActivityResult.
                PermissionsManager.requestPermissions(this, REQUEST_PERMISSIONS_CODE, PermissionSets.PermissionGroups.storagePermissions())
            }
        }

    }


    override fun setSharingData(data: SharingData) {
        if (data is SharingData.MediaShare) {
            val attachments = data.attachments

            // Each attachment becomes a (uri, kind) pair, where kind is "image" or "video". In a
            // list, items that are neither kind are skipped, so a list holding one image and one
            // other item gives one pair. Any other attachment type throws.
            val uris = when (attachments) {
                is SharingAttachments.ImageAttachment -> arrayListOf(attachments.uri to "image")
                is SharingAttachments.VideoAttachment -> arrayListOf(attachments.uri to "video")
                is SharingAttachments.AttachmentList -> {
                    val items = arrayListOf<Pair<String, String>>()

                    for (item in attachments.items) {
                        if (item is SharingAttachments.ImageAttachment) {
                            items.add(item.uri to "image")
                        } else if (item is SharingAttachments.VideoAttachment) {
                            items.add(item.uri to "video")
                        }
                    }

                    items
                }
                else -> throw IllegalArgumentException("Invalid sharing data")
            }

            // This happens only when an AttachmentList holds no image or video items; the screen
            // is closed instead of showing an empty toolbar.
            if (uris.isEmpty()) {
                Logger.error("Failed to obtain media sharing URIs")
                onBackPressed()
                return
            }

            mediaToolbar.setItems(getMediaItems(uris),  -1, itemSelectedListener)
            // The action button is enabled only in multi-selection mode.
            mediaToolbar.actionEnabled = isMultiSelectionEnabled
        }
    }

    private fun getMediaItems(uris: ArrayList<Pair<String, String>>): List<MediaItemViewModel> {
        val outputDir = CacheUtils.getMediaUploadDir(this)
        return uris.map {
            // A new random name per item keeps every item's output path in the media upload
            // directory distinct, even when the same URI is shared twice.
            val filename = UUID.randomUUID().toString()
            val outputUri = Uri.fromFile(File(outputDir, filename))
            // Appending "/" turns "image" into "image/" for the MIME check; every kind that does
            // not pass it is typed as VIDEO.
            val isImage = com.solvarel.common.android.utils.MimeTypes.isImage(it.second + "/")
            MediaItemViewModel(it.first, outputUri.toString(), if (isImage) MediaType.IMAGE else MediaType.VIDEO)
        }
    }

    override fun setListeners() {
        super.setListeners()

        // In multi-selection mode the editor opens at index 0 with all current items, the crop map
        // and the recipient count. Otherwise the toolbar is only refreshed.
        mediaToolbar.actionListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isMultiSelectionEnabled) {

                    MediaEditorActivity.start(this@MediaMultiSharingActivity,
                            REQUEST_OPEN_EDITOR_CODE,
                            cropData,
                            mediaToolbar.items,
                            0,
                            recipientsCount,
                            0)

                } else {
                    mediaToolbar.refresh()
                }
            }
        }

        mediaToolbar.sendListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                loader.makeVisible()
                if (isMultiSelectionEnabled) {
                    // In multi-selection mode the selection is published with true before
                    // processing starts, so it is sent even if submission later fails.
                    sharingSubject.onNext(MediaSelection(mediaToolbar.items, true))
                    MediaSubmitter().processAndSubmit(
                            this@MediaMultiSharingActivity, mediaToolbar.items, cropData)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                loader.makeVisible()
                                finishSharing()
                            }, {
                                loader.setGone()
                                Logger.exception(it)
                                Toast.makeText(this@MediaMultiSharingActivity, R.string.common_error, Toast.LENGTH_LONG).show()
                            })
                } else {
                    loader.makeVisible()
                    finishSharing()
                }
            }

        }
    }

    /**
     * The toolbar counter and the stored count are updated together, so the next editor launch
     * sees the same number the toolbar shows.
     */
    override fun setCount(count: Int) {
        mediaToolbar.setCounter(count)
        recipientsCount = count
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_PERMISSIONS_CODE -> {
                if (resultCode != RESULT_OK) {
                    Toast.makeText(this, R.string.share_permission_title, Toast.LENGTH_LONG).show()
                    onBackPressed()
                }
            }
            REQUEST_OPEN_EDITOR_CODE -> {
                // The editor returns the possibly edited items under "EXTRA_MEDIA_ITEMS", and each
                // branch below reads this list.
                val items = data?.getParcelableArrayListExtra<MediaItemViewModel>(
                        "EXTRA_MEDIA_ITEMS") as ArrayList<MediaItemViewModel>
                // Confirming in the editor replaces the toolbar items and finishes sharing. The
                // selection is published first only in multi-selection mode.
                if (resultCode == RESULT_OK) {
                    mediaToolbar.setItems(items, -1, itemSelectedListener)
                    mediaToolbar.refresh()

                    if (isMultiSelectionEnabled) {
                        sharingSubject.onNext(MediaSelection(mediaToolbar.items, true))
                    }

                    finishSharing()
                } else if (items.isEmpty()) {
                    onBackPressed()
                } else {
                    // Leaving the editor with items still present keeps the edits. Crop parameters
                    // replace cropData only when some were returned, so an empty list keeps
                    // earlier crops.
                    val cropParams = data.getParcelableArrayListExtra<CropParamsWrapper>(
                            "EXTRA_CROP_PARAMS") as ArrayList<CropParamsWrapper>

                    if (cropParams.isNotEmpty()) {
                        cropData.clear()
                        cropParams.forEach {
                            cropData[it.key] = it.value
                        }
                    }

                    mediaToolbar.setItems(items, -1, itemSelectedListener)
                    mediaToolbar.refresh()
                    // This path publishes the selection with false, while the send and confirm
                    // paths publish it with true.
                    sharingSubject.onNext(MediaSelection(items, false))
                }
            }
        }
    }

    /**
     * Cancelling the permission settings dialog closes the screen.
     */
    override fun onCancel(tag: String?) {
        onBackPressed()
    }

    /**
     * Tapping an item opens the editor at that item's position in the toolbar, with the same crop
     * map and recipient count as the action button.
     */
    private val itemSelectedListener = object : MediaCollectionListener {
        override fun onItemSelected(item: MediaItemViewModel, model: MediaItemViewModel?) {

            if (isMultiSelectionEnabled) {
                MediaEditorActivity.start(this@MediaMultiSharingActivity,
                        REQUEST_OPEN_EDITOR_CODE,
                        cropData,
                        mediaToolbar.items,
                        mediaToolbar.indexOf(item),
                        recipientsCount,
                        0)
            } else {
                mediaToolbar.refresh()
            }
        }
    }

    companion object {
        /**
         * onCreate checks these permissions to decide whether to show the dialog or make a
         * request.
         */
        internal val PERMISSIONS = listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        /**
         * Request codes keep permission results and editor results apart in onActivityResult.
         */
        internal const val REQUEST_PERMISSIONS_CODE = 203
        internal const val REQUEST_OPEN_EDITOR_CODE = 204
    }
}
