package com.solvarel.payment.cvv

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.mvi.MVIView
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Asks for the security code of the saved card the checkout pays with. The presenter is set by the
 * checkout component before the view is attached.
 */
class CvvConfirmationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVIView {

    lateinit var presenter: CvvConfirmationPresenter

    private val cardLabel: TextView by bindView(R.id.cvv_confirmation_card_label)
    private val cvvInput: EditText by bindView(R.id.cvv_confirmation_input)

    private val disposables = CompositeDisposable()

    init {
        orientation = VERTICAL
        selfInflate(R.layout.payment_cvv_confirmation)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposables.addAll(
            presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render),
            presenter.bind(intentions())
        )
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /** Empties the field, e.g. when a payment asks for the code afresh. */
    fun clearInput() {
        cvvInput.setText("")
    }

    /** Forgets the code and the card shown; the next attach starts over. */
    fun resetState() {
        clearInput()
        presenter.reset()
    }

    private fun intentions(): Observable<CvvConfirmationIntention> = Observable.merge(
        Observable.just(CvvConfirmationIntention.Init),
        RxTextView.textChanges(cvvInput).skipInitialValue()
            .map { CvvConfirmationIntention.CvvEntered(it.toString()) },
        RxTextView.editorActions(cvvInput) { it == EditorInfo.IME_ACTION_DONE }
            .map { CvvConfirmationIntention.Submit }
    )

    private fun render(state: CvvConfirmationState) {
        cardLabel.text = state.cardLabel.orEmpty()
        state.cardType?.let { cvvInput.hint = "0".repeat(it.cvvLength.toInt()) }
    }
}
