/*
 * Turns the email screen's actions into results on the io scheduler. Init watches the order, and
 * while an email is required it looks up the current email and emits it, or Empty if there is
 * none. ChangeEmail and AddEmail each dispatch a routing Reset and emit no result. GetLastState
 * answers with LastState, which carries no data.
 */
package com.solvarel.payment.email

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.payment.checkout.OrderRoutingStateRepository
import com.solvarel.payment.checkout.config.GetCurrentEmailUseCase
import com.solvarel.payment.order.OrderRepository
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Completable

class RequiredEmailInteractor(
    private val getCurrentEmailUseCase: GetCurrentEmailUseCase,
    private val orderRepository: OrderRepository,
    private val orderRoutingStateRepository: OrderRoutingStateRepository,
    private val ioScheduler: Scheduler
) : MVIInteractor<RequiredEmailAction, RequiredEmailResult> {
    /**
     * switchMap drops the previous order subscription when a new Init arrives. Orders that do not
     * require an email emit nothing. Any error from the order or the email lookup is logged and
     * replaced by one Empty, after which this Init stream completes.
     */
    private val initActionProcessor =
        ObservableTransformer<RequiredEmailAction.Init, RequiredEmailResult> { actions ->
            actions.switchMap {
                orderRepository.observeOrder()
            }.map { it.isEmailRequired }
                .flatMap { isEmailRequired ->
                    if (isEmailRequired) {
                        // flatMap starts a lookup for each order emission that needs an email, and
                        // earlier lookups are not cancelled, so their results can interleave.
                        getCurrentEmailUseCase.execute().map { result ->
                            when (result) {
                                is GetCurrentEmailUseCase.CurrentEmail.EmailAvailable ->
                                    RequiredEmailResult.EmailResult(result.email)
                                is GetCurrentEmailUseCase.CurrentEmail.NoEmailAvailable ->
                                    RequiredEmailResult.Empty
                            }
                        }
                    } else Observable.empty()
                }.doOnError(Logger::e)
                .onErrorReturnItem(RequiredEmailResult.Empty)
        }

    /**
     * The Completable finishes without items, so toObservable passes on only completion or errors
     * and never a result.
     */
    private val changeEmailProcessor =
        ObservableTransformer<RequiredEmailAction.ChangeEmail, RequiredEmailResult> { changeEmailAction ->
            changeEmailAction.flatMapCompletable {
                Completable.fromAction {
                    orderRoutingStateRepository.dispatch(OrderRoutingStateRepository.RoutingEvent.Reset)
                }
            }.toObservable()
        }

    /**
     * Same Reset dispatch as ChangeEmail; the two actions are handled identically here.
     */
    private val addEmailProcessor =
        ObservableTransformer<RequiredEmailAction.AddEmail, RequiredEmailResult> { addEmailAction ->
            addEmailAction.flatMapCompletable {
                Completable.fromAction {
                    orderRoutingStateRepository.dispatch(OrderRoutingStateRepository.RoutingEvent.Reset)
                }
            }.toObservable()
        }

    /**
     * publish shares a single upstream subscription among the four ofType branches, so each action
     * reaches only its matching processor once, after observeOn has moved it onto ioScheduler.
     */
    override fun actionProcessor(): ObservableTransformer<in RequiredEmailAction, out RequiredEmailResult> =
        ObservableTransformer { actions ->
            actions.observeOn(ioScheduler).publish { sharedAction ->
                Observable.merge(
                    listOf(
                        sharedAction.ofType(RequiredEmailAction.Init::class.java)
                            .compose(initActionProcessor),
                        sharedAction.ofType(RequiredEmailAction.ChangeEmail::class.java)
                            .compose(changeEmailProcessor),
                        sharedAction.ofType(RequiredEmailAction.AddEmail::class.java)
                            .compose(addEmailProcessor),
                        sharedAction.ofType(RequiredEmailAction.GetLastState::class.java).map {
                            RequiredEmailResult.LastState
                        }
                    )
                )
            }
        }

}
