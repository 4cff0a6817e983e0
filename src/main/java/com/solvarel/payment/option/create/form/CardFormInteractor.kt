/*
 * Turns card form actions into form results, keeping a shared raw card record in the repository up
 * to date as the user types. Each field (holder name, number, expiry date, CVV) has a processor
 * that folds its events into a running validation result with scan, writes the field's value to
 * the repository, and emits the result. The repository stream is then read back twice: to work out
 * the card type that the CVV check uses, and to check the whole card when it is initialised or
 * requested. Scan actions only call the router or write to the repository and emit no results of
 * their own.
 */
package com.solvarel.payment.option.create.form

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.payment.creditcard.CreditCardModel
import com.solvarel.payment.creditcard.RawCreditCardStateRepository
import com.solvarel.payment.creditcard.RawCreditCardStateRepository.ExpiryDate
import com.solvarel.payment.creditcard.formatting.ExpiryDateParser
import com.solvarel.payment.creditcard.formatting.ExpiryDateParser.ParsedExpiryDate
import com.solvarel.payment.creditcard.type.CardType
import com.solvarel.payment.creditcard.validate.CardNumberValidator
import com.solvarel.payment.creditcard.validate.CardTypeMatcher
import com.solvarel.payment.creditcard.validate.CvvValidator
import com.solvarel.payment.creditcard.validate.ExpiryDateValidator
import com.solvarel.payment.creditcard.validate.NameValidator
import com.solvarel.payment.option.create.CreateOptionRouter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction

/**
 * The validators and matcher are consulted on every relevant event or repository emission, and all
 * field processors write through the same repository instance that observeCardValidationResult
 * reads from.
 */
