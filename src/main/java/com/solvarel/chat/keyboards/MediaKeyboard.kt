/*
 * Shows the device's images and videos in a three-column grid, lets the user pick items and passes
 * the picks to a listener. On each attach it queries the MediaStore files table on an IO thread
 * and swaps the cursor into the grid adapter on the main thread. On detach it cancels that work,
 * clears the selection and closes the cursor. Selection changes from the adapter go through
 * updateActionViews into the MediaCollectionToolbar, whose item list is what the open, send and
 * fab actions hand on. Those actions reach the caller only after setListener has been called.
 */
package com.solvarel.chat.keyboards

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContentResolverCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.DefaultItemAnimator
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.solrevik.button.cache.CacheUtils
import com.solrevik.button.stories.common.recyclerview.RecyclerItemClickListener
import com.solrevik.button.stories.conversation.adapters.MediaItemsKeyboardAdapter
import com.solvarel.common.android.utils.BuildVersion
import com.solvarel.common.android.utils.MimeUtils
import com.solvarel.common.android.utils.findView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.closeIfPossible
import com.solvarel.common.android.view.hide
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.android.view.show
import com.solvarel.sharing.media.MediaCollectionListener
import com.solvarel.sharing.media.MediaCollectionToolbar
import com.solvarel.sharing.media.MediaItemViewModel
import com.solvarel.sharing.media.MediaType
import com.solvarel.veon.russia.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.Callable

class MediaKeyboard @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleRes: Int = 0) : CoordinatorLayout(context, attrs, defStyleRes) {

    private companion object {
        /**
         * Columns read from the files table. _ID is the number that updateActionViews appends to
         * the content URI, and the toolbar handlers parse it back out.
         */
        @JvmStatic
        val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Images.Media.TITLE,
                MediaStore.MediaColumns.DURATION)

        /**
         * Keeps only image and video rows. No selection arguments are used, so the query passes
         * null for them.
         */
        @JvmStatic
        val selection =
                """
            ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}
            OR
            ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}
            """.trimIndent()

