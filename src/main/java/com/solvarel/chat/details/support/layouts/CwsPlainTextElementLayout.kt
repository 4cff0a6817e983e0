/*
 * Shows one plain-text message element in an emoji-capable text view whose text locale comes from
 * the context. render passes the model and the current span click listener to renderElement from
 * the renderer interface. Whichever listener is set at render time is the one handed over.
 */
package com.solvarel.chat.details.support.layouts

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.View
import butterknife.R
import com.solrevik.button.emoji.EmojiconTextView
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solvarel.chat.details.support.models.PlainTextElementViewModel
import com.solvarel.chat.details.support.renderers.CwsPlainTextElementRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.selfInflate
import com.solvarel.list.ItemRenderer
import com.jaldatro.veon.sdk.utils.SpanUtils

class CwsPlainTextElementLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayoutCompat(context, attrs, defStyleAttr), CwsPlainTextElementRenderer, ItemRenderer<PlainTextElementViewModel> {

    override val textView: EmojiconTextView by bindView(R.id.text)

    private var onItemLongClickListener: ItemLongClickListener? = null
    private var onItemClickListener: ItemClickListener? = null
    private var onSpanClickListener: SpanUtils.UrlSpanClickListener? = null

    init {
        // Inflated before textView is used on the next lines, since its id belongs to this layout.
        selfInflate(com.solvarel.veon.russia.R.layout.cws_message_plain_text_element)
        layoutParams = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT)
        textView.setTextLocale(ResourceUtils.getLocale(context))

        // Installs a default listener that is itself stored as onSpanClickListener. The identity
        // check stops it from calling itself forever, so link taps do nothing until another
        // listener replaces it.
        setOnSpanClickListener(object : SpanUtils.UrlSpanClickListener {
            override fun onClick(view: View?, url: String?) {
                onSpanClickListener?.takeIf { it !== this }?.onClick(view, url)
            }
        })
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

    override fun render(data: PlainTextElementViewModel) {
        // The listener is read at call time, so it must be set before render to be passed on.
        renderElement(data, onSpanClickListener)
    }
}
