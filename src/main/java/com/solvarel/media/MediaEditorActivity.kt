/*
 * The editor keeps three pieces of shared state, the item list, their crops and the shown index,
 * and restores them from saved state or else from the launch extras. Every navigation, removal and
 * start goes through showItem, the one place that clamps the index and refreshes preview, position
 * text and buttons. Removal trims items and crops together, and finishWithResult packs both lists
 * into the result. start builds the intent that onCreate reads back.
 */
package com.solvarel.media

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.solvarel.sharing.media.MediaItemViewModel
import com.solvarel.sharing.media.MediaType
import com.solvarel.veon.russia.R
import java.util.ArrayList

/**
 * The media editor opened after picking: shows the picked items one at a time, starting at the
 * item tapped, lets the user step through them and drop items. "Done" returns the items with
 * RESULT_OK; back returns RESULT_CANCELED with the current items and crop params, so the opener
 * keeps what was changed here. Both results carry [EXTRA_MEDIA_ITEMS] and [EXTRA_CROP_PARAMS].
 */
class MediaEditorActivity : AppCompatActivity() {

    private lateinit var preview: ImageView
    private lateinit var positionView: TextView
    private lateinit var previousButton: Button
    private lateinit var nextButton: Button
    private lateinit var removeButton: Button
    private lateinit var doneButton: Button

    /**
     * Mutated in place by removal and returned as is in the result, so the caller gets the edited
     * list.
     */
    private var items = ArrayList<MediaItemViewModel>()
    private var cropParams = ArrayList<CropParamsWrapper>()
    /**
     * Position of the shown item; showItem keeps it within 0..items.size-1 and sets it to 0 when
     * the list is empty.
     */
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_editor)

        preview = findViewById<ImageView>(R.id.media_editor_preview)!!
        positionView = findViewById<TextView>(R.id.media_editor_position)!!
        previousButton = findViewById<Button>(R.id.media_editor_previous)!!
        nextButton = findViewById<Button>(R.id.media_editor_next)!!
        removeButton = findViewById<Button>(R.id.media_editor_remove)!!
        doneButton = findViewById<Button>(R.id.media_editor_done)!!

        // Saved state comes first so a recreated editor keeps its edits instead of reloading the
        // launch extras; with neither, an empty bundle yields no items.
        val state = savedInstanceState ?: intent.extras ?: Bundle()
        items = state.getParcelableArrayList<MediaItemViewModel>(EXTRA_MEDIA_ITEMS) ?: ArrayList()
        cropParams = state.getParcelableArrayList<CropParamsWrapper>(EXTRA_CROP_PARAMS) ?: ArrayList()
        index = state.getInt(EXTRA_INDEX, 0)

        previousButton.setOnClickListener { showItem(index - 1) }
        nextButton.setOnClickListener { showItem(index + 1) }
        removeButton.setOnClickListener { removeCurrentItem() }
        doneButton.setOnClickListener { finishWithResult(Activity.RESULT_OK) }

        // The stored index may be out of range; showItem clamps it, e.g. 5 with three items shows
        // the item at 2.
        showItem(index)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(EXTRA_MEDIA_ITEMS, items)
        outState.putParcelableArrayList(EXTRA_CROP_PARAMS, cropParams)
        outState.putInt(EXTRA_INDEX, index)
    }

    override fun onBackPressed() {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    private fun showItem(newIndex: Int) {
        if (items.isEmpty()) {
            index = 0
            preview.setImageDrawable(null)
            positionView.text = ""
        } else {
            index = newIndex.coerceIn(0, items.size - 1)
            // Clears the flag on every other item so exactly one is selected.
            items.forEachIndexed { i, item -> item.isSelected = i == index }
            val item = items[index]
            if (item.type == MediaType.VIDEO) {
                preview.setImageBitmap(videoFrame(item.inputUri))
            } else {
                preview.setImageURI(Uri.parse(item.inputUri))
            }
            // Shown 1-based: index 0 of three items gives 1 and 3 to the format string.
            positionView.text = getString(R.string.media_editor_position, index + 1, items.size)
        }
        previousButton.isEnabled = index > 0
        // With three items at index 2, 2 < 2 is false, so next is disabled on the last item.
        nextButton.isEnabled = index < items.size - 1
        removeButton.isEnabled = items.isNotEmpty()
        doneButton.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * A frame of the video at the retriever's default time, or null when the retriever throws a
     * RuntimeException; the finally releases the retriever whether or not the frame was read.
     */
    private fun videoFrame(uri: String) = try {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(this, Uri.parse(uri))
            retriever.frameAtTime
        } finally {
            retriever.release()
        }
    } catch (e: RuntimeException) {
        null
    }

    /** Drops the shown item and its crop; the editor closes when no item is left. */
    private fun removeCurrentItem() {
        if (items.isEmpty()) return
        val removed = items.removeAt(index)
        // Crops keyed by either the item's input URI or its output URI are dropped.
        cropParams.removeAll { it.id == removed.inputUri || it.id == removed.outputUri }
        if (items.isEmpty()) {
            finishWithResult(Activity.RESULT_CANCELED)
        } else {
            // The same index now points at the next item; if the last item was removed, showItem
            // clamps back, e.g. from 2 to 1 with two left.
            showItem(index)
        }
    }

    private fun finishWithResult(resultCode: Int) {
        val result = Intent()
        result.putParcelableArrayListExtra(EXTRA_MEDIA_ITEMS, items)
        result.putParcelableArrayListExtra(EXTRA_CROP_PARAMS, cropParams)
        setResult(resultCode, result)
        finish()
    }

    companion object {
        const val EXTRA_MEDIA_ITEMS = "EXTRA_MEDIA_ITEMS"
        const val EXTRA_CROP_PARAMS = "EXTRA_CROP_PARAMS"
        const val EXTRA_INDEX = "EXTRA_INDEX"
        const val EXTRA_RECIPIENTS_COUNT = "EXTRA_RECIPIENTS_COUNT"
        const val EXTRA_MODE = "EXTRA_MODE"

        /**
         * Opens the editor on [items], showing the one at [index] first; [cropData] holds the
         * crops made so far, keyed by item id.
         */
        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity,
                  requestCode: Int,
                  cropData: Map<String, CropParams>,
                  items: List<MediaItemViewModel>,
                  index: Int,
                  recipientsCount: Int = 0,
                  mode: Int = 0) {
            val intent = Intent(activity, MediaEditorActivity::class.java)
            // Copies into ArrayLists because Intent extras take an ArrayList of Parcelable; each
            // crop map entry becomes a CropParamsWrapper keyed by its id.
            intent.putParcelableArrayListExtra(EXTRA_MEDIA_ITEMS, ArrayList(items))
            intent.putParcelableArrayListExtra(EXTRA_CROP_PARAMS,
                    ArrayList(cropData.map { (id, params) -> CropParamsWrapper(id, params) }))
            intent.putExtra(EXTRA_INDEX, index)
            intent.putExtra(EXTRA_RECIPIENTS_COUNT, recipientsCount)
            intent.putExtra(EXTRA_MODE, mode)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