class CardFormInteractor(
    private val rawCreditCardStateRepository: RawCreditCardStateRepository,
    private val cvvValidator: CvvValidator,
    private val nameValidator: NameValidator,
    private val cardNumberValidator: CardNumberValidator,
    private val cardTypeMatcher: CardTypeMatcher,
    private val expiryDateParser: ExpiryDateParser,
    private val expiryDateValidator: ExpiryDateValidator,
    private val createOptionRouter: CreateOptionRouter,
    private val ioScheduler: Scheduler
) : MVIInteractor<CardFormAction, CardFormResult> {

    /**
     * publish gives the nine ofType branches one shared subscription to the action stream, so each
     * action goes to exactly one processor and upstream side effects run once; observeOn moves all
     * processing onto ioScheduler first.
     */
    override fun actionProcessor(): ObservableTransformer<in CardFormAction, out CardFormResult> = ObservableTransformer<CardFormAction, CardFormResult> {
        action ->
        action.observeOn(ioScheduler)
            .publish {
                Observable.merge(
                    listOf(
                        it.ofType(CardFormAction.Init::class.java).compose(initActionProcessor),
                        it.ofType(CardFormAction.ScanCardNumber::class.java).compose(scanCardNumberProcessor),
                        it.ofType(CardFormAction.FinishScanCardNumber::class.java).compose(finishScanCardNumberProcessor),
                        it.ofType(CardFormAction.CardHolderNameEvent::class.java).compose(cardHolderNameEventProcessor),
                        it.ofType(CardFormAction.CardNumberEvent::class.java).compose(cardNumberUpdatedProcessor),
                        it.ofType(CardFormAction.ExpiryDateEvent::class.java).compose(expiryDateUpdatedProcessor),
                        it.ofType(CardFormAction.CvvEvent::class.java).compose(cvvUpdatedProcessor),
                        it.ofType(CardFormAction.RequestCreditCard::class.java).compose(creditCardRequestedProcessor),
                        it.ofType(CardFormAction.GetLastState::class.java).map { CardFormResult.LastState }
                    )
                )
            }
    }

    /**
     * Changed only records the new name; Validate re-checks the name carried by the previous
     * result, so Changed("Al") followed by Validate yields Valid("Al") or Invalid("Al") without
     * needing the text again.
     */
    private val accumulateCardHolderNameEvents = BiFunction<CardFormResult.CardHolderNameValidationResult,
            CardFormAction.CardHolderNameEvent, CardFormResult.CardHolderNameValidationResult> { prev, next ->
        when (next) {
            is CardFormAction.CardHolderNameEvent.Changed -> CardFormResult.CardHolderNameValidationResult.Updated(next.name)
            is CardFormAction.CardHolderNameEvent.Validate -> {
                if (nameValidator.isNameValid(prev.name)) {
                    CardFormResult.CardHolderNameValidationResult.Valid(prev.name)
                } else {
                    CardFormResult.CardHolderNameValidationResult.Invalid(prev.name)
                }
            }
        }
    }

    /**
     * The scan seed Updated("") is emitted first and removed by skip(1), so only results caused by
     * real events reach the repository and the view.
     */
    private val cardHolderNameEventProcessor: ObservableTransformer<in CardFormAction.CardHolderNameEvent, out CardFormResult.CardHolderNameValidationResult> =
        ObservableTransformer<CardFormAction.CardHolderNameEvent, CardFormResult.CardHolderNameValidationResult> {
                // distinctUntilChanged after scan drops results equal to the last one, so repeated
                // Validate events on an unchanged name cause no extra repository writes;
                // onErrorReturnItem emits Invalid("") and then ends this branch.
                obs ->
            obs.distinctUntilChanged()
                .scan(CardFormResult.CardHolderNameValidationResult.Updated(""), accumulateCardHolderNameEvents)
                .distinctUntilChanged()
                .skip(1)
                .flatMap { result: CardFormResult.CardHolderNameValidationResult ->
                    rawCreditCardStateRepository.updateCardHolderName(result.name)
                        .andThen(Observable.just(result))
                }
                .onErrorReturnItem(CardFormResult.CardHolderNameValidationResult.Invalid(""))
        }

    /**
     * Updated derives the card type from the number straight away, so a later Validate checks the
     * stored number against that type; for example, Updated("4") gives Updated("4", whatever type
     * the matcher returns for "4").
     */
    private val accumulateCardNumberEvents = BiFunction<CardFormResult.CardNumberValidationResult,
            CardFormAction.CardNumberEvent, CardFormResult.CardNumberValidationResult> { prev, next ->
        when (next) {
            is CardFormAction.CardNumberEvent.Updated -> CardFormResult.CardNumberValidationResult.Updated(next.number, cardTypeMatcher.getCardType(next.number))
            is CardFormAction.CardNumberEvent.Validate -> {
                if (cardNumberValidator.isValid(prev.number, prev.cardType)) {
                    CardFormResult.CardNumberValidationResult.Valid(prev.number, prev.cardType)
                } else {
                    CardFormResult.CardNumberValidationResult.Invalid(prev.number, prev.cardType)
                }
            }
        }
    }

    /**
     * Like the name processor: seed with an empty number of UNKNOWN type, skip that seed, write
     * each changed number to the repository, and on error emit Invalid("", UNKNOWN) and complete.
     */
    private val cardNumberUpdatedProcessor: ObservableTransformer<in CardFormAction.CardNumberEvent, out CardFormResult.CardNumberValidationResult> = ObservableTransformer<CardFormAction.CardNumberEvent, CardFormResult.CardNumberValidationResult> { obs ->
        obs.distinctUntilChanged()
            .scan(CardFormResult.CardNumberValidationResult.Updated("", CardType.UNKNOWN), accumulateCardNumberEvents)
            .distinctUntilChanged()
            .skip(1)
            .flatMap { result: CardFormResult.CardNumberValidationResult ->
                rawCreditCardStateRepository.updateCardNumber(result.number)
                    .andThen(Observable.just(result))
            }
            .onErrorReturnItem(CardFormResult.CardNumberValidationResult.Invalid("", CardType.UNKNOWN))
    }

    /**
     * Once the text reaches the parser's maxLength it is validated right away, without waiting for
     * a Validate event; shorter text stays Updated so partial input is not flagged as it is typed.
     */
    private val accumulateExpiryDateEvents = BiFunction<CardFormResult.ExpiryDateValidationResult,
            CardFormAction.ExpiryDateEvent, CardFormResult.ExpiryDateValidationResult> { prev, next ->
        when (next) {
            is CardFormAction.ExpiryDateEvent.Updated -> if (next.text.length >= expiryDateParser.maxLength) {
                validateExpiryDate(next.text)
            } else {
                CardFormResult.ExpiryDateValidationResult.Updated(next.text)
            }
            is CardFormAction.ExpiryDateEvent.Validate -> validateExpiryDate(prev.text)
        }
    }

    /**
     * A date counts as Valid only when it both parses and passes the validator's month/year check;
     * the result keeps the original text so the view can show it unchanged.
     */
    private fun validateExpiryDate(expiryDate: String): CardFormResult.ExpiryDateValidationResult {
        return when (val parsedExpiryDate = expiryDateParser.parse(expiryDate)) {
            is ParsedExpiryDate.Valid -> {
                if (expiryDateValidator.validateExpiry(parsedExpiryDate.month, parsedExpiryDate.year)) {
                    CardFormResult.ExpiryDateValidationResult.Valid(expiryDate)
                } else CardFormResult.ExpiryDateValidationResult.Invalid(expiryDate)
            }
            is ParsedExpiryDate.Invalid -> {
                CardFormResult.ExpiryDateValidationResult.Invalid(expiryDate)
            }
        }
    }

    /**
     * The text is parsed a second time here to build the repository's ExpiryDate, so even Updated
     * (not yet validated) text is stored as Valid month/year when it already parses.
     */
    private val expiryDateUpdatedProcessor: ObservableTransformer<in CardFormAction.ExpiryDateEvent, out CardFormResult.ExpiryDateValidationResult> = ObservableTransformer<CardFormAction.ExpiryDateEvent, CardFormResult.ExpiryDateValidationResult> { obs ->
        obs.distinctUntilChanged()
            .scan(CardFormResult.ExpiryDateValidationResult.Updated(""), accumulateExpiryDateEvents)
            .distinctUntilChanged()
            .skip(1)
            .flatMap {
                // A parsed date is stored as month and year; anything unparsable is stored as
                // ExpiryDate.Invalid, which observeCardValidationResult later reads back as
                // expiryMonth and expiryYear.
                val expiryDate: ExpiryDate = when (val parsedExpiryDate = expiryDateParser.parse(it.text)) {
                    is ParsedExpiryDate.Valid -> {
                        ExpiryDate.Valid(parsedExpiryDate.month, parsedExpiryDate.year)
                    }
                    is ParsedExpiryDate.Invalid -> {
                        ExpiryDate.Invalid
                    }
                }
                rawCreditCardStateRepository.updateExpiryDate(expiryDate).andThen(Observable.just(it))
            }
    }

    /**
     * Each input pairs an event with the current card type; CardTypeChanged re-checks the previous
     * CVV against the new type, while Validate checks the CVV carried in the event itself.
     */
    private val accumulateCvvEvents = BiFunction<CardFormResult.CvvValidationResult,
            Pair<CardFormAction.CvvEvent, CardType>, CardFormResult.CvvValidationResult> { prev, (event, thisCardType) ->
        when (event) {
            is CardFormAction.CvvEvent.Updated -> {
                CardFormResult.CvvValidationResult.Updated(event.cvv)
            }
            is CardFormAction.CvvEvent.CardTypeChanged -> {
                if (cvvValidator.isCvvLengthValid(prev.cvv, thisCardType)) {
                    CardFormResult.CvvValidationResult.Valid(prev.cvv)
                } else {
                    CardFormResult.CvvValidationResult.Invalid(prev.cvv)
                }
            }
            is CardFormAction.CvvEvent.Validate -> {
                if (cvvValidator.isCvvLengthValid(event.cvv, thisCardType)) {
                    CardFormResult.CvvValidationResult.Valid(event.cvv)
                } else {
                    CardFormResult.CvvValidationResult.Invalid(event.cvv)
                }
            }
        }
    }

    /**
     * combineLatest emits nothing until both a CVV event and a repository value have arrived, and
     * afterwards re-emits the latest event whenever the card type changes. distinctUntilChanged on
     * the card number stops this processor's own updateCvv writes, which change the raw card
     * without changing the number, from looping back as new pairs.
     */
    private val cvvUpdatedProcessor: ObservableTransformer<in CardFormAction.CvvEvent, out CardFormResult.CvvValidationResult> = ObservableTransformer<CardFormAction.CvvEvent, CardFormResult.CvvValidationResult> { obs ->
        Observable.combineLatest(
            obs.distinctUntilChanged(),
            rawCreditCardStateRepository.observeRawCreditCard()
                .map { it.cardNumber }
                .distinctUntilChanged()
                .map { cardTypeMatcher.getCardType(it) },
            BiFunction<CardFormAction.CvvEvent, CardType, Pair<CardFormAction.CvvEvent, CardType>> { event, cardType ->
                event to cardType
            })
            .scan(CardFormResult.CvvValidationResult.Updated(""), accumulateCvvEvents)
            .distinctUntilChanged()
            .skip(1)
            .flatMap {
                //Save the updated value to the repo
                rawCreditCardStateRepository.updateCvv(it.cvv).andThen(Observable.just(it))
            }
            .onErrorReturnItem(CardFormResult.CvvValidationResult.Invalid(""))
    }

    /**
     * withLatestFrom drops any request that arrives before observeCardValidationResult has emitted
     * once, and otherwise answers with the most recent whole-card check without re-running it.
     */
    private val creditCardRequestedProcessor: ObservableTransformer<in CardFormAction.RequestCreditCard, out CardFormResult> =
        ObservableTransformer<CardFormAction.RequestCreditCard, CardFormResult> { obs ->
            obs.withLatestFrom(observeCardValidationResult, BiFunction { _: CardFormAction.RequestCreditCard,
                                                                         validationResult: CardFormResult.CreditCardValidationResult ->
                when (validationResult) {
                    is CardFormResult.CreditCardValidationResult.Valid -> CardFormResult.CreditCardValid(validationResult.model)
                    // Invalid is matched as a single value rather than a type, and it carries no
                    // details about which field failed.
                    CardFormResult.CreditCardValidationResult.Invalid -> CardFormResult.CreditCardInvalid
                }
            })
        }

    /**
     * For each raw card snapshot, all four checks run against the card type matched from the
     * number, joined with && so later checks are skipped once one fails. fromCallable turns a
     * thrown exception into an error that onErrorReturnItem catches per snapshot, so one bad
     * snapshot gives Invalid without ending the outer stream. share lets Init and request
     * subscribers use a single repository subscription.
     */
    private val observeCardValidationResult = rawCreditCardStateRepository.observeRawCreditCard()
        .flatMap { rawCreditCard ->
            Observable.fromCallable {
                // The same matched type is used for both the CVV length and number checks and is
                // stored in the model, so they cannot disagree.
                val cardType = cardTypeMatcher.getCardType(rawCreditCard.cardNumber)
                return@fromCallable cardType to (nameValidator.isNameValid(rawCreditCard.cardHolderName)
                        && cvvValidator.isCvvLengthValid(rawCreditCard.cvv, cardType)
                        && cardNumberValidator.isValid(rawCreditCard.cardNumber, cardType)
                        && expiryDateValidator.validateExpiry(rawCreditCard.expiryMonth, rawCreditCard.expiryYear))
            }.map {
                // first holds the card type and second holds the combined check outcome.
                if(it.second) {
                    CardFormResult.CreditCardValidationResult.Valid(
                        CreditCardModel(
                            rawCreditCard.cardHolderName,
                            rawCreditCard.cardNumber,
                            it.first,
                            rawCreditCard.cvv,
                            rawCreditCard.expiryMonth,
                            rawCreditCard.expiryYear
                        )
                    )
                } else {
                    CardFormResult.CreditCardValidationResult.Invalid
                }
            }
                .onErrorReturnItem(CardFormResult.CreditCardValidationResult.Invalid)
        }.share()

    /**
     * Only launches the scan screen; the Completable converts to an observable that emits no
     * results.
     */
    private val scanCardNumberProcessor: ObservableTransformer<in CardFormAction.ScanCardNumber, out CardFormResult> =
        ObservableTransformer<CardFormAction.ScanCardNumber, CardFormResult> { obs ->
            obs.flatMapCompletable {
                Completable.fromAction {
                    createOptionRouter.startCardNumberScanActivity()
                }
            }.toObservable<CardFormResult>()
        }

    /**
     * The scanned number is written straight to the repository, bypassing
     * cardNumberUpdatedProcessor, so no CardNumberValidationResult is emitted; the change is seen
     * only through the CVV card type and the whole-card check.
     */
    private val finishScanCardNumberProcessor: ObservableTransformer<in CardFormAction.FinishScanCardNumber, out CardFormResult> =
        ObservableTransformer<CardFormAction.FinishScanCardNumber, CardFormResult> { obs ->
            obs.map(CardFormAction.FinishScanCardNumber::cardNumber)
                .flatMapCompletable(rawCreditCardStateRepository::updateCardNumber)
                .toObservable<CardFormResult>()
        }

    /**
     * Each Init subscribes to the shared validation stream again through flatMap, so each result
     * is emitted once for every Init received.
     */
    private val initActionProcessor: ObservableTransformer<in CardFormAction.Init, out CardFormResult> =
        ObservableTransformer<CardFormAction.Init, CardFormResult> { obs ->
            obs.flatMap { observeCardValidationResult }
        }
}
