/*
 * Inflates one incoming audio message row and fills it from an IncomingAudioViewModel through
 * render, which calls renderBackground, renderName, bindMedia and renderDate in turn. Child views
 * are bound by id to the layout that init inflates into this view. render also stores the row's
 * position and media item. Later, a long press on the row or a tap on the progress view reports
 * that position to the listeners set at that time, and toggleAudio passes the stored item to the
 * shared AudioPlayerManager.
 */
package com.solvarel.chat.details.adapter.audio

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solrevik.button.db.model.MediaContentItem
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.stories.conversation.audio.AudioPlayerManager
import com.solrevik.button.stories.conversation.widgets.MessageItemAudioProgressView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.renderers.AudioRenderer
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.chat.details.adapter.renderers.DateRenderer
import com.solvarel.chat.details.adapter.renderers.NameRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

class IncomingAudioLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
        AudioPlayer, AudioRenderer, BackgroundRenderer,
        DateRenderer, NameRenderer,
        ItemRenderer<IncomingAudioViewModel> {

    override val calendar: Calendar = ViewHelper.getCalendarForUi()

    /**
     * This row has no divider, so the overridden property is fixed to null.
     */
    override val dividerView: View? = null

    /**
     * These look up children of the layout inflated in init. init reads dateView and progressView
     * only after inflating.
     */
    override val messageWrapper: View by bindView(R.id.message_item)
    override val nameView: TextView by bindView(R.id.name)
    override val progressView: MessageItemAudioProgressView by bindView(R.id.audio_progress)
    override val loadStatusView: TextView by bindView(R.id.load_status)
    override val dateView: TimeTextView by bindView(R.id.date)

    private var onItemLongClickListener: ItemLongClickListener? = null
    private var onItemClickListener: ItemClickListener? = null

    /**
     * Stays -1 until the first render, so clicks before rendering report -1.
     */
    private var itemPosition = -1

    init {
        // Attaches the inflated children to this view, so the bindView lookups can find them.
        View.inflate(context, R.layout.conversation_message_item_audio_incoming, this)
        // The row sets its own params so it fills the parent's width while its height follows the
        // content.
        layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        setPaddingStartResCompat(R.dimen.padding_8dp)
        setPaddingEndResCompat(R.dimen.conversation_message_horizontal_padding)

        dateView.setType(4)
        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }
        // Only the progress view reports taps, with the position stored by the most recent render.
        progressView.setOnClickListener {
            onItemClickListener?.onItemClick(itemPosition)
        }
    }

    /**
     * Set only by render. While it is null, toggleAudio does nothing.
     */
    private var mediaContentItem: MediaContentItem? = null

    /**
     * Passes the stored item and this view to the shared player manager. Nothing happens if no
     * item was rendered or the model had none.
     */
    override fun toggleAudio() {
        mediaContentItem?.let {
            AudioPlayerManager.getInstance().play(it, this)
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops reporting, but long presses are still
     * consumed.
     */
    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * The position is stored first, so clicks refer to the current row. The media item is stored
     * after bindMedia has used the id and duration derived from it.
     */
    override fun render(data: IncomingAudioViewModel) {
        itemPosition = data.itemPosition

        renderBackground(data.messageBackground)

        renderName(data.nameViewModel)

        // The id may be empty and the duration 0f when the model has no media item.
        bindMedia(data.mediaId, data.duration)

        renderDate(data.dateViewModel)

        mediaContentItem = data.mediaContentItem
    }
}
