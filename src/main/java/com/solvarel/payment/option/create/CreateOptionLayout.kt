/*
 * A card-entry screen that submits a new payment option through an MVI loop: user actions become
 * CreateOptionIntention values pushed into intentionSubject, the presenter consumes them, and the
 * CreateOptionState values it emits are drawn by render() as progress, an error dialog and the
 * default-card switch. The constructor inflates the layout, injects the presenter and Braintree
 * wrapper, and wires the submit button. Subscriptions to the presenter, card form and toolbar are
 * made on attach and cleared on detach. The last valid card reported by the form is cached in
 * creditCardModel and read whenever a submission is sent.
 */
package com.solvarel.payment.option.create

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AlertDialog
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getActivity
import com.solvarel.common.android.view.hideKeyboard
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.plusAssign
import com.solvarel.common.rx.toObservable
import com.solvarel.common.text.unsafeLazy
import com.solvarel.components.toolbars.ToolbarActionFilter
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.di.VeonDagger
import com.solvarel.payment.PaymentComponent
import com.solvarel.payment.checkout.SaleFlowMember
import com.solvarel.payment.creditcard.CreditCardModel
import com.solvarel.payment.model.CreateOptionOutcome
import com.solvarel.payment.option.create.form.CardFormLayout
import com.solvarel.payment.option.create.form.CardFormLayout.SubmitCardAvailability
import com.solvarel.payment.factory.BraintreeWrapper
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.Navigator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class CreateOptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), MVIView {

    private val scopeClass: Class<PaymentComponent> = PaymentComponent::class.java
    private val toolbarDelegate = bindView<VeonToolbar>(R.id.payment_create_option_veon_toolbar)
    private val cardFormContainerDelegate = bindView<ScrollView>(R.id.payment_create_option_card_form_container)
    private val cardFormDelegate = bindView<CardFormLayout>(R.id.payment_create_option_card_form)
    private val submitCardButtonDelegate = bindView<Button>(R.id.payment_create_option_submit_card_button)
    private val setCardDefaultSwitchDelegate = bindView<Switch>(R.id.payment_create_option_set_default_switch)
    private val setCardDefaultTextDelegate = bindView<TextView>(R.id.payment_create_option_set_default_text)
    private val progressViewDelegate = bindView<View>(R.id.progress_view)
    private val progressBarTextDelegate = bindView<TextView>(R.id.progress_text)
    /**
     * Built lazily so onDetachedFromWindow can check isInitialized and skip dismissing a dialog
     * that was never created. Retry goes through onSubmitCardClicked, so it resends only while a
     * card is still cached.
     */
    private val errorDialogDelegate = lazy {
        AlertDialog.Builder(getContext())
            .setMessage(R.string.payment_create_option_error_body)
            .setPositiveButton(R.string.payment_create_option_error_retry_option) { _, _ ->
                onSubmitCardClicked()
            }
            .setNegativeButton(
                R.string.payment_create_option_error_cancel_option
            ) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    private val toolbar by toolbarDelegate
    private val cardFormContainer by cardFormContainerDelegate
    private val cardForm by cardFormDelegate
    private val submitCardButton by submitCardButtonDelegate
    private val setCardDefaultSwitch by setCardDefaultSwitchDelegate
    private val setCardDefaultText by setCardDefaultTextDelegate
    private val progressView by progressViewDelegate
    private val progressBarText by progressBarTextDelegate
    private val errorDialog by errorDialogDelegate

    private val intentionSubject: PublishSubject<CreateOptionIntention> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    // Without an attached activity the layout is not in the sale flow
    private val isInSaleFlowDelegate = unsafeLazy {
        // An attached activity that does not implement SaleFlowMember throws ClassCastException on
        // first read. The result is computed on first access and then kept, so later changes to
        // the activity's flag are not seen.
        val saleFlowMember = getActivity()?.let {
            it as? SaleFlowMember
                ?: throw ClassCastException(
                    "Activity must implement " +
                    "${SaleFlowMember::class.java.simpleName}"
                )
        }
        saleFlowMember?.isInSaleFlow == true
    }
    private val isInSaleFlow by isInSaleFlowDelegate

    @Inject
    lateinit var presenter: CreateOptionPresenter
    @Inject
    lateinit var braintreeWrapper: BraintreeWrapper
    private var creditCardModel: CreditCardModel? = null

    init {
        selfInflate(R.layout.payment_create_option)
        // Injection is skipped in the layout editor, so presenter and braintreeWrapper stay
        // uninitialised there.
        if (!isInEditMode) {
            VeonDagger.getInstance(context).get(scopeClass)
                .inject(this)
        }
        setupCardForm()
        // Braintree is initialised only if getActivity() returns an activity while the view is
        // being constructed.
        initialiseBraintree()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // States are observed on the main thread because render() changes views.
        disposables += presenter.states()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { render(it) }
        // startWith puts Initial(isInSaleFlow) ahead of user intentions on each attach, so every
        // new processIntentions call begins with it. This is also the first read of isInSaleFlow,
        // so the activity check runs here.
        disposables += presenter.processIntentions(
            intentionSubject
                .startWith(CreateOptionIntention.Initial(isInSaleFlow))
        )
        observeCardForm()

        setupToolbar()
    }

    /**
     * Separate from detach: clearing the view's disposables leaves the presenter and the
     * PaymentComponent scope alive until this is called.
     */
    fun onClearScope() {
        presenter.clear()
        VeonDagger.getInstance(context).remove(scopeClass)
    }

    override fun onDetachedFromWindow() {
        // clear() rather than dispose() keeps the CompositeDisposable usable, so the next attach
        // can add new subscriptions.
        disposables.clear()
        if (errorDialogDelegate.isInitialized()) {
            errorDialog.dismiss()
        }
        super.onDetachedFromWindow()
    }

    private fun render(state: CreateOptionState) {
        // A null result leaves the switch and its label as they were; otherwise both get the same
        // visibility.
        state.setCardDefaultState.get(state)?.let { visible ->
            setCardDefaultSwitch.setVisible(visible)
            setCardDefaultText.setVisible(visible)
        }

        when (state.outcome) {
            CreateOptionOutcome.FAILURE -> {
                showFailure()
                hideProgressBar()
            }
            // The submit button is disabled here and is enabled again only when the card form
            // reports SubmitAvailable. FAILURE and the progress outcomes leave the button's state
            // unchanged.
            CreateOptionOutcome.NONE -> {
                setSubmitButtonEnabled(false)
                hideProgressBar()
                hideFailure()
            }
            CreateOptionOutcome.CARD_SUBMISSION_PROGRESS -> {
                showCardSubmissionProgressBar()
                hideFailure()
            }
            CreateOptionOutcome.FORM_SUBMISSION_PROGRESS -> {
                showFormSubmissionProgressBar()
                hideFailure()
            }
        }
    }

    private fun initialiseBraintree() {
        getActivity()?.also { activity ->
            braintreeWrapper.initialise(activity)
        }
    }

    private fun showFailure() {
        errorDialog.show()
    }

    private fun hideFailure() {
        // Reading errorDialog here builds the dialog on first use, so the first NONE or progress
        // render creates it even if no failure ever occurs.
        errorDialog.hide()
    }

    private fun showFormSubmissionProgressBar() {
        progressBarText.setText(R.string.payment_create_option_form_submit)
        progressView.makeVisible()
    }

    private fun showCardSubmissionProgressBar() {
        progressBarText.setText(R.string.payment_create_option_card_submit)
        progressView.makeVisible()
    }

    private fun hideProgressBar() {
        progressView.setGone()
    }

    private fun setSubmitButtonEnabled(enabled: Boolean) {
        submitCardButton.isEnabled = enabled
    }

    private fun onSubmitCardClicked() {
        // Sends Submit only while a card is cached. The default switch and the sale-flow flag are
        // read at send time, so toggling the switch before a retry changes what is sent.
        creditCardModel?.also { validCreditCard ->
            intentionSubject.onNext(
                CreateOptionIntention.Submit(
                    validCreditCard,
                    setCardDefaultSwitch.isChecked,
                    isInSaleFlow
                )
            )
        }
    }

    private fun setupCardForm() {
        submitCardButton.setOnClickListener { onSubmitCardClicked() }
    }

    private fun observeCardForm() {
        // map is used only for its side effects, and subscribe() is called with no error handler.
        disposables += cardForm
            .observeCreditCard()
            .map {
                when {
                    it is SubmitCardAvailability.SubmitAvailable -> {
                        // Caches the card, enables the button and scrolls the form container using
                        // its bottom edge as the y target.
                        creditCardModel = it.creditCardModel
                        setSubmitButtonEnabled(true)

                        cardFormContainer
                            .smoothScrollTo(0, cardFormContainer.bottom)
                    }
                    it is SubmitCardAvailability.SubmitUnavailable -> {
                        // Clearing the cache makes both a button click and a dialog retry send
                        // nothing.
                        creditCardModel = null
                        setSubmitButtonEnabled(false)
                    }
                    it is SubmitCardAvailability.SubmitRequested -> {
                        // Caches the card and submits at once, without enabling the button first.
                        creditCardModel = it.creditCardModel
                        onSubmitCardClicked()
                    }
                }
            }
            .subscribe()
    }

    private fun setupToolbar() {
        // Outside the sale flow, the title and button text set in the layout are left unchanged.
        if (isInSaleFlow) {
            toolbar.setVeonTitle(R.string.payment_create_option_sale_flow_toolbar_title)
            submitCardButton.setText(R.string.payment_create_option_sale_flow_submit)
        }
        // Only actions that pass ToolbarActionFilter trigger navigation.
        val toolbarActions = toolbar.actions.filter(ToolbarActionFilter())
        disposables.add(toObservable(toolbarActions)
            .subscribe {
                // Each action hides the keyboard and then navigates back 200 ms later through this
                // view's postDelayed. A repeated action within that window queues a second goBack.
                hideKeyboard(0)
                postDelayed({ Navigator.goBack(context) }, 200)
            })
    }
}
