/*
 * Renders a message's list of element view models into the implementer's container, reusing child
 * views through a shared ViewRecycleBin. renderElements first hands every current child back to
 * the bin and empties the container. It then builds one view per element in list order and appends
 * it. Plain-text elements share a single bin key, their class name, so any pooled plain-text
 * layout can be rebound to any message. Quick-response elements get a key from
 * RenderViewsKt.createKey built from the message id and element index, and are rebuilt on every
 * render. Any other element type throws IllegalArgumentException.
 */
package com.solvarel.chat.details.support.renderers

import android.view.View
import android.view.ViewGroup
import com.solvarel.chat.details.support.layouts.CwsPlainTextElementLayout
import com.solvarel.chat.details.support.layouts.CwsQuickResponseElementLayout
import com.solvarel.chat.details.support.listeners.QuickResponseButtonClickListener
import com.solvarel.chat.details.support.models.CwsMessageElementViewModel
import com.solvarel.chat.details.support.models.PlainTextElementViewModel
import com.solvarel.chat.details.support.models.QuickResponseElementViewModel
import com.solvarel.chat.details.support.utils.ViewRecycleBin
import com.jaldatro.veon.sdk.utils.SpanUtils

interface CwsElementsRenderer {

    val elementContainer: ViewGroup

    var recycleBin: ViewRecycleBin

    fun disposeElements() {
        // Children are collected and given to the bin before removeAllViews, so they can be reused
        // by later renders.
        recycleBin.releaseViews((0 until elementContainer.childCount).map { elementContainer.getChildAt(it) })
        elementContainer.removeAllViews()
    }

    fun renderElements(messageId: Long,
                       elements: List<CwsMessageElementViewModel>,
                       spanClickListener: SpanUtils.UrlSpanClickListener? = null,
                       quickResponseButtonClickListener: QuickResponseButtonClickListener? = null) {
        // Disposing first means rendering the same container again replaces the old children
        // instead of stacking new ones after them.
        disposeElements()

        elements.forEachIndexed { index, elementViewModel ->
            renderElement(messageId,
                    elementViewModel,
                    index,
                    spanClickListener,
                    quickResponseButtonClickListener)
        }
    }

    private fun renderElement(messageId: Long,
                              viewModel: CwsMessageElementViewModel,
                              elementIndex: Int,
                              spanClickListener: SpanUtils.UrlSpanClickListener?,
                              quickResponseButtonClickListener: QuickResponseButtonClickListener?) {
        val view = when (viewModel) {
            is PlainTextElementViewModel ->
                renderPlainTextElement(viewModel, spanClickListener)
            is QuickResponseElementViewModel ->
                renderQuickResponseElement(messageId, viewModel, elementIndex, quickResponseButtonClickListener)
            else ->
                throw IllegalArgumentException("Unsupported element ViewModel: ${viewModel.javaClass.simpleName}")
        }

        // Views are appended in the order renderElement is called, so the container order matches
        // the elements list.
        elementContainer.addView(view)
    }

    private fun renderPlainTextElement(viewModel: PlainTextElementViewModel,
                                       spanClickListener: SpanUtils.UrlSpanClickListener?): View {
        val key = PlainTextElementViewModel::class.java.simpleName
        // Because the key depends only on the class, a layout pooled from any earlier message may
        // come back here.
        val element = recycleBin.getView<CwsPlainTextElementLayout>(key) {
            CwsPlainTextElementLayout(elementContainer.context)
        }

        element.apply {
            // The span listener is set on every call so a reused layout does not keep the listener
            // from the message it showed before.
            setOnSpanClickListener(spanClickListener)
            render(viewModel)
        }

        return element
    }

    private fun renderQuickResponseElement(messageId: Long,
                                           viewModel: QuickResponseElementViewModel,
                                           elementIndex: Int,
                                           quickResponseButtonClickListener: QuickResponseButtonClickListener?): View {
        val key = RenderViewsKt.createKey(viewModel, messageId, elementIndex)

        // Drop any cached layout for this key so a new one is built with the current listener
        recycleBin.releaseViewsForKey(key)
        // After the release above, the lambda builds the layout, so listener and content are set
        // once at creation.
        return recycleBin.getView<CwsQuickResponseElementLayout>(key) {
            CwsQuickResponseElementLayout(elementContainer.context).apply {
                clickListener = quickResponseButtonClickListener
                render(viewModel)
            }
        }
    }
}
