/*
 * Drives the support chat list by mapping each view model in items to one of five view types and
 * building a matching layout wired with the click callbacks passed to the constructor. The same
 * type checks supply stable ids. setMessages returns a cold Completable, so nothing happens until
 * it is subscribed. When it runs, the diff is computed on the io scheduler, and items are swapped
 * and updates dispatched on the main thread. Incoming, outgoing and canvas layouts all receive the
 * one shared recycle bin, and onViewRecycled disposes the elements of any recycled view that
 * implements CwsElementsRenderer.
 */
package com.solvarel.chat.details.support

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solvarel.chat.details.support.layouts.CwsChatCanvasLayout
import com.solvarel.chat.details.support.layouts.CwsClosingMessageLayout
import com.solvarel.chat.details.support.layouts.CwsIncomingMessageLayout
import com.solvarel.chat.details.support.layouts.CwsOutgoingMessageLayout
import com.solvarel.chat.details.support.layouts.CwsWelcomeMessageLayout
import com.solvarel.chat.details.support.listeners.ClosingMessageClickListener
import com.solvarel.chat.details.support.listeners.QuickResponseButtonClickListener
import com.solvarel.chat.details.support.models.CwsChatCanvasViewModel
import com.solvarel.chat.details.support.models.CwsClosingMessageViewModel
import com.solvarel.chat.details.support.models.CwsContainerViewModel
import com.solvarel.chat.details.support.models.CwsElementContainerViewModel
import com.solvarel.chat.details.support.models.CwsIncomingMessageViewModel
import com.solvarel.chat.details.support.models.CwsOutgoingMessageViewModel
import com.solvarel.chat.details.support.models.CwsWelcomeMessageViewModel
import com.solvarel.chat.details.support.models.CwsMessageBubbleViewModel
import com.solvarel.chat.details.support.renderers.CwsElementsRenderer
import com.solvarel.chat.details.support.utils.ViewRecycleBin
import com.solvarel.chat.details.support.utils.ViewRecycleBinImpl
import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer
import com.jaldatro.veon.sdk.utils.SpanUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Also acts as the divider decoration's position filter, which here turns dividers off for every
 * row.
 */
