package com.solvarel.sharing.media

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.veon.russia.R

/**
 * A bar under a media picker: the picked images and videos as thumbnails (one of them selected),
 * an action button (edit) and a send button that shows how many chats the media goes to.
 */
class MediaCollectionToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OnCollectionItemClickListener {

    private val mediaItems = ArrayList<MediaItemViewModel>()
    private val adapter = MediaCollectionAdapter(this)
    private val list = RecyclerView(context)
    private val actionButton = TextView(context)
    private val sendButton = TextView(context)
    private var listener: MediaCollectionListener? = null
    private var mediaMaxCount = -1

    /**
     * The picked items, in the order shown. The list is the toolbar's own: callers read it, and
     * change it only through the methods below.
     */
    val items: ArrayList<MediaItemViewModel>
        @JvmName("itemList") get() = mediaItems

    var actionListener: View.OnClickListener? = null
        @JvmName("actionClickListener") get
        @JvmName("actionClickListener") set(value) {
            field = value
            actionButton.setOnClickListener(value)
        }

    var sendListener: View.OnClickListener? = null
        @JvmName("sendClickListener") get
        @JvmName("sendClickListener") set(value) {
            field = value
            sendButton.setOnClickListener(value)
        }

    var actionEnabled: Boolean = true
        set(value) {
            field = value
            actionButton.isEnabled = value
            actionButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        addView(list, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val padding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        actionButton.setText(R.string.media_toolbar_edit)
        actionButton.setPadding(padding, padding, padding, padding)
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        sendButton.setPadding(padding, padding, padding, padding)
        addView(sendButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setCounter(0)
    }

    fun getItems(): ArrayList<MediaItemViewModel> = mediaItems

    fun setActionListener(listener: View.OnClickListener?) {
        actionListener = listener
    }

    fun setSendListener(listener: View.OnClickListener?) {
        sendListener = listener
    }

    /**
     * Shows the number of recipients on the send button; 0 shows the plain send text.
     */
    fun setCounter(count: Int) {
        sendButton.text = if (count > 0) {
            resources.getString(R.string.media_toolbar_send_count, count)
        } else {
            resources.getString(R.string.media_toolbar_send)
        }
    }

    /**
     * Shows these items; selectedIdx is the selected one, -1 for none.
     */
    fun setItems(items: List<MediaItemViewModel>, selectedIdx: Int, listener: MediaCollectionListener?) {
        this.listener = listener
        mediaItems.clear()
        mediaItems.addAll(items)
        mediaItems.forEach { it.isSelected = false }
        adapter.setData(mediaItems, selectedIdx)
    }

    fun setMediaItems(items: List<MediaItemViewModel>, selectedIdx: Int, listener: ItemSelectedListener?) =
        setItems(items, selectedIdx, listener)

    /**
     * Shows these items, none selected; at most mediaMaxCount can be added later (-1: no limit).
     */
    fun bindItems(items: List<MediaItemViewModel>, mediaMaxCount: Int, listener: MediaCollectionListener?) {
        this.mediaMaxCount = mediaMaxCount
        setItems(items, -1, listener)
    }

    /**
     * Adds the item at the end, unless it is there already or the limit is reached.
     */
    fun addItem(item: MediaItemViewModel) {
        if (mediaItems.any { it.inputUri == item.inputUri }) return
        if (mediaMaxCount >= 0 && mediaItems.size >= mediaMaxCount) return
        mediaItems.add(item)
        adapter.setData(mediaItems, -1)
    }

    /**
     * Removes the item whose input uri is itemId.
     */
    fun removeItem(itemId: String) {
        if (mediaItems.removeAll { it.inputUri == itemId }) {
            adapter.setData(mediaItems, -1)
        }
    }

    fun clearItems() {
        mediaItems.clear()
        adapter.setData(mediaItems, -1)
    }

    fun indexOf(item: MediaItemViewModel): Int = mediaItems.indexOf(item)

    fun refresh() {
        adapter.notifyDataSetChanged()
    }

    override fun onItemClicked(itemViewModel: MediaItemViewModel) {
        val previous = mediaItems.firstOrNull { it.isSelected && it != itemViewModel }
        mediaItems.forEach { it.isSelected = it == itemViewModel }
        adapter.notifyDataSetChanged()
        listener?.onItemSelected(itemViewModel, previous)
    }
}
