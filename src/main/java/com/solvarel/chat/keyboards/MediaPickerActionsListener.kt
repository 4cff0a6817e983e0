package com.solvarel.chat.keyboards

import android.net.Uri

/**
 * What the gallery fragments shown by MediaPickerActivity ask of it: open an album, report the
 * selection and finish with the picked media.
 */
interface MediaPickerActionsListener {

    fun openAlbum(bucketId: String, name: String)

    fun finishWithResultsUri(uri: Uri)

    fun finishWithResults()

    fun finishWithCancel()

    fun getSelectedIds(): List<Long>

    fun isMultiSelectMode(): Boolean

    fun titleChanged(title: String)
}
