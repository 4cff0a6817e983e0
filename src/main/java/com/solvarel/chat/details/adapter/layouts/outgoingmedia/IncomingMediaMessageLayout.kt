/*
 * Builds the chat row for an incoming media message: it inflates its child layout, binds the name,
 * date, image, progress and caption views, and sets its own padding and vertical orientation.
 * render() takes one view model, stores its position and hands each sub model to the matching
 * renderer interface method. The click and long-click handlers forward that stored position to
 * whichever listeners were set, so callers can set the listeners once and call render on every
 * bind.
 */
package com.solvarel.chat.details.adapter.layouts.outgoingmedia

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solrevik.button.stories.common.widget.OnItemClickListener
import com.solrevik.button.stories.common.widget.SelectionCallback
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView
import com.solrevik.button.stories.conversation.widgets.MediaProgress
import com.solrevik.button.utils.UiUtils
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.chat.details.adapter.renderers.DateRenderer
import com.solvarel.chat.details.adapter.renderers.MediaCaptionRenderer
import com.solvarel.chat.details.adapter.renderers.MediaContentRenderer
import com.solvarel.chat.details.adapter.renderers.NameRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

/**
 * Row view for an incoming media message in the chat list; render() fills every part from one
 * IncomingMediaMessageViewModel.
 */
class IncomingMediaMessageLayout : LinearLayoutCompat, BackgroundRenderer, DateRenderer, MediaCaptionRenderer, MediaContentRenderer,
        NameRenderer, ItemRenderer<IncomingMediaMessageViewModel> {

    /**
     * These properties override the renderer interfaces; the bound views are looked up among the
     * children added by the inflate call in init.
     */
    override val messageWrapper: View by bindView(R.id.message_item)
    override val nameView: TextView by bindView(R.id.name)
    override val dateView: TimeTextView by bindView(R.id.date)
    override val calendar: Calendar = UiUtils.getCalendar()
    override val mediaContentView: AspectRatioImageView by bindView(R.id.content)
    override val progressView: MediaProgress by bindView(R.id.progress)
    override val captionView: TextView by bindView(R.id.caption)
    /**
     * Null for this layout, so no divider view is supplied to the interfaces that declare it.
     */
    override val dividerView: View? = null

    private var onItemLongClickListener: SelectionCallback? = null
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Holds NO_POSITION until the first render, so a click before then reports NO_POSITION to the
     * listener.
     */
    private var itemPosition: Int = RecyclerView.NO_POSITION

    override var retryImageLoading: Runnable? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs for both constructors; inflating must come first because bound views used below, such
     * as dateView, exist only after it.
     */
    init {
        View.inflate(context, R.layout.conversation_message_item_media_incoming, this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayoutCompat.VERTICAL
        setPaddingStartResCompat(R.dimen.activity_horizontal_half_margin)
        setPaddingEndResCompat(R.dimen.conversation_message_horizontal_padding)

        dateView.setType(4)

        // Returning true consumes the long press, so the plain click listener is not also
        // triggered.
        setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }

        setOnClickListener {
            onItemClickListener?.onItemClick(itemPosition)
        }
    }

    fun setOnItemLongClickListener(listener: SelectionCallback?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun render(data: IncomingMediaMessageViewModel) {
        // The position is stored first so that listener callbacks after this bind report the
        // current row.
        itemPosition = data.position
        renderBackground(data.messageBackground)
        renderName(data.nameViewModel)
        renderMediaContent(data.mediaContentViewModel)
        renderCaption(data.mediaCaptionViewModel)
        renderDate(data.dateViewModel)
    }
}
