/*
 * Turns card-form intentions from the view into actions for the interactor, and folds the
 * interactor's results into a CardFormState. The mapper is a one-to-one when over every intention
 * type. The reducer answers each result by copying the previous state with one or two fields
 * replaced, so any field a result does not name carries over. Each input field follows one
 * pattern: a change result resets its validation to NONE, and a check result sets SUCCESS or
 * FAILURE.
 */
package com.solvarel.payment.option.create.form

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class CardFormPresenter(interactor: CardFormInteractor): MVIBasePresenter<CardFormIntention, CardFormState, CardFormAction, CardFormResult>(interactor) {

    /**
     * Built anew on each read, so no caller shares one default instance.
     */
    override val defaultState: CardFormState
        get() = CardFormState()

    /**
     * Maps to GetLastState below, and a LastState result reduces to an unchanged copy of the
     * previous state.
     */
    override val lastStateIntention: CardFormIntention
        get() = CardFormIntention.LastState

    /**
     * Every intention yields exactly one action, and value-carrying intentions pass their text
     * straight through: CardNumberChanged("42") becomes CardNumberEvent.Updated("42").
     */
    override fun intentionToActionMapper(): (CardFormIntention) -> CardFormAction = { intention ->
            when(intention) {
                is CardFormIntention.Initial -> CardFormAction.Init
                is CardFormIntention.LastState -> CardFormAction.GetLastState
                is CardFormIntention.ImeDone -> CardFormAction.RequestCreditCard
                is CardFormIntention.CameraIconClicked -> CardFormAction.ScanCardNumber
                is CardFormIntention.CardScanned -> CardFormAction.FinishScanCardNumber(intention.scannedCardNumber)
                is CardFormIntention.CardNumberChanged -> CardFormAction.CardNumberEvent.Updated(intention.value)
                is CardFormIntention.CardNumberFocusLost -> CardFormAction.CardNumberEvent.Validate
                is CardFormIntention.ExpiryDateChanged -> CardFormAction.ExpiryDateEvent.Updated(intention.value)
                is CardFormIntention.ExpiryDateFocusLost -> CardFormAction.ExpiryDateEvent.Validate
                is CardFormIntention.CvvChanged -> CardFormAction.CvvEvent.Updated(intention.value)
                is CardFormIntention.CvvFocusLost -> CardFormAction.CvvEvent.CardTypeChanged
                is CardFormIntention.CvvEditorAction.CvvEntered -> CardFormAction.CvvEvent.Validate(intention.cvv)
                is CardFormIntention.NameOnCardChanged -> CardFormAction.CardHolderNameEvent.Changed(intention.value)
                is CardFormIntention.NameOnCardFocusLost -> CardFormAction.CardHolderNameEvent.Validate
            }
        }

    /**
     * The when is exhaustive over results, so adding a result type fails compilation until it gets
     * a branch here.
     */
    override fun stateReducer(): (CardFormState, CardFormResult) -> CardFormState = { prevState, result ->
            when(result) {

                is CardFormResult.LastState -> prevState.copy()

                is CardFormResult.CardHolderNameValidationResult.Updated -> prevState.copy(nameValidation = Validation.NONE)
                is CardFormResult.CardHolderNameValidationResult.Valid -> prevState.copy(nameValidation = Validation.SUCCESS)
                is CardFormResult.CardHolderNameValidationResult.Invalid -> prevState.copy(nameValidation = Validation.FAILURE)

                is CardFormResult.CvvValidationResult.Updated -> prevState.copy(cvvValidation = Validation.NONE)
                is CardFormResult.CvvValidationResult.Valid -> prevState.copy(cvvValidation = Validation.SUCCESS)
                is CardFormResult.CvvValidationResult.Invalid -> prevState.copy(cvvValidation = Validation.FAILURE)

                is CardFormResult.CardNumberValidationResult.Updated -> prevState.copy(cardNumberValidation = Validation.NONE, cardType = result.cardType)
                is CardFormResult.CardNumberValidationResult.Valid -> prevState.copy(cardNumberValidation = Validation.SUCCESS, cardType = result.cardType)
                is CardFormResult.CardNumberValidationResult.Invalid -> prevState.copy(cardNumberValidation = Validation.FAILURE, cardType = result.cardType)

                is CardFormResult.ExpiryDateValidationResult.Updated -> prevState.copy(expiryDateValidation = Validation.NONE, expiryDateCompleted = MviValue(false))
                is CardFormResult.ExpiryDateValidationResult.Valid -> prevState.copy(expiryDateValidation = Validation.SUCCESS, expiryDateCompleted = MviValue(true))
                is CardFormResult.ExpiryDateValidationResult.Invalid -> prevState.copy(expiryDateValidation = Validation.FAILURE, expiryDateCompleted = MviValue(false))

                is CardFormResult.CreditCardValidationResult.Valid -> prevState.copy(creditCardValidation = CreditCardValidationState.ValidCreditCardState(result.model))
                is CardFormResult.CreditCardValidationResult.Invalid -> prevState.copy(creditCardValidation = CreditCardValidationState.InvalidCreditCardState)

                is CardFormResult.CreditCardValid -> prevState.copy(requestedCreditCard = MviValue(result.creditCardModel))
                is CardFormResult.CreditCardInvalid -> prevState.copy()
            }
        }


    /** The card form's states, the latest one first. */
    fun cardFormStates() = states()
}
