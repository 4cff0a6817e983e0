/*
 * Shows the closing message of a support chat: a text made clickable over its whole length, plus a
 * date and a background drawn through CwsDateRenderer and CwsBackgroundRenderer. Init inflates the
 * content and sets the margins, setClickListener stores a listener, and each render applies the
 * view model and puts the span back on the text. A tap on the text reaches the span through
 * LinkMovementMethod and goes on to the listener's onCompleted.
 */
package com.solvarel.chat.details.support.layouts

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.support.listeners.ClosingMessageClickListener
import com.solvarel.chat.details.support.models.CwsClosingMessageViewModel
import com.solvarel.chat.details.support.renderers.CwsBackgroundRenderer
import com.solvarel.chat.details.support.renderers.CwsDateRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setMarginBottomResCompat
import com.solvarel.common.android.view.setMarginEndResCompat
import com.solvarel.common.android.view.setMarginStartResCompat
import com.solvarel.common.android.view.setMarginTopResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

class CwsClosingMessageLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
        ItemRenderer<CwsClosingMessageViewModel>,
        CwsDateRenderer,
        CwsBackgroundRenderer {

    private val messageView by bindView<TextView>(R.id.assistance_text)

    override val elementContainer by bindView<View>(R.id.assistance_message_item)
    override val dateView by bindView<TimeTextView>(R.id.assistance_date)

    /**
     * Created once for each layout instance and given to the date rendering, so every render of
     * this view uses the same calendar.
     */
    override val calendar: Calendar = ViewHelper.getCalendarForUi()

    private var itemPosition = -1
    private var clickListener: ClosingMessageClickListener? = null

    /**
     * One span object serves every render and looks up the listener only when clicked, so a tap
     * does nothing while the listener is null.
     */
    private val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickListener?.onCompleted()
        }
    }

    init {
        selfInflate(R.layout.conversation_message_item_closing)
        applyLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setMarginStartResCompat(R.dimen.activity_small_margin)
        setMarginEndResCompat(R.dimen.activity_small_margin)
        setMarginTopResCompat(R.dimen.margin_9dp)
        setMarginBottomResCompat(R.dimen.margin_9dp)
        orientation = LinearLayoutCompat.VERTICAL
    }

    fun setClickListener(listener: ClosingMessageClickListener?) {
        clickListener = listener
    }

    override fun render(data: CwsClosingMessageViewModel) {
        itemPosition = data.itemPosition
        renderBackground(data.background)
        renderDate(data.date, data.isDateVisible)
        // The text comes from the view itself and not from the view model, so this step changes
        // only the spans and never the words. The span runs from 0 to the full length, so any part
        // of the text is clickable.
        SpannableString(messageView.text)
                .apply {
                    setSpan(clickableSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                .run {
                    // The SPANNABLE buffer type together with LinkMovementMethod sends touches on
                    // the text to the clickable span. Without the movement method the span would
                    // get no taps.
                    messageView.setText(this, TextView.BufferType.SPANNABLE)
                    messageView.movementMethod = LinkMovementMethod.getInstance()
                }
    }

}
