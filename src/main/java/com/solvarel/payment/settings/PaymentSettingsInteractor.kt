/*
 * Turns payment settings actions into results on the io scheduler. A Load gives Loading and then
 * enabled Settings. AddCard calls the router, which gives nothing on success and Failure on error.
 * Restore matches neither branch and yields no result.
 */
package com.solvarel.payment.settings

import com.solvarel.common.mvi.MVIInteractor
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * Loading shows the saved options' screen as enabled; adding a card opens the create option screen.
 */
class PaymentSettingsInteractor(
    private val paymentSettingsRouter: PaymentSettingsRouter,
    private val ioScheduler: Scheduler
) : MVIInteractor<PaymentSettingsAction, PaymentSettingsResult> {

    private val loadProcessor =
        ObservableTransformer<PaymentSettingsAction.Load, PaymentSettingsResult> { actions ->
            actions.switchMap {
                // The pair is fixed, so Settings always carries true and switchMap never has a
                // pending load to drop.
                Observable.just<PaymentSettingsResult>(PaymentSettingsResult.Loading, PaymentSettingsResult.Settings(true))
            }
        }

    private val addCardProcessor =
        ObservableTransformer<PaymentSettingsAction.AddCard, PaymentSettingsResult> { actions ->
            actions.flatMap {
                // The router call runs on the io thread set upstream, since it runs on
                // subscription. onErrorReturn turns a throw into Failure, so one failing add
                // doesn't end the merged stream.
                Completable.fromAction { paymentSettingsRouter.openAddPaymentOption() }
                    .toObservable<PaymentSettingsResult>()
                    .doOnError { Logger.e(it) }
                    .onErrorReturn { PaymentSettingsResult.Failure(it) }
            }
        }

    /**
     * publish shares a single upstream subscription between both ofType branches, so each action
     * is observed once and routed by its type.
     */
    override fun actionProcessor(): ObservableTransformer<in PaymentSettingsAction, out PaymentSettingsResult> =
        ObservableTransformer<PaymentSettingsAction, PaymentSettingsResult> { upstream ->
            upstream.observeOn(ioScheduler)
                .publish { shared ->
                    Observable.merge(
                        shared.ofType(PaymentSettingsAction.Load::class.java).compose(loadProcessor),
                        shared.ofType(PaymentSettingsAction.AddCard::class.java).compose(addCardProcessor)
                    )
                }
        }
}
