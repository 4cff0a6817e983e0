/*
 * Hosts the checkout screen as a self-inflating view wired into an MVI loop: the presenter's state
 * stream is rendered into the title, price, email, CVV and button views, while an intention stream
 * (an initial Init plus button clicks) is handed back to the presenter. setComponent must inject
 * dependencies before the view is attached, because both subscriptions are made in
 * onAttachedToWindow and torn down in onDetachedFromWindow.
 */
package com.solvarel.payment.checkout

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.mvi.MVIView
import com.solvarel.payment.currency.CurrencyFormattingHelper
import com.solvarel.payment.cvv.CvvConfirmationLayout
import com.solvarel.payment.email.RequiredEmailLayout
import com.solvarel.payment.option.chosen.ChosenOptionLayout
import com.solvarel.payment.option.chosen.NewCardSelectedReceiver
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CheckoutLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVIView, NewCardSelectedReceiver {

    /**
     * Injected by setComponent; if the view is attached before that, accessing this lateinit
     * property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: CheckoutPresenter
    @Inject
    lateinit var currencyFormattingHelper: CurrencyFormattingHelper

    private val offerTitle: TextView by ViewDelegates.findView(this, R.id.checkout_offer_title)
    private val offerPrice: TextView by ViewDelegates.findView(this, R.id.checkout_offer_price)
    private val chosenOptionLayout: ChosenOptionLayout by ViewDelegates.findView(this, R.id.checkout_chosen_option)
    private val requiredEmailLayout: RequiredEmailLayout by ViewDelegates.findView(this, R.id.email_required_layout)
    private val requiredCvvLayout: CvvConfirmationLayout by ViewDelegates.findView(this, R.id.checkout_cvv_confirmation_layout)
    private val checkoutButton: Button by ViewDelegates.findView(this, R.id.checkout_button)

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Shared across attach cycles; being a PublishSubject it replays nothing, so clicks emitted
     * while no presenter is subscribed are lost.
     */
    private val checkoutButtonIntentions: PublishSubject<CheckoutIntention> = PublishSubject.create()

    init {
        selfInflate(R.layout.payment_checkout)
        setBackgroundColor(getColor(R.color.white))
    }

    /**
     * Passes the new-card result straight to the chosen-option child.
     */
    override fun onNewCardSelected(resultCode: Int, newCardDataIntent: Intent?) {
        chosenOptionLayout.onNewCardSelected(resultCode, newCardDataIntent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // States are moved to the main thread because render mutates views; both subscriptions go
        // into the same container so a single clear on detach releases them.
        disposables.addAll(
            presenter
                .states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render),
            presenter.intents(intentions())
        )
    }

    /**
     * Resets each child's input and asks the presenter to re-check wallet readiness.
     */
    fun resetState() {
        requiredEmailLayout.resetState()
        chosenOptionLayout.resetState()
        requiredCvvLayout.resetState()
        presenter.checkGoogleWalletReadiness()
    }

    override fun onDetachedFromWindow() {
        // clear rather than dispose keeps the container reusable, so a later re-attach can add new
        // subscriptions that are not disposed immediately.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    // Starts with the initial intention; button clicks are throttled to one per second.
    private fun intentions(): Observable<CheckoutIntention> {
        // Init is emitted on every subscription, so each re-attach sends Init to the presenter
        // again.
        return Observable.merge(
            Observable.just(CheckoutIntention.Init),
            checkoutButtonIntentions.throttleFirst(1, TimeUnit.SECONDS)
        )
    }

    private fun render(checkoutState: CheckoutState) {
        offerTitle.text = checkoutState.title
        offerPrice.text = checkoutState.originalPrice
        requiredEmailLayout.setVisible(checkoutState.userEmailRequired)

        // Each branch sets the label, enabled flag and click listener together; the listener is
        // replaced on every render, so the intention sent always matches the latest state.
        when (checkoutState.checkoutButtonState) {
            CheckoutButtonState.WalletChooseCardMode ->
                with(checkoutButton) {
                    setText(R.string.payment_checkout_button_pay)
                    isEnabled = true
                    setOnClickListener { checkoutButtonIntentions.onNext(CheckoutIntention.CheckoutButtonPaymentIntent) }
                }
            // Same label and intention as WalletChooseCardMode, but the button is disabled.
            CheckoutButtonState.WalletPayMode ->
                with(checkoutButton) {
                    setText(R.string.payment_checkout_button_pay)
                    isEnabled = false
                    setOnClickListener { checkoutButtonIntentions.onNext(CheckoutIntention.CheckoutButtonPaymentIntent) }
                }
            CheckoutButtonState.CardInputMode ->
                with(checkoutButton) {
                    setText(R.string.payment_checkout_button_next)
                    isEnabled = true
                    setOnClickListener { checkoutButtonIntentions.onNext(CheckoutIntention.CheckoutButtonNextIntent) }
                }
            CheckoutButtonState.NoCardAddedMode ->
                with(checkoutButton) {
                    setText(R.string.payment_checkout_button_add_payment)
                    isEnabled = true
                    setOnClickListener { checkoutButtonIntentions.onNext(CheckoutIntention.CheckoutButtonAddPaymentIntent) }
                }
        }

        requiredCvvLayout.setVisible(checkoutState.cardCvvRequired)
        // consume returns a nullable Boolean here; comparing with true makes null behave like
        // false, so the CVV input is only cleared on an explicit true.
        if (checkoutState.paymentStatus.consume(checkoutState) == true) {
            requiredCvvLayout.clearInput()
        }
    }

    /**
     * Injects this view and the three child layouts from one component; the children are reachable
     * because init has already inflated the layout.
     */
    fun setComponent(checkoutComponent: CheckoutComponent) {
        checkoutComponent.inject(this)
        checkoutComponent.inject(requiredCvvLayout)
        checkoutComponent.inject(requiredEmailLayout)
        checkoutComponent.inject(chosenOptionLayout)
    }
}