        /**
         * The external-volume files table. updateActionViews builds item URIs from this same base,
         * so the last path segment of an item's input URI is its _ID.
         */
        @JvmStatic
        val queryUri: Uri = MediaStore.Files.getContentUri("external")
    }

    private val recyclerView by findView<RecyclerView>(R.id.media_list)

    private val fabView by findView<FloatingActionButton>(R.id.fab_plus)

    private val mediaToolbar by findView<MediaCollectionToolbar>(R.id.bottom_bar)

    private val loader by findView<ProgressBar>(R.id.loader)

    private val onItemSelectedListener: MediaCollectionListener = object : MediaCollectionListener {
        override fun onItemSelected(selected: MediaItemViewModel, deselected: MediaItemViewModel?) {
            val itemIds = mediaToolbar.getItems().map { Uri.parse(it.inputUri).lastPathSegment!!.toLong() }
            listener?.onOpenItems(itemIds, mediaToolbar.indexOf(selected))
        }
    }

    private var listener: MediaKeyboardListener? = null

    /**
     * The running cursor query. startLoadData replaces it, and disposeData cancels it.
     */
    private var disposable: Disposable? = null

    /**
     * The running submit. Detaching disposes it, so a late result cannot reach a detached view.
     */
    private var sendMediaDisposable: Disposable? = null

    private val adapter: MediaItemsKeyboardAdapter

    init {
        // The layout must be inflated before any findView-backed property is read below.
        selfInflate(R.layout.media_items_keyboard)
        applyLayoutParams(matchParent, matchParent)
        // Starts without a cursor. Rows only appear once startLoadData delivers one through
        // swapCursor.
        adapter = MediaItemsKeyboardAdapter(context, null, true)
        adapter.setOnSelectionChangeListener(object : MediaItemsKeyboardAdapter.OnSelectionChangeListener {
            override fun onSelectionChanged(isSelected: Boolean, mediaID: Long, mediaIndex: Int) {
                updateActionViews(isSelected, mediaID, mediaIndex)
            }
        })
        recyclerView.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        layoutManager.isItemPrefetchEnabled = true
        recyclerView.setLayoutManager(layoutManager)
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.addDuration = 1000
        itemAnimator.removeDuration = 1000
        recyclerView.setItemAnimator(itemAnimator)
        recyclerView.setAdapter(adapter)
        recyclerView.addOnItemTouchListener(RecyclerItemClickListener(context, recyclerView, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // -1 means the touch did not land on an item, so there is nothing to toggle.
                if (position != -1) {
                    adapter.toggleSelection(position)
                }
            }

            override fun onItemLongClick(view: View, position: Int) {
            }
        }))
        mediaToolbar.setCounter(1)
        mediaToolbar.setActionListener(View.OnClickListener {
            val itemIds = mediaToolbar.getItems().map { Uri.parse(it.inputUri).lastPathSegment!!.toLong() }
            listener?.onOpenItems(itemIds)
        })
        mediaToolbar.setSendListener(View.OnClickListener {
            // The loader stays visible until the submit either succeeds or fails. On success the
            // listener gets the toolbar items as they are at completion. On failure only the
            // loader is hidden.
            loader.setVisible(true)
            sendMediaDisposable = MediaSubmitter.processAndSubmit(context, mediaToolbar.getItems())
                    .subscribe({
                        loader.setVisible(false)
                        listener?.onSubmitItems(mediaToolbar.getItems())
                    }, {
                        loader.setVisible(false)
                    })

        })
        // The toolbar starts with no items. The shared onItemSelectedListener is passed again on
        // every rebind.
        mediaToolbar.bindItems(items = emptyList<MediaItemViewModel>(), mediaMaxCount = -1, listener = onItemSelectedListener)

        fabView.setOnClickListener({
            // A fresh list is handed over, so later toolbar changes do not alter what the listener
            // received.
            val list = ArrayList<MediaItemViewModel>()
            list.addAll(mediaToolbar.getItems())
            listener?.onSubmitItems(list)
        })
    }

    /**
     * Rebinds the toolbar to the given items, then pushes their ids into the adapter so the grid
     * highlights match. An empty list also clears and hides the toolbar.
     */
    fun unselectItems(items: java.util.ArrayList<MediaItemViewModel>) {
        mediaToolbar.bindItems(items, mediaMaxCount = -1, listener = onItemSelectedListener)
        mediaToolbar.refresh()
        val selectedIds = mediaToolbar.getItems().map { Uri.parse(it.inputUri).lastPathSegment!!.toLong() }
        adapter.setSelectedIds(selectedIds)
        if (items.isEmpty()) {
            updateActionViews(false, 0, 0)
        }
    }

    /**
     * A mediaIndex of 0 or less clears and hides the toolbar whatever isSelected is. For example,
     * (true, 42, 1) adds an item whose input is the content URI ending in 42 and whose output is a
     * random-named file in the upload cache dir. (false, 0, 0) empties the bar.
     */
    private fun updateActionViews(isSelected: Boolean, mediaID: Long, mediaIndex: Int) {
        if (mediaIndex > 0) {
            var mediaUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), mediaID)
            if (isSelected) {
                val outputDir = CacheUtils.getMediaUploadDir(context)
                val mimeType = MimeUtils.getMimeType(context, mediaUri)
                val destinationUri = Uri.fromFile(File(outputDir, UUID.randomUUID().toString()))
                // Any MIME type that MimeUtils does not report as an image is stored as VIDEO.
                val type = if (MimeUtils.isImage(mimeType)) {
                    MediaType.IMAGE
                } else {
                    MediaType.VIDEO
                }
                mediaToolbar.addItem(MediaItemViewModel(mediaUri.toString(), destinationUri.toString(), type))
            } else {
                // Removal is keyed by the same content URI string that addItem stored as input.
                mediaToolbar.removeItem(itemId = mediaUri.toString())
            }
            mediaToolbar.show()
        } else {
            mediaToolbar.clearItems()
            mediaToolbar.hide()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Data is loaded again on every attach, because detaching drops the cursor.
        startLoadData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Load disposal comes first, so that no cursor arrives while the state below is being
        // reset.
        disposeData()
        sendMediaDisposable?.dispose()
        adapter.clearSelection()
        updateActionViews(false, 0, 0)
        val previousCursor = adapter.getCursor()
        // The old cursor is closed before the adapter lets go of it, so nothing keeps reading a
        // closed cursor.
        previousCursor.closeIfPossible()
        adapter.swapCursor(null)
    }

    fun setListener(listener: MediaKeyboardListener) {
        this.listener = listener
    }

    private fun startLoadData() {
        // Cancels an earlier query, so two results cannot race into the adapter.
        disposeData()
        // lock, cancelled and pending let the IO thread and the dispose callback agree on who
        // closes a cursor that was loaded but never delivered.
        val lock = Any()
        var cancelled = false
        var pending: Cursor? = null
        disposable = Maybe.fromCallable(Callable<Cursor?> {
            val resolver = context.contentResolver
            // Newest first, because rows are sorted by DATE_ADDED descending.
            var cursor = ContentResolverCompat.query(resolver,
                    MediaKeyboard.queryUri,
                    MediaKeyboard.projection,
                    MediaKeyboard.selection,
                    null,
                    "${MediaStore.Files.FileColumns.DATE_ADDED} DESC",
                    null);
            if (cursor != null) {
                // Touch the cursor here so its data is loaded off the main thread
                try {
                    cursor.count
                } catch (e: RuntimeException) {
                    cursor.close()
                    throw e
                }
            }
            // If disposal already happened, the cursor is closed here, and returning null makes
            // the Maybe complete empty. Otherwise it is recorded as pending, so that a disposal
            // before delivery can still close it.
            synchronized(lock) {
                if (cancelled) {
                    cursor?.close()
                    return@Callable null
                }
                pending = cursor
            }
            return@Callable cursor
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose {
                    // A cursor loaded but not yet delivered is closed here.
                    synchronized(lock) {
                        // This flag tells a query that is still running to close its own cursor
                        // when it finishes.
                        cancelled = true
                        pending?.close()
                        pending = null
                    }
                }
                .subscribe({ cursor ->
                    synchronized(lock) { pending = null }
                    // isAttachedToWindow needs KitKat. Older versions fall back to checking for a
                    // parent.
                    val isAttached = if (BuildVersion.isAtLeastKitkat()) isAttachedToWindow else parent != null
                    val previousCursor = adapter.getCursor()
                    if (isAttached) {
                        adapter.swapCursor(cursor)
                        // swapCursor may be given the same cursor again, and closing it then would
                        // break the grid.
                        if (previousCursor != cursor) {
                            previousCursor.closeIfPossible()
                        }
                    } else {
                        // The view was detached between the query and delivery, so both the new
                        // cursor and the held cursor are dropped and closed.
                        adapter.swapCursor(null)
                        cursor.closeIfPossible()
                        previousCursor.closeIfPossible()
                    }
                }, {
                    // The query failed; the grid keeps its current content.
                })
    }

    private fun disposeData() {
        // Disposing twice is avoided, and a null disposable, meaning nothing was ever loaded, is
        // skipped.
        disposable?.let { if (!it.isDisposed) it.dispose() }
    }
}
