/*
 * Shows the support chat's messages in a RecyclerView and feeds the user's taps to
 * ChatMessagesPresenter. While attached, it renders each presenter state in order. It also binds
 * LoadMessages, followed by the intentions that the adapter callbacks push into a subject. A
 * rendered state replaces the adapter's rows only when its message list is a new instance.
 */
package com.solvarel.chat.details.support

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solvarel.chat.details.support.di.ChatWithSupportComponent
import com.solvarel.chat.details.support.listeners.ClosingMessageClickListener
import com.solvarel.chat.details.support.listeners.QuickResponseButtonClickListener
import com.solvarel.chat.details.support.models.CwsElementContainerViewModel
import com.solvarel.chat.details.support.models.CwsOutgoingMessageViewModel
import com.solvarel.chat.details.support.mvi.ChatMessagesIntention
import com.solvarel.chat.details.support.mvi.ChatMessagesPresenter
import com.solvarel.chat.details.support.mvi.ChatMessagesState
import com.solvarel.common.prefs.Prefs
import com.jaldatro.common.navigation.Navigator
import com.jaldatro.veon.sdk.utils.SpanUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The message list of the support chat. Built only in code, because the constructor needs the
 * component; the presenter and prefs are injected through it.
 */
@SuppressLint("ViewConstructor")
class ChatMessagesLayout(context: Context, component: ChatWithSupportComponent) : FrameLayout(context) {

    /**
     * Set by component.inject in init and used from onAttachedToWindow on.
     */
    @Inject
    lateinit var presenter: ChatMessagesPresenter

    @Inject
    lateinit var prefs: Prefs

    /**
     * Adapter callbacks push intentions here. It is a PublishSubject, so anything pushed while the
     * view is detached reaches no one.
     */
    private val intentionsSubject = PublishSubject.create<ChatMessagesIntention>()
    private val disposables = CompositeDisposable()
    private val recyclerView = RecyclerView(context)
    /**
     * Stacks rows from the bottom, so a short chat sits at the bottom of the view.
     */
    private val layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
    /**
     * The last rendered state; the click handlers read its messages to map positions to message
     * ids.
     */
    private var state = ChatMessagesState()

    private val adapter = ChatWithSupportConversationAdapter(
            object : ItemClickListener {
                override fun onItemClick(position: Int) {
                    // While messages are selected, a tap selects or deselects the tapped one.
                    if (state.messages.any { it.isSelected }) {
                        selectAt(position)
                    }
                }
            },
            object : ItemLongClickListener {
                // A long press always toggles selection, unlike a tap.
                override fun onSelected(position: Int) {
                    selectAt(position)
                }
            },
            { message: CwsOutgoingMessageViewModel -> intentionsSubject.onNext(ChatMessagesIntention.Resend(message.messageId)) },
            object : SpanUtils.UrlSpanClickListener {
                override fun onClick(view: View, url: String) {
                    openUrl(url)
                }
            },
            object : ClosingMessageClickListener {
                override fun onCompleted() {
                    // When the closing message completes, this screen is left through the
                    // navigator.
                    Navigator.goBack(context)
                }
            },
            object : QuickResponseButtonClickListener {
                // Only the event name is sent, as MessageSent; the params are dropped.
                override fun onButtonClick(eventName: String, eventParams: Map<String, String>) {
                    intentionsSubject.onNext(ChatMessagesIntention.MessageSent(eventName))
                }
            })

    init {
        // Must run before the view is attached, since the lateinit presenter is read in
        // onAttachedToWindow.
        component.inject(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In the layout editor, nothing is subscribed or bound.
        if (!isInEditMode) {
            disposables.addAll(
                    presenter.states()
                            .observeOn(AndroidSchedulers.mainThread())
                            // One state at a time: each diff is taken against the rows the one before left.
                            .concatMapCompletable(::render)
                            .subscribe(),
                    presenter.bind(Observable.merge(
                            Observable.just<ChatMessagesIntention>(ChatMessagesIntention.LoadMessages),
                            intentionsSubject)))
        }
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            // clear rather than dispose, so the same container accepts new subscriptions on the
            // next attach.
            disposables.clear()
        }
        super.onDetachedFromWindow()
    }

    private fun render(newState: ChatMessagesState): Completable {
        // grew is worked out before state is replaced; for example, going from 10 rows to 11 means
        // the list scrolls.
        val grew = newState.messages.size > state.messages.size
        // This compares identity, not equality: the same list instance skips the adapter, while an
        // equal new list still updates it.
        val changed = newState.messages !== state.messages
        state = newState
        if (!changed) {
            return Completable.complete()
        }
        // Errors from setMessages are swallowed, so the state stream keeps running.
        return adapter.setMessages(newState.messages)
                .doOnComplete {
                    // New rows (a message sent or received) scroll the list to the bottom.
                    if (grew && adapter.itemCount > 0) {
                        // Scrolls to the last index; for example, 11 rows scroll to position 10.
                        recyclerView.scrollToPosition(adapter.itemCount - 1)
                    }
                }
                .onErrorComplete()
    }

    /**
     * Positions out of range and rows that aren't a CwsElementContainerViewModel send nothing.
     */
    private fun selectAt(position: Int) {
        (state.messages.getOrNull(position) as? CwsElementContainerViewModel)?.let {
            intentionsSubject.onNext(ChatMessagesIntention.Select(it.messageId))
        }
    }

    private fun openUrl(url: String) {
        try {
            // NEW_TASK lets the view start the activity from a context that isn't an Activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No app can open the link; the tap is ignored.
        }
    }
}
