/*
 * Shows a bottom sheet with three options: pick an image from the gallery, take a photo, or
 * cancel. The choice is reported to whichever ImagePickerBottomSheetCallbacks it finds, trying the
 * parent fragment first and then the activity. Picking an option clears the cancel flag before
 * calling dismiss(). That way the later onDismiss does not also report a cancellation. Every route
 * that closes the sheet without a choice (back press, tapping outside, the cancel button) ends in
 * sendCancel(). The flag makes sendCancel() report onCancel at most once, even when both onCancel
 * and onDismiss fire.
 */
package com.solvarel.utils.imagepicker

import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvarel.common.android.utils.bindView
import com.solvarel.veon.russia.R

class ImagePickerBottomSheet : BottomSheetDialogFragment() {
    private val galleryButton : View by bindView(R.id.fragment_image_picker_selector_from_gallery)
    private val photoButton : View by bindView(R.id.fragment_image_picker_selector_take_photo)
    private val cancelButton : View by bindView(R.id.fragment_image_picker_selector_cancel)
    // Cleared when an option was picked or a cancellation was reported, so dismissing does not
    // report a cancellation again
    private var sendCancelEvent = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_image_picker_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        galleryButton.setOnClickListener(clickListener)
        photoButton.setOnClickListener(clickListener)
        cancelButton.setOnClickListener(clickListener)
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        sendCancel()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        sendCancel()
    }

    private fun sendCancel() {
        // When no callbacks host is found, no cancellation is delivered, but the flag is still
        // cleared.
        if (sendCancelEvent) {
            findCallbacks()?.onCancel()
            sendCancelEvent = false
        }
    }

    // The parent fragment takes precedence over the hosting activity
    private fun findCallbacks(): ImagePickerBottomSheetCallbacks? {
        return (parentFragment as? ImagePickerBottomSheetCallbacks)
                ?: activity as? ImagePickerBottomSheetCallbacks
    }

    private val clickListener = View.OnClickListener {view ->
        when(view.id){
            R.id.fragment_image_picker_selector_from_gallery -> {
                // The flag is cleared before dismiss() so that the onDismiss triggered by
                // dismiss() stays silent and the host sees only onPickImageFromGallery.
                sendCancelEvent = false
                findCallbacks()?.onPickImageFromGallery()
                dismiss()
            }
            R.id.fragment_image_picker_selector_take_photo -> {
                sendCancelEvent = false
                findCallbacks()?.onTakePhoto()
                dismiss()
            }
            R.id.fragment_image_picker_selector_cancel -> {
                // Setting the flag here leaves the report to the onDismiss that dismiss() causes,
                // so the cancel button and a back press end in the same single onCancel.
                sendCancelEvent = true
                dismiss()
            }
            else -> {}
        }
    }
}
