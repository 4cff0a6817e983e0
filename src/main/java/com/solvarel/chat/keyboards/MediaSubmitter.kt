/*
 * Copies picked media items from their input URIs to local output files, returning a Completable
 * that does no work until subscribed. The instance path crops images that have crop parameters
 * keyed by their input URI, copies everything else, and runs on the computation scheduler. The
 * companion path hands the list to a private Callable that copies only items whose output file is
 * missing, running on io and delivering completion on the main thread.
 */
package com.solvarel.chat.keyboards

import android.content.Context
import android.net.Uri
import com.solvarel.media.CropParams
import com.solvarel.media.ImageCropper
import com.solvarel.sharing.media.MediaItemViewModel
import com.solvarel.sharing.media.MediaType
import com.solvarel.utils.copyUriToLocalFile
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.Callable

class MediaSubmitter {
    private val mediaItems = ArrayList<MediaItemViewModel>()

    fun processAndSubmit(context: Context, items: ArrayList<MediaItemViewModel>, cropData: HashMap<String, CropParams>): Completable {
        // Copying the list here means later changes to the caller's list, before or during
        // subscription, do not change which items are processed.
        val batch = ArrayList(items)
        return Completable.fromAction {
                for (mediaItem in batch) {
                    // Only images with an entry in cropData under their input URI are cropped; any
                    // other item, including an image without crop data, is copied as is, with the
                    // last argument true for every non-image type.
                    if (mediaItem.type == MediaType.IMAGE && cropData[mediaItem.inputUri] != null) {
                        val cropParams = cropData[mediaItem.inputUri]
                        cropParams?.let { cropAndSaveImage(context, mediaItem, it) }
                    } else {
                        copyUriToLocalFile(context, Uri.parse(mediaItem.inputUri), Uri.parse(mediaItem.outputUri), mediaItem.type != MediaType.IMAGE)
                    }
                }
            }.subscribeOn(Schedulers.computation())
    }

    companion object {
        fun submit(context: Context, mediaItems: ArrayList<MediaItemViewModel>): Completable {
            return Completable.fromCallable(ItemProcessor(mediaItems, context))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /** The media keyboard's send: its picked items copied to their upload files, as submit does. */
        fun processAndSubmit(context: Context, mediaItems: ArrayList<MediaItemViewModel>): Completable = submit(context, mediaItems)
    }

    private fun cropAndSaveImage(context: Context, mediaItem: MediaItemViewModel, cropParams: CropParams) {
        // Cropping and saving run synchronously on the calling thread, here the computation thread
        // used by processAndSubmit.
        ImageCropper.create(context, mediaItem, cropParams, 2000, 2000).cropAndSave()
    }

    private class ItemProcessor(private val items: ArrayList<MediaItemViewModel>, private val context: Context) : Callable<Unit> {
        override fun call() {
            processItems()
        }

        private fun processItems() {
            for (mediaItem in items) {
                // Only the path part of outputUri is used, both for the existence check and as the
                // copy target.
                val outputPath = Uri.parse(mediaItem.outputUri).path

                Logger.d("Process ${mediaItem.inputUri}")
                // Items whose output file already exists are not copied again.
                if (!File(outputPath).exists()) {
                    copyUriToLocalFile(context,
                            Uri.parse(mediaItem.inputUri),
                            Uri.parse(outputPath),
                            mediaItem.type != MediaType.IMAGE)
                }
            }
        }
    }
}
