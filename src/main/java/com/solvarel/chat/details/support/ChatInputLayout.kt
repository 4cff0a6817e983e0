/*
 * Provides the chat input bar as a view driven by an MVI presenter. It inflates its layout and
 * receives its presenter from the injected component. While attached, it merges the initial event,
 * text edits, send clicks and crop-dialog choices into one intention stream for the presenter, and
 * it renders each state the presenter emits. The crop dialog's subscription is made once, in init.
 * The per-attach subscriptions are cleared on detach, together with presenter.detach.
 */
package com.solvarel.chat.details.support

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.RelativeLayout
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solrevik.button.emoji.EmojiconEditText
import com.solrevik.button.utils.EventBusHelper
import com.solvarel.chat.details.support.di.ChatWithSupportComponent
import com.solvarel.chat.details.support.mvi.ChatInputIntention
import com.solvarel.chat.details.support.mvi.ChatInputPresenter
import com.solvarel.chat.details.support.mvi.ChatInputState
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.common.dialog.AcceptDialog
import com.solvarel.common.prefs.Prefs
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The constructor takes a component rather than the standard (Context, AttributeSet) pair, so this
 * lint check is silenced and the view is created in code.
 */
@SuppressLint("ViewConstructor")
class ChatInputLayout(context: Context, component: ChatWithSupportComponent)
    : RelativeLayout(context) {

    private val inputView: EmojiconEditText by ViewDelegates.bindView(this, R.id.inputText)
    private val sendView: View by ViewDelegates.bindView(this, R.id.send)
    private val editLayoutView: View by ViewDelegates.bindView(this, R.id.edit_layout)

    /**
     * Carries the crop and cancel choices into the merged intention stream. Because it is a
     * PublishSubject, any choice made while nothing is subscribed is dropped.
     */
    private val intentionsSubject = PublishSubject.create<ChatInputIntention>()

    private var acceptDialog: AcceptDialog
    private val disposables = CompositeDisposable()
    /**
     * Holds only the subscriptions made in onAttachedToWindow. clear() disposes them but leaves
     * the container usable for the next attach.
     */
    private val attachDisposables = CompositeDisposable()

    @Inject
    lateinit var presenter: ChatInputPresenter

    @Inject
    lateinit var prefs: Prefs

    init {
        View.inflate(context, R.layout.layout_chat_input, this)

        // Must run before attach, because presenter and prefs are lateinit and would throw if read
        // first.
        component.inject(this)

        // Each lookup uses a safe call, so a layout without one of these views is left unchanged.
        hideKeyboards()

        val tooLongMessage = context.getString(R.string.message_too_long)
        val willBeCropped = context.getString(R.string.will_be_cropped)
        val crop = context.getString(R.string.common_crop)
        val cancel = context.getString(R.string.settings_account_deletion_prevention_label_cancel)

        acceptDialog = AcceptDialog.newInstance(willBeCropped, tooLongMessage, crop, cancel)

        // Subscribed once here, not per attach; the subscription is kept apart from the
        // per-attach ones that detach clears.
        disposables.add(acceptDialog.observeDialogButtons()
                .subscribe {
                    when (it) {
                        AcceptDialog.DialogResult.POSITIVE -> {
                            acceptDialog.dismiss()
                            // The text is read when the button is pressed, so any edits made while
                            // the dialog was open are included.
                            intentionsSubject.onNext(ChatInputIntention.CropAndSend(inputView.text.toString()))
                        }
                        AcceptDialog.DialogResult.NEGATIVE -> {
                            acceptDialog.dismiss()
                            intentionsSubject.onNext(ChatInputIntention.CancelCrop)
                        }
                    }
                }
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // In the layout preview there is no injected presenter to wire, so the rendering and
        // intention subscriptions are skipped.
        if (!isInEditMode) {
            attachDisposables.addAll(
                presenter.states()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::render),

                presenter.processIntentions(intentions())
            )
        }
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            attachDisposables.clear()
            presenter.detach()

            EventBusHelper.unregister(this)

            // The dialog is dismissed only if it is visible.
            if (acceptDialog.isVisible) {
                acceptDialog.dismiss()
            }
        }

        super.onDetachedFromWindow()
    }

    private fun intentions(): Observable<ChatInputIntention> {
        // The first source is a synchronous just(), so the presenter receives Initial before any
        // user event.
        return Observable.merge(listOf(
                Observable.just<ChatInputIntention>(ChatInputIntention.Initial),
                draftMessageChangedIntention(),
                sendMessageIntention(),
                intentionsSubject
        ))

    }

    private fun render(state: ChatInputState) {
        // A too-long message hides the send button and opens the crop dialog. Otherwise the button
        // is hidden only when sendHidden() is true. INVISIBLE keeps the button's space in the
        // layout.
        state.messageTooLong().let {
            sendView.visibility = if (it || state.sendHidden()) View.INVISIBLE else View.VISIBLE
            when {
                it -> showTooLongDialog()
            }
        }

        // A null value means the text stays unchanged. Given "hello", the text is replaced and the
        // cursor moves to index 5. Because setText fires the text watcher, a DraftMessageChanged
        // intention flows back to the presenter.
        state.inputText().run {
            get(state)?.let {
                inputView.setText(it)
                inputView.setSelection(it.length)
            }
        }

        // A null value leaves visibility as it is. GONE also removes the edit layout's space.
        state.editLayoutVisible().run {
            get(state)?.let {
                editLayoutView.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    private fun draftMessageChangedIntention(): Observable<ChatInputIntention> =
        RxTextView.textChanges(inputView)
                .skipInitialValue()
                .map(DraftMessageMapper.instance)

    private fun sendMessageIntention(): Observable<ChatInputIntention> =
        RxView.clicks(sendView).map {
            ChatInputIntention.SendMessage(inputView.text.toString())
        }

    private fun hideKeyboards() {
        findViewById<View>(R.id.more_keyboard)?.visibility = GONE
        findViewById<View>(R.id.camera_keyboard)?.visibility = GONE
        findViewById<View>(R.id.audio_keyboard)?.visibility = GONE
    }

    private fun showTooLongDialog() {
        (Navigator.getActivity(context) as FragmentActivity).run {
            acceptDialog.show(supportFragmentManager, "MAX_LENGTH_DIALOG_TAG")
        }
    }

    /**
     * The mapper is stateless, so the private constructor and companion instance make one object
     * that every subscription shares.
     */
    private class DraftMessageMapper private constructor() : Function<CharSequence, ChatInputIntention.DraftMessageChanged> {
        override fun apply(t: CharSequence) = toDraftMessage(t)

        fun toDraftMessage(message: CharSequence): ChatInputIntention.DraftMessageChanged
                = ChatInputIntention.DraftMessageChanged(message)

        companion object {
            val instance = DraftMessageMapper()
        }
    }
}
