/*
 * Draws one incoming GIF message row in the chat list. The init block inflates the incoming GIF
 * layout into this view, sizes it, sets its padding and then runs the video playback setup from
 * GifMessageLayout. render() stores the row's adapter position and fills the sender name, the GIF
 * content with its text, and the date from one IncomingGifViewModel. The view fields are found by
 * id among the inflated children, and the renderer interfaces read them from there.
 */
package com.solvarel.chat.details.adapter.layouts.gif

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solrevik.button.emoji.EmojiconTextView
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.gif.GifMessageLayout
import com.solvarel.chat.details.adapter.renderers.DateRenderer
import com.solvarel.chat.details.adapter.renderers.NameRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

class IncomingGifLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : GifMessageLayout(context, attrs, defStyleAttr),
        DateRenderer,
        NameRenderer,
        ItemRenderer<IncomingGifViewModel> {

    override val messageWrapper: View by bindView(R.id.message_item)
    override val nameView: TextView by bindView(R.id.name)
    /**
     * This layout has no divider view.
     */
    override val dividerView: View? = null
    override val gifView: AspectRatioImageView by bindView(R.id.content)
    override val textView: EmojiconTextView by bindView(R.id.text)
    override val dateView: TimeTextView by bindView(R.id.date)
    /**
     * Taken once when the view is built and kept for its whole life; DateRenderer reads it on
     * every render.
     */
    override val calendar: Calendar = ViewHelper.getCalendarForUi()

    init {
        // Inflate first: the bound views are looked up among the children this adds.
        View.inflate(context, R.layout.conversation_message_item_gif_incoming, this)
        // The view is built in code, so it gets no params from a parent; the row takes the full
        // width and the height of its content.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL

        dateView.setType(4)

        // Incoming rows keep the larger gap on the end side, the mirror of outgoing rows.
        setPaddingStartResCompat(R.dimen.activity_horizontal_half_margin)
        setPaddingEndResCompat(R.dimen.conversation_message_horizontal_padding)

        // Runs last, after the views it may use have been inflated and bound.
        setupVideoPlayback()
    }

    override fun render(data: IncomingGifViewModel) {
        itemPosition = data.position
        renderName(data.nameViewModel)
        renderLayout(data)
        renderDate(data.dateViewModel)
    }
}
