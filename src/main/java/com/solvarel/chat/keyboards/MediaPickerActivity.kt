/*
 * Lets the user browse device images and videos by album, collect picks in a bottom toolbar,
 * optionally open them in a media editor, and return the chosen list to the caller. onCreate reads
 * the type and multi-select flags, seeds the toolbar with items passed in, and shows the album
 * list. openAlbum pushes a media grid, and its picks arrive through onSelected. Send runs
 * MediaSubmitter over the toolbar items and cropData, then returns them under EXTRA_MEDIA_ITEMS.
 * Editor results come back through onActivityResult, which either finishes with the edited list or
 * replaces the toolbar items and cropData and refreshes the grid.
 */
package com.solvarel.chat.keyboards

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import com.solrevik.button.cache.CacheUtils
import com.solrevik.button.stories.conversation.adapters.MediaItemsKeyboardAdapter
import com.solrevik.button.stories.media.fragments.SelectAlbumFragment
import com.solrevik.button.stories.media.fragments.SelectMediaFragment
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.ContentEvent
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.analytics.TrackedScreen
import com.solvarel.common.android.utils.MediaFileUtils
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.rx.toV2
import com.solvarel.components.toolbars.ToolbarActionFilter
import com.solvarel.components.toolbars.VeonSimpleToolbar
import com.solvarel.di.VeonDagger
import com.solvarel.media.CropParams
import com.solvarel.media.CropParamsWrapper
import com.solvarel.media.MediaEditorActivity
import com.solvarel.sharing.media.ItemSelectedListener
import com.solvarel.sharing.media.MediaCollectionToolbar
import com.solvarel.sharing.media.MediaItemViewModel
import com.solvarel.sharing.media.MediaType
import com.solvarel.veon.russia.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject

/**
 * The toolbar's item list is the single record of the selection: fragments read it through
 * getSelectedIds, and submission, the editor and the returned result all take it from there.
 */
class MediaPickerActivity : AppCompatActivity(), MediaItemsKeyboardAdapter.OnSelectedItemsListener, MediaPickerActionsListener, TrackedScreen, ItemSelectedListener {

    private val toolbar : VeonSimpleToolbar by ViewDelegates.findView(this, R.id.veon_toolbar)
    private val mediaToolbar: MediaCollectionToolbar by ViewDelegates.findView(this, R.id.bottom_bar)
    private val loader: ProgressBar by ViewDelegates.findView(this, R.id.loader)

    /**
     * Holds the toolbar action subscription and any running submission, so both end in onDestroy.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var analytics : AnalyticsService

    /**
     * Crop settings keyed by the wrapper id sent back from the editor; they are passed to the
     * editor on each visit and to MediaSubmitter on send.
     */
    private val cropData = HashMap<String, CropParams>()

    /**
     * Replaced from the intent in onCreate with the same default, and passed unchanged to both
     * album and media fragments.
     */
    private var mediaType : Int = 3
    private var isMultiSelect = false

