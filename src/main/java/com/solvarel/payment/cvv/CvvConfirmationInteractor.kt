/*
 * Turns CVV confirmation actions into results by splitting one shared action stream by type. Init
 * watches both the current payment option and the repository's confirmations. CvvInput checks the
 * entered code against the saved card's type and stores the verdict in the repository.
 * GetLastState maps straight to LastState. A Confirmed entry reaching the repository from any
 * source therefore shows up through the Init branch as Processing followed by Done.
 */
package com.solvarel.payment.cvv

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.payment.checkout.ConfirmedCvvRepository
import com.solvarel.payment.checkout.GetCurrentOptionUseCase
import com.solvarel.payment.creditcard.validate.CvvValidator
import com.solvarel.payment.model.PaymentOptionWrapper
import com.solvarel.payment.option.chosen.PaymentOptionWrapperResolver
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import timber.log.Timber

class CvvConfirmationInteractor(
        private val getCurrentOptionUseCase: GetCurrentOptionUseCase,
        private val confirmedCvvRepository: ConfirmedCvvRepository,
        private val paymentOptionWrapperResolver: PaymentOptionWrapperResolver,
        private val cvvValidator: CvvValidator,
        private val ioScheduler: Scheduler
) : MVIInteractor<CvvConfirmationAction, CvvConfirmationResult> {

	override fun actionProcessor(): ObservableTransformer<in CvvConfirmationAction, out CvvConfirmationResult> =
		ObservableTransformer<CvvConfirmationAction, CvvConfirmationResult> {
			// All branches run on ioScheduler from here on. publish gives the three ofType
			// branches one shared upstream subscription, so each action is seen once by its
			// matching branch.
			it
				.observeOn(ioScheduler)
				.publish { sharedActionStream ->
					Observable
						.merge(
							listOf(
								sharedActionStream.ofType(CvvConfirmationAction.Init::class.java)
									.compose(initActionProcessor),
								sharedActionStream.ofType(CvvConfirmationAction.CvvInput::class.java)
									.compose(cvvInputActionProcessor),
								sharedActionStream.ofType(CvvConfirmationAction.GetLastState::class.java)
									.map { CvvConfirmationResult.LastState }
							)
						)
				}
		}

	private val initActionProcessor =
		ObservableTransformer<CvvConfirmationAction.Init, CvvConfirmationResult> { action ->
			action.switchMap {
				Observable.merge(
					this@CvvConfirmationInteractor
						.getCurrentOptionUseCase
						.execute()
						.doOnError { Timber.e(it) }
						.onErrorReturnItem(GetCurrentOptionUseCase.CurrentOption.NoSelectedCurrentOption)
						.distinctUntilChanged()
						.flatMap {
							// Only a saved option also yields CardInfo, built from its resolved
							// label and type; the other two cases emit Processing alone.
							when (it) {
								is GetCurrentOptionUseCase.CurrentOption.SelectedJustCreatedCurrentOption ->
									Observable.just(CvvConfirmationResult.Processing)
								is GetCurrentOptionUseCase.CurrentOption.SelectedSavedCurrentOption ->
									Observable.just(
										CvvConfirmationResult.Processing,
										CvvConfirmationResult.CardInfo(
											paymentOptionWrapperResolver.resolveCardLabel(it.savedOption),
											paymentOptionWrapperResolver.resolveCardType(it.savedOption)
										)
									)
								is GetCurrentOptionUseCase.CurrentOption.NoSelectedCurrentOption ->
									Observable.just(CvvConfirmationResult.Processing)
							}
						},
					confirmedCvvRepository.observeConfirmations()
						.filter {
							// Only Confirmed entries pass, and each one becomes Processing
							// followed by Done.
							it is ConfirmedCvvRepository.CvvConfirmation.Confirmed
						}
						.flatMap { Observable.just(CvvConfirmationResult.Processing, CvvConfirmationResult.Done) }
				)
			}
		}

	private val cvvInputActionProcessor =
		ObservableTransformer<CvvConfirmationAction.CvvInput, CvvConfirmationResult> { action ->
			val option =
				getCurrentOptionUseCase
					.execute()
					.doOnError { Timber.e(it) }
					.onErrorReturnItem(GetCurrentOptionUseCase.CurrentOption.NoSelectedCurrentOption)
					.subscribeOn(ioScheduler)
			// Each CVV is paired with the latest option seen. Inputs that arrive before the option
			// stream has emitted anything are dropped by withLatestFrom.
			action
				.withLatestFrom(option, BiFunction<CvvConfirmationAction.CvvInput, GetCurrentOptionUseCase.CurrentOption, Observable<CvvConfirmationResult>> { cvvConfirmationAction, currentOption ->
					when (currentOption) {
						is GetCurrentOptionUseCase.CurrentOption.SelectedJustCreatedCurrentOption ->
							Observable.empty()
						is GetCurrentOptionUseCase.CurrentOption.SelectedSavedCurrentOption -> {
							// The repository write is deferred until flatMap subscribes and emits
							// no result itself. Inputs with a just-created option or no option
							// produce nothing at all.
							Completable.fromAction {
								confirmedCvvRepository.confirm(
									evaluateCvv(
										currentOption.savedOption,
										cvvConfirmationAction.cvv
									)
								)
							}.toObservable()
						}
						is GetCurrentOptionUseCase.CurrentOption.NoSelectedCurrentOption ->
							Observable.empty()
					}
				})
				.flatMap { it }
		}

	/**
	 * Only the length is checked, against the card type resolved from the option. A passing length
	 * gives Valid carrying the CVV; anything else gives Invalid.
	 */
	private fun evaluateCvv(
		paymentOption: PaymentOptionWrapper,
		cvv: String
	): ConfirmedCvvRepository.CvvConfirmation =
		if (cvvValidator.isCvvLengthValid(cvv, paymentOptionWrapperResolver.resolveCardType(paymentOption)))
			ConfirmedCvvRepository.CvvConfirmation.Valid(cvv)
		else
			ConfirmedCvvRepository.CvvConfirmation.Invalid
}
