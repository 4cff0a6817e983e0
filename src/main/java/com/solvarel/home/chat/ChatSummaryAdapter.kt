/*
 * Shows a single RecyclerView list that mixes chat summaries, a daily-stories carousel, an
 * email-verification header and a footer. The constructor registers one delegate per view type,
 * and each delegate builds a view wired to the shared onAdapterClickListener. getItemViewType
 * picks a delegate by the item's class. setData builds the new list and computes the diff on the
 * io scheduler. It then swaps the items and the footer listener on the main thread and dispatches
 * the updates. None of this runs until the returned Completable is subscribed.
 */
package com.solvarel.home.chat

import android.content.Context
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import com.solrevik.button.stories.common.recyclerview.FooterClickListener
import com.solrevik.button.stories.common.recyclerview.FooterData
import com.solrevik.button.stories.common.recyclerview.FooterItemHolder
import com.solrevik.button.stories.conversation.adapters.ConversationResources
import com.solvarel.common.adapters.DelegatedAdapter
import com.solvarel.common.adapters.DiffCallback
import com.solvarel.common.adapters.TypedAdapterDelegate
import com.solvarel.common.adapters.ViewHolderRenderer
import com.solvarel.common.android.view.layoutInflater
import com.solvarel.home.chat.layout.ChatSummaryLayout
import com.solvarel.home.chat.layout.DailyStoriesLayout
import com.solvarel.home.chat.layout.EmailVerifiedLayout
import com.solvarel.home.chat.layout.RequestEmailVerificationLayout
import com.solvarel.veon.russia.R
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Adapter can display:
 * - chat summary
 * - daily stories
 * - footer
 * - email verification headers
 */
class ChatSummaryAdapter(
        context: Context,
        private val onAdapterClickListener: AdapterClickListener)
    : DelegatedAdapter() {

    /**
     * These view-type ids are the keys that join addDelegate to getItemViewType, so both places
     * must use the same constant for each row kind.
     */
    private companion object {

        const val TYPE_CHAT = 0
        const val TYPE_DISCOVER_CAROUSEL = 1
        const val TYPE_FOOTER = 3
        const val TYPE_REQUEST_EMAIL_VERIFICATION = 4
        const val TYPE_EMAIL_VERIFIED = 5
    }

    /**
     * This is read when the click happens, not when the holder is created, so footer holders built
     * earlier still reach the listener passed to the latest setData. When it is null, footer
     * clicks do nothing.
     */
    private var footerClickListener: FooterClickListener? = null

    /**
     * A single instance, built from the application context, is handed to every chat summary view.
     */
    private val resources = ConversationResources(context.applicationContext)

    /**
     * This is the old list for DiffCallback and the source for getItemViewType. It is replaced
     * only in setData's success callback, on the main thread.
     */
    override var items: List<Any> = emptyList()

    init {
        addDelegate(TYPE_CHAT, TypedAdapterDelegate<ChatSummaryViewModel, ViewHolderRenderer<ChatSummaryViewModel, ChatSummaryLayout>> {
            val view = ChatSummaryLayout(it.context)
            view.onActionListener = onAdapterClickListener
            view.sharedResources = resources
            ViewHolderRenderer(view)
        })

        // The same listener receives both channel clicks and offer clicks from the carousel.
        addDelegate(TYPE_DISCOVER_CAROUSEL, TypedAdapterDelegate<DailyStoriesViewModel, ViewHolderRenderer<DailyStoriesViewModel, DailyStoriesLayout>> {
            val view = DailyStoriesLayout(it.context)
            view.channelClickListener = onAdapterClickListener
            view.offerClickListener = onAdapterClickListener
            ViewHolderRenderer(view)
        })

        // The parent is passed with attachToRoot false, so the layout gets its parent's params and
        // RecyclerView attaches the view itself.
        addDelegate(TYPE_FOOTER, TypedAdapterDelegate<FooterData, RecyclerView.ViewHolder>(createViewHolder = {
            val view = it.context.layoutInflater.inflate(R.layout.empty_state_footer_scroll, it, false)
            FooterItemHolder(view).apply {
                // The holder forwards to the adapter's footerClickListener field.
                setFooterClickListener(object : FooterClickListener {
                    override fun onFooterClick() {
                        footerClickListener?.onFooterClick()
                    }
                })
            }
        }))

        addDelegate(TYPE_REQUEST_EMAIL_VERIFICATION, TypedAdapterDelegate<EmailVerificationHeader.RequestEmailVerification, ViewHolderRenderer<EmailVerificationHeader.RequestEmailVerification, RequestEmailVerificationLayout>>{
            val view = RequestEmailVerificationLayout(it.context)
            view.requestEmailVerificationListener = onAdapterClickListener
            ViewHolderRenderer(view)
        })

        // This row has no listener, so it is display-only.
        addDelegate(TYPE_EMAIL_VERIFIED, TypedAdapterDelegate<EmailVerificationHeader.EmailVerified, ViewHolderRenderer<EmailVerificationHeader.EmailVerified, EmailVerifiedLayout>>{
            val view = EmailVerifiedLayout(it.context)
            ViewHolderRenderer(view)
        })
    }

    /**
     * An item of any other class throws, so setData inputs must all be one of these five types.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is DailyStoriesViewModel -> TYPE_DISCOVER_CAROUSEL
            is ChatSummaryViewModel -> TYPE_CHAT
            is FooterData -> TYPE_FOOTER
            is EmailVerificationHeader.RequestEmailVerification -> TYPE_REQUEST_EMAIL_VERIFICATION
            is EmailVerificationHeader.EmailVerified -> TYPE_EMAIL_VERIFIED
            else -> throw IllegalStateException("Unknown viewType. Position: $position, item: $item")
        }
    }

    /**
     * footerClickListener has no default, so every caller must pass it, even if only as null.
     */
    fun setData(chats: List<ChatIndexViewModel>,
                footer: FooterData? = null,
                footerClickListener: FooterClickListener?,
                emailVerificationHeader: EmailVerificationHeader? = null): Completable {
        // The order is header, then chats, then footer. For example, a header, three chats and a
        // footer place the header at position 0, the chats at 1 to 3 and the footer at 4.
        val newItems = ArrayList<Any>()
        if (emailVerificationHeader != null) {
            newItems.add(emailVerificationHeader)
        }
        newItems.addAll(chats)
        if (footer != null) {
            newItems.add(footer)
        }
        // The diff compares the current items with newItems away from the main thread.
        return Single.fromCallable {
            DiffUtil.calculateDiff(DiffCallback(items, newItems))
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // items is assigned before dispatchUpdatesTo, so the insert, remove and change
                    // notifications it sends describe a list the adapter already holds.
                    items = newItems
                    this.footerClickListener = footerClickListener
                    it.dispatchUpdatesTo(this)
                }.toCompletable()
    }
}
