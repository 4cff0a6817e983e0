/*
 * Turns user input on a card entry form into intentions for a presenter, and draws the presenter's
 * states back onto the fields. Text changes, focus losses, the Done key, camera clicks and scan
 * results all go into one subject. The presenter reads that stream only while the view is
 * attached. Each state it emits is rendered into error labels, the card icon, length limits,
 * number grouping spans and an automatic focus move. Rendering also publishes whether the card can
 * be submitted into a behavior subject that other code reads through observeCreditCard.
 */
package com.solvarel.payment.option.create.form

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.utils.spans.FormatSpaceSpan
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.common.rx.plusAssign
import com.solvarel.di.VeonDagger
import com.solvarel.payment.PaymentComponent
import com.solvarel.payment.currency.CardInfoDialogHelper
import com.solvarel.payment.creditcard.CreditCardModel
import com.solvarel.payment.creditcard.expiry.ExpiryDateFormatter
import com.solvarel.payment.creditcard.type.CardType
import com.solvarel.payment.option.create.form.cardicon.CardIconView
import com.solvarel.results.ActivityResultReceiver
import com.solvarel.veon.russia.R
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Also receives activity results so that a card scanned with the camera can fill the number field.
 */
class CardFormLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ActivityResultReceiver {

    /**
     * Injected in init from the PaymentComponent scope, but not in the layout editor, where
     * injection is skipped.
     */
    @Inject
    lateinit var presenter: CardFormPresenter
    @Inject
    lateinit var expiryDateFormatter: ExpiryDateFormatter
    /**
     * Set on every render from the card type, and read by cvvHint when the CVV field gains focus;
     * it stays 0 until the first state arrives.
     */
    private var maxCvvLength: Int = 0

    private val nameOnCard: EditText by bindView(R.id.card_entry_name_on_card)
    private val cardNumber: EditText by bindView(R.id.card_entry_card_number)
    private val expiryDate: EditText by bindView(R.id.card_entry_expiry_date)
    private val cvv: EditText by bindView(R.id.card_entry_cvv)
    private val nameOnCardError: TextView by bindView(R.id.card_entry_name_on_card_error)
    private val cardNumberError: TextView by bindView(R.id.card_entry_card_number_error)
    private val expiryDateError: TextView by bindView(R.id.card_entry_expiry_date_error)
    private val cvvError: TextView by bindView(R.id.card_entry_cvv_error)
    private val cardIcon: CardIconView by bindView(R.id.card_entry_card_icon)
    private val cardNumberCameraIcon: ImageView by bindView(R.id.card_entry_card_number_camera)
    private val expiryHelpIcon: ImageView by bindView(R.id.card_entry_expiry_date_help)
    private val cvvHelpIcon: ImageView by bindView(R.id.card_entry_cvv_help)

    /**
     * Every view listener and debounced stream pushes its intention here; debounced items arrive
     * from a background scheduler rather than the main thread.
     */
    private val intentionSubject: PublishSubject<CardFormIntention> = PublishSubject.create()
    /**
     * startWith is applied per subscription, so each bind after a re-attach first sees Initial
     * before any live input.
     */
    private val intentions: Observable<CardFormIntention> = intentionSubject.serialize().startWith(CardFormIntention.Initial)
    private val scopeKey: Class<PaymentComponent> = PaymentComponent::class.java

    /**
     * Holds view-event subscriptions made once in init; they are not tied to attach and detach.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the presenter subscriptions; clear (rather than dispose) keeps it usable, so a later
     * attach can add to it again.
     */
    private val attachedDisposables = CompositeDisposable()
    /**
     * A BehaviorSubject, so a subscriber that arrives late still gets the most recent availability
     * at once.
     */
    private val creditCardModelSubject: BehaviorSubject<SubmitCardAvailability> =
        BehaviorSubject.create()

    /**
     * Kept in sync with the rendered card type, so the help dialogs match the current card.
     */
    private val cardInfoDialogHelper: CardInfoDialogHelper = CardInfoDialogHelper()

