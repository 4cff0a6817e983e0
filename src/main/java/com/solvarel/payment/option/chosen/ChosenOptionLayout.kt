/*
 * Binds the chosen-option row to its presenter while the view is attached: the state rendering and
 * the intention stream are subscribed on attach and dropped on detach. Intentions merge an initial
 * SelectOption, taps on the label and on the add button, and options delivered by an activity
 * result. Each state sets the label text and whether the add button is visible.
 */
package com.solvarel.payment.option.chosen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.mvi.MVIView
import com.solvarel.payment.model.PaymentOptionWrapper
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * The payment option the checkout will pay with: tapping it opens the chooser, the add button opens
 * the card form. A card picked or added there comes back through [onNewCardSelected].
 */
class ChosenOptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVIView, NewCardSelectedReceiver {

    /**
     * Must be set before the view is attached, because onAttachedToWindow reads it; if it is
     * unset, attaching throws.
     */
    lateinit var presenter: ChosenOptionPresenter

    private val optionLabel: TextView by bindView(R.id.chosen_option_label)
    private val addButton: Button by bindView(R.id.chosen_option_add_button)

    private val disposables = CompositeDisposable()
    /**
     * Holds options from activity results. It is a PublishSubject, so an option delivered while no
     * intentions are subscribed is not replayed.
     */
    private val changedOptions = PublishSubject.create<ChosenOptionIntention>()

    init {
        orientation = VERTICAL
        selfInflate(R.layout.payment_chosen_option)
    }

    /**
     * States are observed on the main thread because render touches views.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposables.addAll(
            presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render),
            presenter.bind(intentions())
        )
    }

    /**
     * clear disposes both subscriptions but keeps the container usable, so a later attach
     * subscribes again.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onNewCardSelected(resultCode: Int, newCardDataIntent: Intent?) {
        if (resultCode != Activity.RESULT_OK || newCardDataIntent == null) return
        // The chooser's key is read before the card form's. A value of any other type gives null,
        // and then nothing is emitted.
        val option = (newCardDataIntent.getSerializableExtra(EXTRA_SELECTED_OPTION)
            ?: newCardDataIntent.getSerializableExtra(EXTRA_CREATED_OPTION)) as? PaymentOptionWrapper
        option?.let { changedOptions.onNext(ChosenOptionIntention.ChangeOption(it)) }
    }

    fun resetState() {
        presenter.reset()
    }

    // SelectOption loads the option the checkout pays with; tapping it (Submit) goes to choosing another.
    private fun intentions(): Observable<ChosenOptionIntention> = Observable.merge(
        changedOptions.startWith(ChosenOptionIntention.SelectOption),
        RxView.clicks(optionLabel).map { ChosenOptionIntention.Submit },
        RxView.clicks(addButton).map { ChosenOptionIntention.CreateOption }
    )

    private fun render(state: ChosenOptionState) {
        when (val content = state.content) {
            ChosenOptionContent.CHOSEN_OPTION_CONTENT_EMPTY -> optionLabel.setText(R.string.payment_checkout_no_option)
            is ChosenOptionContent.Selected -> optionLabel.text = content.label
        }
        addButton.setVisible(state.isAddButtonVisible)
    }

    /**
     * created_option matches the key under which CreateOptionRouterImpl puts the new card.
     */
    private companion object {
        const val EXTRA_SELECTED_OPTION = "selected_option"
        const val EXTRA_CREATED_OPTION = "created_option"
    }
}
