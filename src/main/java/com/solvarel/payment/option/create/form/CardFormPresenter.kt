package com.solvarel.payment.option.create.form

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class CardFormPresenter(CardFormInteractor: CardFormInteractor): MVIBasePresenter<CardFormIntention, CardFormState, CardFormAction, CardFormResult>(CardFormInteractor) {

    /**
     * Builds a fresh CardFormState on every access, so callers never share an instance.
     */
    override val defaultState: CardFormState
        get() = CardFormState()

    override val lastStateIntention: CardFormIntention
        get() = CardFormIntention.LastState

    /**
     * The when has no else, so adding a CardFormIntention subtype fails compilation until it gets
     * a branch here. Only value-carrying intentions pass data into their actions.
     */
    override val intentionToActionMapper: (CardFormIntention) -> CardFormAction
        get() = { intention ->
            when(intention) {
                is CardFormIntention.ScanCard -> CardFormAction.ScanCard
                is CardFormIntention.LastState -> CardFormAction.LastState
                is CardFormIntention.Submit -> CardFormAction.Submit
                is CardFormIntention.CardNumberScanned -> CardFormAction.ScannedCardNumber(intention.scannedCardNumber)
                is CardFormIntention.CardNumber.Changed -> CardFormAction.CardNumber.Changed(intention.value)
                is CardFormIntention.CardNumber.Cleared -> CardFormAction.CardNumber.Cleared
                is CardFormIntention.ExpirationDate.Changed -> CardFormAction.ExpirationDate.Changed(intention.value)
                is CardFormIntention.ExpirationDate.Cleared -> CardFormAction.ExpirationDate.Cleared
                is CardFormIntention.Cvv.Changed -> CardFormAction.Cvv.Changed(intention.value)
                is CardFormIntention.Cvv.Cleared -> CardFormAction.Cvv.Cleared
                is CardFormIntention.CardHolder.Changed -> CardFormAction.CardHolder.Changed(intention.value)
                is CardFormIntention.CardHolder.Cleared -> CardFormAction.CardHolder.Cleared
                is CardFormIntention.CardHolder.Completed -> CardFormAction.CardHolder.Completed(intention.value)
                is CardFormIntention.Cancel -> CardFormAction.Cancel
            }
        }

    /**
     * Each result replaces only the fields it names; every other field carries over from
     * prevState.
     */
    override val stateReducer: (CardFormState, CardFormResult) -> CardFormState
        get() = { prevState, result ->
            when(result) {

                is CardFormResult.NoChange -> prevState.copy()

                is CardFormResult.HolderNameValidation.None -> prevState.copy(holderNameValidation = Validation.NONE)
                is CardFormResult.HolderNameValidation.Success -> prevState.copy(holderNameValidation = Validation.SUCCESS)
                is CardFormResult.HolderNameValidation.Failure -> prevState.copy(holderNameValidation = Validation.FAILURE)

                is CardFormResult.CvvValidation.None -> prevState.copy(cvvValidation = Validation.NONE)
                is CardFormResult.CvvValidation.Success -> prevState.copy(cvvValidation = Validation.SUCCESS)
                is CardFormResult.CvvValidation.Failure -> prevState.copy(cvvValidation = Validation.FAILURE)

                is CardFormResult.CardNumberValidation.None -> prevState.copy(cardNumberValidation = Validation.NONE, cardType = result.cardType)
                is CardFormResult.CardNumberValidation.Success -> prevState.copy(cardNumberValidation = Validation.SUCCESS, cardType = result.cardType)
                is CardFormResult.CardNumberValidation.Failure -> prevState.copy(cardNumberValidation = Validation.FAILURE, cardType = result.cardType)

                is CardFormResult.ExpirationDateValidation.None -> prevState.copy(expirationDateValidation = Validation.NONE, expirationDateCompleted = MviValue(false))
                is CardFormResult.ExpirationDateValidation.Success -> prevState.copy(expirationDateValidation = Validation.SUCCESS, expirationDateCompleted = MviValue(true))
                is CardFormResult.ExpirationDateValidation.Failure -> prevState.copy(expirationDateValidation = Validation.FAILURE, expirationDateCompleted = MviValue(false))

                is CardFormResult.CreditCardValidation.Valid -> prevState.copy(creditCardValidationState = CreditCardValidationState.ValidCreditCardState(result.creditCard))
                is CardFormResult.CreditCardValidation.Invalid -> prevState.copy(creditCardValidationState = CreditCardValidationState.InvalidCreditCardState)

                is CardFormResult.CardNumberScanned -> prevState.copy(scannedCardNumber = MviValue(result.scannedCardNumber))
                is CardFormResult.ScannedCardNumberCleared -> prevState.copy(scannedCardNumber = MviValue.empty())
            }
        }

}