    companion object {
        /**
         * MediaStore volume name used to build item URIs in updateSelectedItems.
         */
        private const val EXTERNAL_CONTENT_URI = "external"
        const val EXTRA_MEDIA_ITEMS = "EXTRA_MEDIA_ITEMS"
        private const val REQUEST_CODE_EDIT_SELECTED_MEDIA = 1010
        /**
         * Tag of the root fragment in R.id.content.
         */
        private const val SELECT_MEDIA = "SELECT_MEDIA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_picker)
        // Injection has to come before anything uses analytics; onDestroy removes this component
        // again.
        VeonDagger.getInstance(this).get(ChatKeyboardComponent::class.java).inject(this)

        setupToolbar()

        mediaType = intent.getIntExtra("EXTRA_GET_MEDIA_TYPE", 3)
        isMultiSelect = intent.getBooleanExtra("EXTRA_IS_MULTISELECT", false)

        mediaToolbar.setCounter(1)

        // Items passed in are used only in multi-select mode, and a missing list becomes empty, so
        // a single-select launch always starts with a hidden toolbar.
        var mediaList : List<MediaItemViewModel> = if (isMultiSelect && intent.hasExtra(EXTRA_MEDIA_ITEMS))
            intent.getParcelableArrayListExtra<MediaItemViewModel>(EXTRA_MEDIA_ITEMS) ?: emptyList<MediaItemViewModel>() else emptyList()

        mediaToolbar.setMediaItems(mediaList, -1, this)
        if (mediaList.isNotEmpty())
            mediaToolbar.makeVisible()
        else
            mediaToolbar.setGone()
        // The toolbar action opens the editor on the first item and does nothing while the list is
        // empty.
        mediaToolbar.setActionListener({
            if (mediaToolbar.items.isNotEmpty()) {
                analytics.trackEvent(ContentEvent(AnalyticsContract.ID.MEDIA_TOOLBAR_ICON.id, AnalyticsContract.ContentType.SHARE_EDIT.contentTypeName))
                onItemSelected(mediaToolbar.items[0], null)
            }
        })
        // Sending with nothing selected returns RESULT_CANCELED instead of running a submission.
        mediaToolbar.setSendListener { if (mediaToolbar.items.isEmpty()) finishWithCancel() else finishWithResults() }

        // Runs only on first creation; after recreation the fragment manager restores the
        // fragments and back stack itself.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val mediaFragment = fragmentManager.findFragmentByTag(SELECT_MEDIA) ?: SelectAlbumFragment.newInstance(mediaType)
            fragmentManager.beginTransaction()
                    .replace(R.id.content, mediaFragment, SELECT_MEDIA)
                    .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a submission that is still running, so its callbacks never touch a
        // finished activity.
        disposables.dispose()
        VeonDagger.getInstance(this).remove(ChatKeyboardComponent::class.java)
    }

