/*
 * Renders one incoming chat message as a vertical row. Construction inflates the row's layout,
 * sets its padding and wires click handling on the element container. render() binds a view model
 * each time the row is reused. Drawing of the background, elements and date is delegated to the
 * three renderer interfaces, which use the container, date view, calendar and recycle bin this
 * class overrides. Click callbacks report the position stored by the last render call, so they
 * always refer to whichever item is currently bound.
 */
package com.solvarel.chat.details.support.layouts

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.support.listeners.QuickResponseButtonClickListener
import com.solvarel.chat.details.support.models.CwsIncomingMessageViewModel
import com.solvarel.chat.details.support.renderers.CwsBackgroundRenderer
import com.solvarel.chat.details.support.renderers.CwsDateRenderer
import com.solvarel.chat.details.support.renderers.CwsElementsRenderer
import com.solvarel.chat.details.support.utils.ViewRecycleBin
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import com.jaldatro.veon.sdk.utils.SpanUtils
import java.util.Calendar

class CwsIncomingMessageLayout @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0)
    : LinearLayoutCompat(context, attrs, defStyleAttr),
        CwsBackgroundRenderer,
        CwsDateRenderer,
        CwsElementsRenderer,
        ItemRenderer<CwsIncomingMessageViewModel> {

    /**
     * Assigned from outside. As a lateinit property, reading it before assignment throws, so it
     * must be set before render.
     */
    override lateinit var recycleBin: ViewRecycleBin

    override val calendar: Calendar = ViewHelper.getCalendarForUi()
    val nameView: TextView by bindView<TextView>(R.id.name)
    override val elementContainer: ViewGroup by bindView<ViewGroup>(R.id.elements_container)
    override val dateView: TimeTextView by bindView<TimeTextView>(R.id.date)

    /**
     * Stays -1 until the first render, so any click before then reports -1.
     */
    private var itemPosition = -1
    private var onItemLongClickListener: ItemLongClickListener? = null
    private var onItemClickListener: ItemClickListener? = null
    private var onSpanClickListener: SpanUtils.UrlSpanClickListener? = null
    private var onQuickResponseButtonClickListener: QuickResponseButtonClickListener? = null

    init {
        selfInflate(R.layout.cws_message_incoming)
        applyLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        orientation = LinearLayoutCompat.VERTICAL
        setPaddingStartResCompat(R.dimen.activity_horizontal_half_margin)
        setPaddingEndResCompat(R.dimen.activity_horizontal_half_margin)
        nameView.visibility = View.GONE
        dateView.setType(4)
        // Returning true consumes the long press, so the click listener below does not also fire
        // for the same touch.
        elementContainer.setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }
        elementContainer.setOnClickListener {
            onItemClickListener?.onItemClick(itemPosition)
        }
        // Starts with a do-nothing span listener, so elements rendered before a caller sets one
        // still get a non-null listener.
        setOnSpanClickListener(SpanUtils.UrlSpanClickListener { _, _ -> })
    }

    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnSpanClickListener(listener: SpanUtils.UrlSpanClickListener?) {
        onSpanClickListener = listener
    }

    fun setOnQuickResponseButtonClickListener(listener: QuickResponseButtonClickListener?) {
        onQuickResponseButtonClickListener = listener
    }

    override fun render(data: CwsIncomingMessageViewModel) = with(data) {
        this@CwsIncomingMessageLayout.itemPosition = position
        // Any full-width element stretches the container across the row
        val isStickerOrCws = data.elements.any { it.isFullWidth }
        // A list with one full-width item gives MATCH_PARENT width and the half margin as end
        // padding. An empty list, or one with only non-full-width items, makes any() false, giving
        // WRAP_CONTENT and the conversation padding.
        val elementWidth = if (isStickerOrCws) MATCH_PARENT else WRAP_CONTENT
        val paddingResource = if (isStickerOrCws) {
            R.dimen.activity_horizontal_half_margin
        } else {
            R.dimen.conversation_message_horizontal_padding
        }
        elementContainer.applyLayoutParams(elementWidth, WRAP_CONTENT)
        // Overwrites the end padding set in init on every render, while the start padding keeps
        // its init value.
        setPaddingEndResCompat(paddingResource)
        renderBackground(data.background)
        // The listeners are passed as they stand at this call, so the setters must run before
        // render to reach these elements.
        renderElements(data.messageId, data.elements, onSpanClickListener, onQuickResponseButtonClickListener)
        renderDate(data.date, data.isDateVisible)
    }
}
