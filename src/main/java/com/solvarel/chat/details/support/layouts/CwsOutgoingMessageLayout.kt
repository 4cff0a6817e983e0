/*
 * Shows one outgoing chat message as a vertical, end-aligned column that inflates its own content
 * and exposes its child views to the background, elements and footer renderer interfaces. render
 * stores the model and its position, then calls the background, elements and footer renderers in
 * that order. A click or long click on the elements container reports the position from the last
 * render. The footer's retry callback reaches the outer listener with the last rendered model.
 */
package com.solvarel.chat.details.support.layouts

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.support.models.CwsOutgoingMessageViewModel
import com.solvarel.chat.details.support.renderers.CwsBackgroundRenderer
import com.solvarel.chat.details.support.renderers.CwsElementsRenderer
import com.solvarel.chat.details.support.renderers.CwsMessageFooterRenderer
import com.solvarel.chat.details.support.utils.ViewRecycleBin
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

class CwsOutgoingMessageLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayoutCompat(context, attrs, defStyleAttr), CwsBackgroundRenderer, CwsElementsRenderer, CwsMessageFooterRenderer, ItemRenderer<CwsOutgoingMessageViewModel> {

    override val elementContainer: ViewGroup by bindView(R.id.elements_container)
    override val dateView: TimeTextView by bindView(R.id.date)
    // One calendar per layout instance, fetched once at construction and reused for every render.
    override val calendar: Calendar = ViewHelper.getCalendarForUi()
    override val deliveryStatusView: ImageView by bindView(R.id.deliver_status)
    // Assigned from outside; because it is lateinit, reading it before assignment throws.
    override lateinit var recycleBin: ViewRecycleBin

    private var onItemLongClickListener: ItemLongClickListener? = null
    private var onItemClickListener: ItemClickListener? = null
    private var onRetryClickListener: ((CwsOutgoingMessageViewModel) -> Unit)? = null

    // Stays -1 until the first render, so a click before then reports -1.
    private var itemPosition: Int = -1
    // Reads viewModel and onRetryClickListener when invoked, not when created, so a retry gets the
    // model from the latest render. Invoking it before any render throws, because viewModel is
    // lateinit.
    private val innerRetryClickListener: () -> Unit = { onRetryClickListener?.invoke(viewModel) }
    private var isInErrorState: Boolean = false
    private lateinit var viewModel: CwsOutgoingMessageViewModel

    init {
        // Inflated before dateView and elementContainer are touched below, since their ids belong
        // to this layout.
        selfInflate(R.layout.cws_message_outgoing)
        layoutParams = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT)

        orientation = VERTICAL
        gravity = Gravity.END

        setPaddingStartResCompat(R.dimen.conversation_message_horizontal_padding)
        setPaddingEndResCompat(R.dimen.activity_horizontal_half_margin)

        dateView.setType(4)

        // Returning true consumes the long press, so Android does not also deliver a click for it.
        elementContainer.setOnLongClickListener({
            onItemLongClickListener?.onSelected(itemPosition)
            true
        })

        elementContainer.setOnClickListener({
            onItemClickListener?.onItemClick(itemPosition)
        })
    }

    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnRetryClickListener(listener: ((CwsOutgoingMessageViewModel) -> Unit)?) {
        onRetryClickListener = listener
    }

    override fun render(data: CwsOutgoingMessageViewModel) {
        viewModel = data
        itemPosition = data.itemPosition

        if (data.deliveryStatus == DeliveryStatus.SEND_ERROR) {
            isInErrorState = true
        } else {
            isInErrorState = false
        }
        renderBackground(data.background)
        renderElements(data.messageId, data.elements)
        // Passing the inner callback rather than the outer listener means a listener set after
        // this render is still the one called on retry, without rendering again.
        renderMessageFooter(data.date, data.hideDate, data.deliveryStatus, innerRetryClickListener)
    }
}
