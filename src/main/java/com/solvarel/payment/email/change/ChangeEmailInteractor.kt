/*
 * Turns change-email screen actions into results by sending each action type to its own
 * transformer and merging their outputs into one result stream. Init prefills the field with the
 * current email when one is available, and EmailChanged reports whether the address is valid.
 * AddEmail saves a valid email and then signals the routing repository, while closing signals it
 * without saving. Both end in LastState.
 */
package com.solvarel.payment.email.change

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.payment.checkout.OrderRoutingStateRepository
import com.solvarel.payment.checkout.OrderRoutingStateRepository.RoutingEvent
import com.solvarel.payment.checkout.email.ChosenEmailRepository
import com.solvarel.payment.checkout.config.GetCurrentEmailUseCase
import com.solvarel.payment.checkout.config.GetCurrentEmailUseCase.CurrentEmail
import com.solvarel.payment.email.EmailValidator
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class ChangeEmailInteractor(private val getCurrentEmailUseCase: GetCurrentEmailUseCase,
                            private val chosenEmailRepository: ChosenEmailRepository,
                            private val emailValidator: EmailValidator,
                            private val orderRoutingStateRepository: OrderRoutingStateRepository,
                            private val ioScheduler: Scheduler)
    : MVIInteractor<ChangeEmailAction, ChangeEmailResult> {

    /**
     * Only the use case's first value counts, and if it is not EmailAvailable no prefill is
     * emitted. switchMap drops an earlier lookup when a new Init arrives. Any error emits one
     * empty prefill and completes this branch, so later Init actions get no result.
     */
    private val initActionProcessor = ObservableTransformer<ChangeEmailAction.Init, ChangeEmailResult.EmailPrefillResult> { actions ->
        actions.switchMap {
            getCurrentEmailUseCase
                    .execute()
                    .take(1)
                    .filter { it is CurrentEmail.EmailAvailable }
                    .map { ChangeEmailResult.EmailPrefillResult((it as CurrentEmail.EmailAvailable).email) }
        }
            .doOnError { Logger.e(it) }
            .onErrorReturnItem(ChangeEmailResult.EmailPrefillResult(""))
    }


    /**
     * Emits one EmailChanged per edit holding the validator's verdict. An error is logged and
     * completes this branch without a result.
     */
    private val emailChangedProcessor = ObservableTransformer<ChangeEmailAction.EmailChanged, ChangeEmailResult> { actions ->
        actions
            .map<ChangeEmailResult> {
                ChangeEmailResult.EmailChanged(
                    isValid = emailValidator.validate(it.email)
                )
            }
            .doOnError { Logger.e(it) }
            .onErrorResumeNext(Observable.empty())
    }

    private val addEmailProcessor = ObservableTransformer<ChangeEmailAction.AddEmail, ChangeEmailResult.LastState> { actions ->
        actions
            .filter {
                // Invalid addresses are dropped here and produce no result at all.
                emailValidator.validate(it.email)
            }
            .flatMap {
                // The save finishes before the routing event, and LastState is emitted only after
                // both. fromAction runs on the io scheduler thread set in actionProcessor.
                Completable
                    .fromAction {
                        chosenEmailRepository.save(it.email)
                    }
                    .andThen(
                        Completable
                            .fromAction {
                                orderRoutingStateRepository.onEvent(RoutingEvent.EmailChanged)
                            }
                    )
                    .andThen(Observable.just(ChangeEmailResult.LastState))
            }
            .doOnError { Logger.e(it) }
            .onErrorResumeNext(Observable.empty())
    }

    private val closeChangeEmailProcessor = ObservableTransformer<ChangeEmailAction.CloseChangeEmailScreen, ChangeEmailResult> { actions ->
        actions
            .map<ChangeEmailResult> {
                // Sends the same routing event as AddEmail, but nothing is saved first.
                orderRoutingStateRepository.onEvent(RoutingEvent.EmailChanged)
                ChangeEmailResult.LastState
            }
            .doOnError { Logger.e(it) }
            .onErrorResumeNext(Observable.empty())
    }

    /**
     * publish shares one subscription to the action stream among the five ofType branches, so each
     * action reaches only the branch for its type. GetLastState needs no work and maps straight to
     * LastState.
     */
    override fun actionProcessor(): ObservableTransformer<in ChangeEmailAction, out ChangeEmailResult> =
        ObservableTransformer<ChangeEmailAction, ChangeEmailResult> { actionStream ->
            actionStream
                .observeOn(ioScheduler)
                .publish() { shared ->
                    Observable.merge(
                        listOf(
                            shared.ofType(ChangeEmailAction.Init::class.java).compose(initActionProcessor),
                            shared.ofType(ChangeEmailAction.EmailChanged::class.java).compose(emailChangedProcessor),
                            shared.ofType(ChangeEmailAction.AddEmail::class.java).compose(addEmailProcessor),
                            shared.ofType(ChangeEmailAction.CloseChangeEmailScreen::class.java).compose(closeChangeEmailProcessor),
                            shared.ofType(ChangeEmailAction.GetLastState::class.java).map { ChangeEmailResult.LastState }
                        )
                    )
                }
        }
}
