/*
 * Turns actions from the card-creation screen into results: it checks whether to offer setting the
 * new card as default, closes the screen, submits a new card and replays the last state.
 * actionProcessor splits one shared action stream by action type, sends each kind to its own
 * processor, and merges what they emit. A card submission gets the customer token, tokenizes the
 * card through BraintreeWrapper, and then either returns the new option to the router at once or
 * first saves it through the repository. Failures are logged and turned into fallback results so
 * the merged stream keeps running.
 */
package com.solvarel.payment.option.create

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.payment.customer.PaymentCustomerRepository
import com.solvarel.payment.model.CreatePaymentMethodRequest
import com.solvarel.payment.option.PaymentOptionRepository
import com.solvarel.payment.option.create.CreateOptionAction.CloseCreateOptionScreen
import com.solvarel.payment.option.create.CreateOptionAction.GetLastState
import com.solvarel.payment.option.create.CreateOptionAction.Initial
import com.solvarel.payment.option.create.CreateOptionAction.SubmitCreateOption
import com.solvarel.payment.option.create.CreateOptionResult.Error
import com.solvarel.payment.option.create.CreateOptionResult.LastState
import com.solvarel.payment.option.create.CreateOptionResult.Loading
import com.solvarel.payment.option.create.CreateOptionResult.ShowSetCardDefault
import com.solvarel.payment.option.create.CreateOptionResult.Submitting
import com.solvarel.payment.factory.BraintreeWrapper
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class CreateOptionInteractor @Inject constructor(
    private val customerRepository: PaymentCustomerRepository,
    private val paymentOptionRepository: PaymentOptionRepository,
    private val braintreeWrapper: BraintreeWrapper,
    private val mapper: CreditCardModelMapper,
    private val createOptionRouter: CreateOptionRouter,
    private val ioScheduler: Scheduler
) : MVIInteractor<CreateOptionAction, CreateOptionResult> {

    /**
     * For each Initial action, emits ShowSetCardDefault(true) only when the action has no default
     * and the fetched option list is not empty. For example, hasDefault=false with two options
     * gives true, and hasDefault=true gives false. A failed fetch is logged and yields false, so
     * the result stream does not end with an error.
     */
    private val initCreateOptionScreenProcessor: ObservableTransformer<in Initial, out CreateOptionResult> = ObservableTransformer { actions ->
        actions
            .flatMap { initialAction ->
                paymentOptionRepository.getAvailableOptions(false)
                    .map {
                        ShowSetCardDefault(!initialAction.hasDefault && it.isNotEmpty())
                    }
                    .doOnError(Logger::e).onErrorReturnItem(ShowSetCardDefault(false))
            }
    }

    /**
     * Calls the router once per close action; the Completable emits no items, so this processor
     * adds no results to the merged stream.
     */
    private val closeCreateOptionScreenProcessor: ObservableTransformer<in CloseCreateOptionScreen, out CreateOptionResult> = ObservableTransformer { actions ->

        actions
            .flatMapCompletable {
                Completable.fromAction {
                    createOptionRouter.closeCreateOptionScreen()
                }
            }
            .toObservable()
    }


    /**
     * switchMap drops the result of a submission still in progress when a newer SubmitCreateOption
     * arrives.
     */
    private val submitCreateOptionProcessor: ObservableTransformer<in SubmitCreateOption, out CreateOptionResult> = ObservableTransformer { action ->
        action.switchMap {
            // Fetching the token and tokenizing run on ioScheduler; the nonce that comes back
            // feeds both branches below.
            customerRepository.customerToken
                .flatMap { customerToken ->
                    braintreeWrapper.tokenize(customerToken.token, mapper.cardModelToCardBuilder(it.cardModel))
                }.subscribeOn(ioScheduler)
                .toObservable()
                .flatMap { paymentMethodNonce ->


                    if (it.setAsDefault) {
                        // When the card will be set as default, the option is built from the card
                        // and nonce and passed back through the router without being saved here.
                        // This branch emits nothing after Submitting.
                        return@flatMap Completable.fromAction {
                            val option = mapper.cardModelToJustCreatedOption(it.cardModel, paymentMethodNonce)
                            createOptionRouter.setResultAndCloseCreateOptionScreen(option)

                        }
                                .toObservable()
                    } else {


                        // Otherwise the nonce and device data are saved first. The options are
                        // then fetched again and only the first emission is taken, so the result
                        // is set only after the save finishes. Loading comes before this step and
                        // LastState after it.
                        return@flatMap paymentOptionRepository.addOption(CreatePaymentMethodRequest(paymentMethodNonce, it.deviceData))
                            .andThen(Single.defer { paymentOptionRepository.getAvailableOptions(true).firstOrError() })
                            .flatMapCompletable { paymentOptions ->

                                return@flatMapCompletable Completable.defer {

                                    return@defer Completable.fromAction {
                                        val option = mapper.cardModelToJustCreatedOption(it.cardModel, paymentMethodNonce)
                                        createOptionRouter.setResultAndCloseCreateOptionScreen(option)
                                    }
                                }

                            }
                            .andThen(Observable.just<CreateOptionResult>(LastState))
                            .startWith(Loading)

                    }

                }
                .startWith(Submitting)
                .doOnError(Logger::e)
                .onErrorReturnItem(Error)
        }
    }

    /**
     * publish shares one upstream subscription across the four type filters, so each action is
     * observed once on ioScheduler and goes only to the processor for its type.
     */
    override fun actionProcessor(): ObservableTransformer<in CreateOptionAction, out CreateOptionResult> {
        return ObservableTransformer { action ->
            action.observeOn(ioScheduler).publish { shared ->
                val resultStreams = listOf(
                    shared.ofType(Initial::class.java).compose(initCreateOptionScreenProcessor),
                    shared.ofType(CloseCreateOptionScreen::class.java).compose(closeCreateOptionScreenProcessor),
                    shared.ofType(SubmitCreateOption::class.java).compose(submitCreateOptionProcessor),
                    shared.ofType(GetLastState::class.java).map { LastState }
                )
                // Results from all processors are interleaved in the order they are emitted, not
                // in the order of the actions.
                Observable.merge(resultStreams)

            }
        }
    }
}
