/*
 * Shows a screen for entering an email address and connects it to ChangeEmailPresenter in an MVI
 * loop. On attach, it merges init, text, submit-click and toolbar events into intentions and
 * passes them to presenter.bind. It also renders each emitted state on the main thread. On detach,
 * it detaches the presenter and drops both subscriptions.
 */
package com.solvarel.payment.email.change

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TextInputEditText
import android.util.AttributeSet
import android.widget.Button
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.utils.input.CustomInputFilter
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.toV2Observable
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.components.toolbars.VeonToolbarFilter
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ChangeEmailLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), MVIView {

    /**
     * Must be assigned before onAttachedToWindow runs; being lateinit, it otherwise throws on
     * first access.
     */
    lateinit var presenter: ChangeEmailPresenter

    private val toolbar: VeonToolbar by bindView(R.id.checkout_change_email_toolbar)
    private val textInputEditText: TextInputEditText by bindView(R.id.checkout_change_email_text_input_edit_text)
    private val submitButton: Button by bindView(R.id.checkout_change_email_submit_button)

    /**
     * Holds the state subscription and the intention binding from each attach, and is cleared
     * rather than disposed on detach so a later attach can reuse it.
     */
    private val disposables = CompositeDisposable()

    init {
        selfInflate(R.layout.checkout_change_email)
        setBackgroundColor(getColor(R.color.white))

        // appends the custom filter to the filters already set on the edit text
        textInputEditText.filters = textInputEditText.filters + CustomInputFilter()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposables.addAll(
            presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::render),
            presenter.bind(intentions())
        )
    }

    override fun onDetachedFromWindow() {
        presenter.detach()
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Merge subscribes in list order, so Init is emitted first, then the field's current text,
     * which textChanges emits on subscription. Submit reads the field's text at click time, not
     * the last EmailChanged value.
     */
    private fun intentions(): Observable<ChangeEmailIntention> =
        Observable.merge(
            listOf(
                Observable.just(ChangeEmailIntention.Init),
                RxTextView.textChanges(textInputEditText).map { ChangeEmailIntention.EmailChanged(it.toString()) },
                RxView.clicks(submitButton).map { ChangeEmailIntention.SubmitClicked(textInputEditText.text.toString()) },
                toolbar.actions.filter(VeonToolbarFilter()).toV2Observable().map { ChangeEmailIntention.CloseChangeEmailScreen }
            )
        )

    /**
     * The field is only overwritten when emailValue.get yields non-null, and that setText fires
     * textChanges, producing a new EmailChanged intention.
     */
    private fun render(state: ChangeEmailState) {

        state.emailValue.get(state)?.let(textInputEditText::setText)

        submitButton.isEnabled = state.submitEnabled
    }
}