    init {
        // Inflation must run first, because the setup methods below touch views that bindView
        // looks up in this layout.
        selfInflate(R.layout.card_entry_form_layout)
        if (!isInEditMode) {
            // Skipped in the layout editor preview, where there is no dependency graph.
            VeonDagger.getInstance(context)
                .get(scopeKey)
                .inject(this)
        }

        setupIconsListeners()
        setupFocusChangeListeners()
        setupTextChangeListeners()
        setupKeyboardKeysListeners()

        if (!isInEditMode) {
            // The watcher needs the injected formatter, so it is added only after injection and
            // never in edit mode.
            expiryDate.addTextChangedListener(ExpiryDateTextWatcher(expiryDateFormatter))
        }
    }

    /**
     * Consecutive equal values are dropped; the Available and Requested variants are data classes,
     * so they compare by card model. Each render emits the validation value before any request, so
     * a repeated SubmitRequested is not adjacent to the earlier one and still gets through.
     */
    fun observeCreditCard(): Observable<SubmitCardAvailability> =
        creditCardModelSubject.distinctUntilChanged().serialize()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moved to the main thread because render changes views.
        attachedDisposables += presenter.cardFormStates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { render(it) }
        // Starts the presenter consuming intentions; its disposable is cleared on detach with the
        // state subscription.
        attachedDisposables += presenter.bind(intentions)
    }

    override fun onDetachedFromWindow() {
        attachedDisposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Availability is published before any submit request, so in one render observers see
     * Available or Unavailable first and then Requested. Length filters are set before the
     * grouping spans, and the focus move comes last.
     */
    private fun render(cardFormState: CardFormState) {
        handleCardValidationState(cardFormState.creditCardValidation)
        handleCardRequestState(cardFormState)

        cardIcon.cardType = cardFormState.cardType
        cardInfoDialogHelper.setCardType(cardFormState.cardType)

        handleCvvValidations(cardFormState.cvvValidation)
        handleNameValidations(cardFormState.nameValidation)
        handleCardNumberValidation(cardFormState.cardNumberValidation)
        handleExpiryDateValidation(cardFormState.expiryDateValidation)

        handleMaxCvvLength(cardFormState.cardType)
        handleMaxCardNumberLength(cardFormState.cardType)
        handleCardTypeNumberFormatting(cardFormState.cardType)

        handleExpiryDateFocusSwitch(cardFormState)
    }

    private fun handleCardValidationState(validationState: CreditCardValidationState) {
        when (validationState) {
            is CreditCardValidationState.ValidCreditCardState -> {
                creditCardModelSubject.onNext(SubmitCardAvailability.SubmitAvailable(validationState.creditCard))
            }
            is CreditCardValidationState.InvalidCreditCardState -> {
                creditCardModelSubject.onNext(SubmitCardAvailability.SubmitUnavailable)
            }
        }
    }

    private fun handleCardRequestState(cardFormState: CardFormState) {
        // The selector returns a nullable model; only a non-null result means a submit was
        // requested.
        cardFormState.creditCardSelector().select(cardFormState)?.run {
            creditCardModelSubject.onNext(SubmitCardAvailability.SubmitRequested(this))
        }
    }

    private fun handleCvvValidations(validation: Validation) {
        when (validation) {
            // NONE and SUCCESS both hide the label; only FAILURE shows it.
            Validation.NONE -> cvvError.setGone()
            Validation.SUCCESS -> cvvError.setGone()
            Validation.FAILURE -> cvvError.makeVisible()
        }
    }

    private fun handleNameValidations(validation: Validation) {
        when (validation) {
            Validation.NONE -> nameOnCardError.setGone()
            Validation.SUCCESS -> nameOnCardError.setGone()
            Validation.FAILURE -> nameOnCardError.makeVisible()
        }
    }

    private fun handleCardNumberValidation(validation: Validation) {
        when (validation) {
            Validation.NONE -> cardNumberError.setGone()
            Validation.SUCCESS -> cardNumberError.setGone()
            Validation.FAILURE -> cardNumberError.makeVisible()
        }
    }

    private fun handleExpiryDateValidation(validation: Validation) {
        when (validation) {
            Validation.NONE -> expiryDateError.setGone()
            Validation.SUCCESS -> expiryDateError.setGone()
            Validation.FAILURE -> expiryDateError.makeVisible()
        }
    }

    // Replaces the group separator spans with the ones for the current card type
    private fun handleCardTypeNumberFormatting(cardType: CardType) {
        // Old spans are removed first; otherwise every render would stack another span on the same
        // characters.
        val editable = cardNumber.editableText
        editable?.run {
            getSpans(0, length, FormatSpaceSpan::class.java)
                    .forEach { removeSpan(it) }
        }
        editable?.run {
            // Each entry is a 1-based character position, and the span goes on the character just
            // before it. With spaces 4, 8 and 12 and six digits typed, only position 4 passes the
            // filter, so one span covers index 3.
            cardType.cardFormatSpaces
                .filter { it <= length }
                .forEach { setSpan(FormatSpaceSpan(), it - 1, it, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }

    private fun handleExpiryDateFocusSwitch(cardFormState: CardFormState) {
        // The selector returns a nullable Boolean; null counts as no switch.
        if (cardFormState.expiryDateFocusSelector().select(cardFormState) == true) {
            // focusSearch can return null when no view lies to the right, hence the safe call.
            expiryDate.focusSearch(FOCUS_RIGHT)?.requestFocus()
        }
    }

    private fun handleMaxCvvLength(cardType: CardType) {
        maxCvvLength = cardType.cvvLength.toInt()
        // Assigning filters replaces the field's whole filter array on every render.
        cvv.filters = arrayOf(InputFilter.LengthFilter(cardType.cvvLength.toInt()))
    }

    private fun handleMaxCardNumberLength(cardType: CardType) {
        cardNumber.filters = arrayOf(InputFilter.LengthFilter(cardType.maxCardLength.toInt()))
    }

    private fun setupKeyboardKeysListeners() {
        cvv.setOnEditorActionListener { _, actionID, _ ->
            if (actionID == EditorInfo.IME_ACTION_DONE) {
                // The current text is sent before ImeDone, so the presenter has the final CVV even
                // if the debounced CvvChanged has not fired yet.
                intentionSubject.onNext(CardFormIntention.CvvEditorAction.CvvEntered(cvv.text.toString()))
                intentionSubject.onNext(CardFormIntention.ImeDone)
                // Returning true consumes the Done action; other actions fall through to default
                // handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun setupIconsListeners() {
        // Only the last click in a burst emits, 250 ms after it, so quick repeated taps ask for
        // one scan.
        disposables += RxView.clicks(cardNumberCameraIcon)
            .debounce(250, TimeUnit.MILLISECONDS)
            .map { CardFormIntention.CameraIconClicked }
            .subscribe { intentionSubject.onNext(it) }

        // Dialogs are built on each click, so they use the card type set by the latest render.
        cvvHelpIcon.setOnClickListener { cardInfoDialogHelper.cvvHelpDialog(context).show() }
        expiryHelpIcon.setOnClickListener { cardInfoDialogHelper.expiryHelpDialog(context).show() }
    }

    private fun setupFocusChangeListeners() {
        // Only focus loss becomes an intention; gaining focus is ignored.
        disposables += RxView.focusChanges(nameOnCard)
            .filter { hasFocus -> !hasFocus }
            .map { CardFormIntention.NameOnCardFocusLost }
            .subscribe(intentionSubject::onNext)

        // Shared so that the intention and the icon state observe the same focus events
        val cardNumberSharedStream = RxView.focusChanges(cardNumber).share()

        disposables += cardNumberSharedStream
            .filter { hasFocus -> !hasFocus }
            .map { CardFormIntention.CardNumberFocusLost }
            .subscribe(intentionSubject::onNext)
        // focusChanges also emits the current focus when subscribed, so the icons get their first
        // state during init.
        disposables += cardNumberSharedStream
            .subscribe { cardNumberFocused ->
                cardIcon.setIconActive(cardNumberFocused)
                cardNumberCameraIcon.setImageResource(
                    if (cardNumberFocused) R.drawable.ic_card_entry_camera_vector_active
                    else R.drawable.ic_card_entry_camera_vector
                )
            }

        val expiryDateSharedStream = RxView.focusChanges(expiryDate).share()
        disposables += expiryDateSharedStream
            .filter { hasFocus -> !hasFocus }
            .map { CardFormIntention.ExpiryDateFocusLost }
            .subscribe(intentionSubject::onNext)
        disposables += expiryDateSharedStream
            .subscribe { expiryFocused ->
                if (expiryFocused) {
                    // The month and year hint shows only while the field has focus.
                    expiryDate.setHint(R.string.payment_card_form_hint_month_and_year)
                } else {
                    expiryDate.hint = null
                }
                expiryHelpIcon.setImageResource(
                    if (expiryFocused) R.drawable.ic_card_entry_question_mark_vector_active
                    else R.drawable.ic_card_entry_question_mark_vector
                )
            }

        val cvvSharedStream = RxView.focusChanges(cvv).share()
        disposables += cvvSharedStream
            .filter { hasFocus -> !hasFocus }
            .map { CardFormIntention.CvvFocusLost }
            .subscribe(intentionSubject::onNext)
        disposables += cvvSharedStream
            .subscribe { cvvFocused ->
                if (cvvFocused) {
                    // The hint depends on maxCvvLength, so it reflects the card type rendered most
                    // recently.
                    cvvHint()
                } else {
                    cvv.hint = null
                }
                cvvHelpIcon.setImageResource(
                    if (cvvFocused) R.drawable.ic_card_entry_question_mark_vector_active
                    else R.drawable.ic_card_entry_question_mark_vector
                )
            }
    }

    private fun cvvHint() {
        // A length of 4 picks the four-digit hint; anything else, including 0 before the first
        // render, picks the three-digit one.
        if (maxCvvLength == 4) {
            cvv.setHint(R.string.payment_card_form_hint_cvv_1234)
        } else {
            cvv.setHint(R.string.payment_card_form_hint_cvv_123)
        }
    }

    private fun setupTextChangeListeners() {
        // Typing "Ann" quickly yields one NameOnCardChanged("Ann"), 250 ms after the last key.
        disposables += RxTextView.textChanges(nameOnCard)
            .debounce(250, TimeUnit.MILLISECONDS)
            .map { CardFormIntention.NameOnCardChanged(it.toString()) }
            .subscribe(intentionSubject::onNext)
        // textChanges emits the current text on subscribe. skipInitialValue drops that empty value;
        // a cleared field still reaches the presenter, so the card it held is no longer offered.
        disposables += RxTextView.textChanges(cardNumber)
            .skipInitialValue()
            .map { CardFormIntention.CardNumberChanged(it.toString()) }
            .subscribe(intentionSubject::onNext)
        // Not debounced, so each keystroke, and each edit made by the expiry watcher, reaches the
        // presenter at once.
        disposables += RxTextView.textChanges(expiryDate)
            .map { CardFormIntention.ExpiryDateChanged(it.toString()) }
            .subscribe(intentionSubject::onNext)
        // Debounced like the name field; its initial text is not skipped, so one CvvChanged
        // follows subscription.
        disposables += RxTextView.textChanges(cvv)
            .debounce(250, TimeUnit.MILLISECONDS)
            .map { CardFormIntention.CvvChanged(it.toString()) }
            .subscribe(intentionSubject::onNext)
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result without the scan extra is ignored, whatever its request or result code.
        if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            // The non-null assertion throws if the extra key exists but holds null.
            val scanResult = data.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)!!
            // setText fires textChanges synchronously, so CardNumberChanged is sent before
            // CardScanned.
            cardNumber.setText(scanResult.cardNumber)
            intentionSubject.onNext(CardFormIntention.CardScanned(scanResult.cardNumber))
        }
    }

    /**
     * What the form tells outside code: no valid card, a valid card ready for submission, or a
     * submit asked for with that card.
     */
    sealed class SubmitCardAvailability {
        object SubmitUnavailable : SubmitCardAvailability()
        data class SubmitAvailable(val creditCardModel: CreditCardModel) : SubmitCardAvailability()
        data class SubmitRequested(val creditCardModel: CreditCardModel) : SubmitCardAvailability()
    }
}