class ChatWithSupportConversationAdapter(
        private val onItemClickListener: ItemClickListener,
        private val onItemLongClickListener: ItemLongClickListener,
        private val onRetryClickListener: (CwsOutgoingMessageViewModel) -> Unit,
        private val spanClickListener: SpanUtils.UrlSpanClickListener,
        private val closingMessageClickListener: ClosingMessageClickListener,
        private val quickResponseButtonClickListener: QuickResponseButtonClickListener) : DelegatedAdapter(), DividerItemDecoration.PositionFilter {

    /**
     * Replaced wholesale by setMessages; getItemId and getItemViewType index it directly, so a
     * position outside its range throws.
     */
    override var items: List<CwsContainerViewModel> = emptyList()

    /**
     * One instance is handed to every incoming, outgoing and canvas layout this adapter creates,
     * so all of them share it.
     */
    private val recycleBin: ViewRecycleBin = ViewRecycleBinImpl()

    init {

        // Each delegate is keyed by the same constant that getItemViewType returns for its view
        // model, so the two must stay in step or a row gets the wrong layout.
        addDelegate(TYPE_INCOMING_MESSAGE, TypedAdapterDelegate { parent ->
            ViewHolderRenderer<CwsIncomingMessageViewModel, CwsIncomingMessageLayout>(CwsIncomingMessageLayout(parent.context).apply {
                // Inside apply, unqualified names resolve to the layout first, so the adapter's
                // own fields are qualified; for example, an unqualified recycleBin on the right of
                // the later assignment would read the layout's own property.
                setOnItemClickListener(this@ChatWithSupportConversationAdapter.onItemClickListener)
                setOnItemLongClickListener(this@ChatWithSupportConversationAdapter.onItemLongClickListener)
                setOnSpanClickListener(this@ChatWithSupportConversationAdapter.spanClickListener)
                setOnQuickResponseButtonClickListener(this@ChatWithSupportConversationAdapter.quickResponseButtonClickListener)
                recycleBin = this@ChatWithSupportConversationAdapter.recycleBin
            })
        })

        addDelegate(TYPE_OUTGOING_MESSAGE, TypedAdapterDelegate { parent ->
            ViewHolderRenderer<CwsOutgoingMessageViewModel, CwsOutgoingMessageLayout>(CwsOutgoingMessageLayout(parent.context).apply {
                setOnItemClickListener(this@ChatWithSupportConversationAdapter.onItemClickListener)
                setOnItemLongClickListener(this@ChatWithSupportConversationAdapter.onItemLongClickListener)
                setOnRetryClickListener(this@ChatWithSupportConversationAdapter.onRetryClickListener)
                recycleBin = this@ChatWithSupportConversationAdapter.recycleBin
            })
        })

        addDelegate(TYPE_CHAT_CANVAS_MESSAGE, TypedAdapterDelegate { parent ->
            ViewHolderRenderer<CwsChatCanvasViewModel, CwsChatCanvasLayout>(CwsChatCanvasLayout(parent.context).apply {
                setOnSpanClickListener(spanClickListener)
                setOnQuickResponseButtonClickListener(quickResponseButtonClickListener)
                recycleBin = this@ChatWithSupportConversationAdapter.recycleBin
            })
        })

        // The closing layout gets only its own click listener and no recycle bin.
        addDelegate(TYPE_CLOSING_MESSAGE, TypedAdapterDelegate { parent ->
            ViewHolderRenderer<CwsClosingMessageViewModel, CwsClosingMessageLayout>(CwsClosingMessageLayout(parent.context).apply {
                setClickListener(closingMessageClickListener)
            })
        })

        // The welcome layout is created with no listeners.
        addDelegate(TYPE_WELCOME_MESSAGE, TypedAdapterDelegate { parent ->
            ViewHolderRenderer<CwsWelcomeMessageViewModel, CwsWelcomeMessageLayout>(CwsWelcomeMessageLayout(parent.context))
        })
    }

    /**
     * Element containers get ids derived from their messageId, while the closing and welcome rows
     * get fixed negative ids; any other view model throws, so new kinds must be added here too.
     */
    override fun getItemId(position: Int): Long {
        val item = items[position]
        return when (item) {
            is CwsElementContainerViewModel -> getStableId(item)
            is CwsClosingMessageViewModel -> CLOSING_MESSAGE_ID
            is CwsWelcomeMessageViewModel -> WELCOME_MESSAGE_ID
            else -> throw IllegalStateException("Unsupported view model: ${item.javaClass.simpleName}")
        }
    }

    /**
     * Any view model not matched by one of these five checks throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is CwsIncomingMessageViewModel -> TYPE_INCOMING_MESSAGE
            is CwsOutgoingMessageViewModel -> TYPE_OUTGOING_MESSAGE
            is CwsChatCanvasViewModel -> TYPE_CHAT_CANVAS_MESSAGE
            is CwsClosingMessageViewModel -> TYPE_CLOSING_MESSAGE
            is CwsWelcomeMessageViewModel -> TYPE_WELCOME_MESSAGE
            else -> throw IllegalStateException("Unknown viewType. Position: $position, item: $item")
        }
    }

    // The diff is calculated off the main thread; items are swapped and updates dispatched on the main thread
    fun setMessages(messages: List<CwsContainerViewModel>) = Single
            .fromCallable<DiffUtil.DiffResult>(Callable { DiffUtil.calculateDiff(MessagesDiffCallback(items, messages)) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(Consumer<DiffUtil.DiffResult> { diffResult ->
                items = messages
                // items is assigned before dispatching so that, when RecyclerView reacts to the
                // updates, the adapter already reports the new list.
                diffResult.dispatchUpdatesTo(this@ChatWithSupportConversationAdapter)
            })
            .toCompletable()

    /**
     * The safe cast skips holders whose view does not implement CwsElementsRenderer; all others
     * dispose their elements when the row is recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? CwsElementsRenderer)?.disposeElements()
    }

    /**
     * False for every position, so no row ever gets a divider.
     */
    override fun shouldDrawDivider(position: Int): Boolean {
        return false
    }

    // Even ids for message bubbles, odd ids for chat canvases, so both kinds never collide
    private fun getStableId(item: CwsElementContainerViewModel): Long {
        // A messageId of 7 gives 14 for a bubble and 15 for a canvas. Any other element container
        // falls into the even range shared with bubbles.
        return when (item) {
            is CwsMessageBubbleViewModel -> item.messageId * 2
            is CwsChatCanvasViewModel -> item.messageId * 2 + 1
            else -> item.messageId * 2
        }
    }

    /**
     * The view type values must match the keys used in init.
     */
    private companion object {
        const val TYPE_INCOMING_MESSAGE = 0
        const val TYPE_OUTGOING_MESSAGE = 1
        const val TYPE_CHAT_CANVAS_MESSAGE = 2
        const val TYPE_CLOSING_MESSAGE = 3
        const val TYPE_WELCOME_MESSAGE = 4
        /**
         * Fixed ids mean each of these rows keeps the same identity across diffs; two closing or
         * two welcome rows in one list would share an id.
         */
        const val CLOSING_MESSAGE_ID = -2L
        const val WELCOME_MESSAGE_ID = -1L
    }
}