    private fun setupToolbar() {
        // Any toolbar action that passes the filter acts like the back button.
        disposables.add(toolbar.actions.filter(ToolbarActionFilter()).toV2().subscribe { onBackPressed() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_EDIT_SELECTED_MEDIA) {
            // A successful edit forwards the editor's items as this activity's own result. A
            // success that carries no list leaves the picker open.
            if (resultCode == Activity.RESULT_OK) {
                val mediaItems = data?.getParcelableArrayListExtra<MediaItemViewModel>(EXTRA_MEDIA_ITEMS)
                if (mediaItems != null) {
                    val result = Intent()
                    result.putParcelableArrayListExtra(EXTRA_MEDIA_ITEMS, mediaItems)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
            } else {
                // On any other result the editor hands back its current items and crop params, and
                // these replace the picker's state.
                val mediaItems = data?.getParcelableArrayListExtra<MediaItemViewModel>(EXTRA_MEDIA_ITEMS) as ArrayList<MediaItemViewModel>
                val newData = data.getParcelableArrayListExtra<CropParamsWrapper>("EXTRA_CROP_PARAMS") as ArrayList<CropParamsWrapper>
                // An empty crop list leaves the existing cropData in place rather than clearing
                // it.
                if (!newData.isEmpty()) {
                    cropData.clear()
                    newData.forEach { cropData[it.id] = it.cropParams }
                }
                mediaItems.let {
                    // If the user removed every item in the editor, the toolbar is emptied and
                    // hidden.
                    if (mediaItems.isEmpty())  {
                        mediaToolbar.clearItems()
                        mediaToolbar.setGone()
                    } else {
                        mediaToolbar.setMediaItems(it, -1, this)
                        mediaToolbar.refresh()
                    }
                    // Keeps the grid's checkmarks in line with the list that came back from the
                    // editor.
                    refreshSelectedFragment()
                }
            }
        }
    }

    /**
     * Each album goes on the back stack, so back returns to the album list.
     */
    override fun openAlbum(bucketId : String, name: String) {
        toolbar.setVeonTitle(name)
        supportFragmentManager.beginTransaction()
                .replace(R.id.content, SelectMediaFragment.newInstance(mediaType, isMultiSelect, bucketId, name))
                .addToBackStack(null)
                .commit()
    }

    /**
     * Returns one URI under its own extra, apart from the list result built in finishWithResults.
     */
    override fun finishWithResultsUri(uri: Uri) {
        val result = Intent()
        result.putExtra("EXTRA_MEDIA_URI", uri)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun finishWithResults() {
        // The loader shows while MediaSubmitter processes the items with cropData. Results are
        // observed on the main thread because the callbacks touch views and finish.
        loader.makeVisible()

        disposables.add(MediaSubmitter().processAndSubmit(this, mediaToolbar.items, cropData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loader.setGone()

                    // The number of items sent is logged as the event id.
                    analytics.trackEvent(ContentEvent(mediaToolbar.items.size.toString(), AnalyticsContract.ContentType.SHARE_PHOTOS.contentTypeName))

                    val result = Intent()
                    result.putParcelableArrayListExtra(EXTRA_MEDIA_ITEMS, mediaToolbar.items)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }, {
                    // A failed submission ends as RESULT_CANCELED, not as a partial result.
                    loader.setGone()

                    finishWithCancel()
                }))
    }

    override fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    // Media ids are the last path segment of each item's content URI
    override fun getSelectedIds(): List<Long> {
        return mediaToolbar.items.map { Uri.parse(it.inputUri).lastPathSegment!!.toLong() }
    }

    override fun isMultiSelectMode(): Boolean {
        return isMultiSelect
    }

    override fun titleChanged(title: String) {
        toolbar.setVeonTitle(title)
    }

    /**
     * num is the selection count reported by the adapter, and it decides between updating the list
     * and clearing it.
     */
    override fun onSelected(isAdded: Boolean, id: Long, num: Int) {
        updateSelectedItems(isAdded, id, num)
    }

    override fun onItemSelected(item: MediaItemViewModel, previous: MediaItemViewModel?) {
        // The analytics id is the item's 1-based position. The editor opens at that index with
        // every item and cropData, and its answer returns under REQUEST_CODE_EDIT_SELECTED_MEDIA.
        analytics.trackEvent(ContentEvent((mediaToolbar.indexOf(item) + 1).toString(), AnalyticsContract.ContentType.SHARE_EDIT.contentTypeName))
        MediaEditorActivity.start(this, REQUEST_CODE_EDIT_SELECTED_MEDIA,
                cropData, mediaToolbar.items, mediaToolbar.indexOf(item))
    }

    override fun getScreenViewInfo(): TrackedScreen.ScreenView = TrackedScreen.ScreenView(AnalyticsContract.ID.CHAT_SHARING, AnalyticsContract.Category.CHAT, AnalyticsContract.ContentType.SHARE_PHOTOS_SELECT)


    /**
     * A grid exists only once an album is on the back stack. The last fragment in the manager's
     * list is taken as the visible one, and the album list has no selection to update.
     */
    private fun refreshSelectedFragment() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fragmentManager = supportFragmentManager
            val fragment = fragmentManager.fragments
                    .last()
            if (fragment is SelectMediaFragment) {
                // The ids are parsed the same way as in getSelectedIds.
                fragment.updateSelectedIds(mediaToolbar.items.map { Uri.parse(it.inputUri).lastPathSegment!!.toLong() })
            }
        }
    }

    private fun updateSelectedItems(added: Boolean, id: Long, num: Int) {
        // A count of zero or less means the selection was emptied, so everything is cleared
        // whatever added and id say.
        if (num > 0) {
            // For example, id 42 becomes the external Files URI ending in /42, which is the form
            // that removal and getSelectedIds match against.
            val mediaItemUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri(EXTERNAL_CONTENT_URI), id)
            if (added) {
                val cacheDir = CacheUtils.getMediaUploadDir(this)
                val mimeType = MediaFileUtils.getMimeType(this, mediaItemUri)
                // Each pick gets its own random cache file name, so two items never share an
                // output file; its extension tells the chat a video from an image.
                val targetMediaUri = Uri.fromFile(File(cacheDir,  UUID.randomUUID().toString() +
                        (MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)?.let { ".$it" } ?: "")))
                // The store URI is the input and the cache file is the target. Any MIME type that
                // MediaFileUtils does not report as an image is tagged as VIDEO.
                mediaToolbar.addItem(MediaItemViewModel(mediaItemUri.toString(), targetMediaUri.toString(),
                        if (MediaFileUtils.isImage(mimeType)) MediaType.IMAGE else MediaType.VIDEO))
            } else
                mediaToolbar.removeItem(mediaItemUri.toString())
            // The toolbar is shown after a removal too, since a positive count means at least one
            // item remains.
            mediaToolbar.makeVisible()
        } else {
            mediaToolbar.clearItems()
            mediaToolbar.setGone()
        }
    }

}
