/*
 * Shows one chat canvas message as a vertical list of elements, inside a linear layout that
 * inflates its own content in init. The click listeners wait in fields until render, which passes
 * them, the message id and the element list to renderElements from CwsElementsRenderer, with this
 * layout as the container.
 */
package com.solvarel.chat.details.support.layouts

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.ViewGroup
import com.solvarel.chat.details.support.listeners.QuickResponseButtonClickListener
import com.solvarel.chat.details.support.models.CwsChatCanvasViewModel
import com.solvarel.chat.details.support.renderers.CwsElementsRenderer
import com.solvarel.chat.details.support.utils.ViewRecycleBin
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.selfInflate
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import com.jaldatro.veon.sdk.utils.SpanUtils

class CwsChatCanvasLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
        ItemRenderer<CwsChatCanvasViewModel>,
        CwsElementsRenderer {

    /**
     * Returns this layout itself, so the elements go straight into it and not into a child view.
     */
    override val elementContainer: CwsChatCanvasLayout
        get() = this

    /**
     * Declared lateinit, so the owner must assign it before anything reads it, because a read
     * before that throws.
     */
    override lateinit var recycleBin: ViewRecycleBin

    private var onSpanClickListener: SpanUtils.UrlSpanClickListener? = null
    private var onQuickResponseButtonClickListener: QuickResponseButtonClickListener? = null
    private var itemPosition = -1

    init {
        selfInflate(R.layout.cws_chat_canvas)
        applyLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayoutCompat.VERTICAL
    }

    fun setOnSpanClickListener(listener: SpanUtils.UrlSpanClickListener?) {
        onSpanClickListener = listener
    }

    fun setOnQuickResponseButtonClickListener(listener: QuickResponseButtonClickListener?) {
        onQuickResponseButtonClickListener = listener
    }

    /**
     * The listeners' current values are passed here, so a listener set after this call reaches the
     * elements only on the next render.
     */
    override fun render(data: CwsChatCanvasViewModel) {
        itemPosition = data.itemPosition
        renderElements(
                data.messageId,
                data.elements,
                onSpanClickListener,
                onQuickResponseButtonClickListener
        )
    }

}
