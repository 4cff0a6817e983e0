package com.solvarel.utils.imagepicker

/**
 * What the user picked in [ImagePickerBottomSheet]; the parent fragment or the activity that shows
 * the sheet implements it.
 */
interface ImagePickerBottomSheetCallbacks {

    fun onPickImageFromGallery()

    fun onTakePhoto()

    /**
     * The sheet was dismissed without a choice.
     */
    fun onCancel()
}
