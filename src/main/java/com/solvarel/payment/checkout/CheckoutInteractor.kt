/*
 * Turns checkout screen actions into checkout results. actionProcessor moves actions onto
 * ioScheduler, shares them once, and sends each action type to its own transformer. Init streams
 * the order's offer, price and email flag. Next drives pay enablement and CVV input visibility
 * from the current option, order, email and CVV confirmation. Pay and EnterPaymentMethod only fire
 * routing events, and GetLastState maps straight to LastState.
 */
package com.solvarel.payment.checkout

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.payment.checkout.config.GetCurrentEmailUseCase
import com.solvarel.payment.order.CheckoutOrder
import com.solvarel.payment.order.OrderRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.Function3
import timber.log.Timber

class CheckoutInteractor(
    private val orderRoutingStateRepository: OrderRoutingStateRepository,
    private val confirmedCvvRepository: ConfirmedCvvRepository,
    private val getCurrentOptionUseCase: GetCurrentOptionUseCase,
    private val getCurrentEmailUseCase: GetCurrentEmailUseCase,
    private val orderRepository: OrderRepository,
    private val ioScheduler: Scheduler
) : MVIInteractor<CheckoutAction, CheckoutResult> {

    /**
     * Each Init drops the previous order subscription through switchMap, so at most one order
     * stream feeds OrderResult at a time.
     */
    private val initActionProcessor =
        ObservableTransformer<CheckoutAction.Init, CheckoutResult> {
            it.switchMap {
                orderRepository.observeOrder().map {
                    CheckoutResult.OrderResult(
                        it.offerText,
                        it.price,
                        it.isEmailRequired
                    )
                }
            }
        }

    /**
     * If resolving the option fails, the error is logged and NoSelectedCurrentOption is used
     * instead, and the option stops updating after that. Each new option resubscribes to the Next
     * stream, which starts with OnCurrentOptionChanged, so the layout is configured before any
     * Next arrives.
     */
    private val layoutConfigurationTransformer =
        ObservableTransformer<CheckoutAction.Next, CheckoutResult> { upstreamObservable ->
            getCurrentOptionUseCase.execute()
                .doOnError(Timber::e)
                .onErrorReturnItem(GetCurrentOptionUseCase.CurrentOption.NoSelectedCurrentOption)
                .switchMap { currentOption ->
                    // The layout is configured once for the current option, then again on every Next action.
                    upstreamObservable
                        .map<LayoutConfigurationAction> { LayoutConfigurationAction.OnNextAction }
                        .startWith(LayoutConfigurationAction.OnCurrentOptionChanged)
                        .switchMap { action ->
                            Observable.combineLatest(
                                orderRepository.observeOrder(),
                                getCurrentEmailUseCase.execute(),
                                confirmedCvvRepository.observeCvvConfirmation(),
                                Function3 { order: CheckoutOrder, currentEmail: GetCurrentEmailUseCase.CurrentEmail, cvvConfirmation: ConfirmedCvvRepository.CvvConfirmation ->
                                    when (action) {
                                        is LayoutConfigurationAction.OnCurrentOptionChanged -> {
                                            // combineLatest emits only once order, email and CVV
                                            // confirmation have each emitted. Any later change to
                                            // one of them reruns the configuration for the latest
                                            // action. The CVV value is unused in this branch but
                                            // still gates the first emission.
                                            initActionConfiguration(currentOption, order, currentEmail)
                                        }
                                        is LayoutConfigurationAction.OnNextAction -> {
                                            // Each combined emission yields a fresh Observable of
                                            // results, and the switchMap that follows drops any
                                            // previous one.
                                            nextActionConfiguration(
                                                currentOption,
                                                order,
                                                currentEmail,
                                                cvvConfirmation
                                            )
                                        }
                                    }
                                }
                            ).switchMap { it }
                        }
                }
        }

    /**
     * Tells the first configuration for an option apart from configurations caused by Next
     * actions, because the two pick different results.
     */
    private sealed class LayoutConfigurationAction {
        object OnCurrentOptionChanged : LayoutConfigurationAction()
        object OnNextAction : LayoutConfigurationAction()
    }

    /**
     * publish gives every ofType branch the same upstream subscription, so each action is
     * delivered once to its matching transformer. observeOn means the transformers and repository
     * calls run on ioScheduler.
     */
    override fun actionProcessor(): ObservableTransformer<in CheckoutAction, out CheckoutResult> =
        ObservableTransformer<CheckoutAction, CheckoutResult> { actions ->
            actions.observeOn(ioScheduler).publish { multicastFlow ->
                Observable.merge(
                    listOf(
                        multicastFlow.ofType(CheckoutAction.Init::class.java)
                            .compose(initActionProcessor),
                        multicastFlow.ofType(CheckoutAction.Next::class.java)
                            .compose(layoutConfigurationTransformer),
                        multicastFlow.ofType(CheckoutAction.Pay::class.java)
                            .compose(payActionProcessor),
                        multicastFlow.ofType(CheckoutAction.EnterPaymentMethod::class.java)
                            .compose(enterPaymentMethodActionProcessor),
                        multicastFlow.ofType(CheckoutAction.GetLastState::class.java)
                            .map { CheckoutResult.LastState }
                    )
                )
            }
        }

    /**
     * The Completable emits no items, so Pay produces no results, only the routing side effect. If
     * route throws, the error ends the merged result stream.
     */
    private val payActionProcessor =
        ObservableTransformer<CheckoutAction.Pay, CheckoutResult> {
            it.switchMap {
                Completable.fromAction {
                    orderRoutingStateRepository.route(OrderRoutingStateRepository.RoutingEvent.Pay)
                }.toObservable()
            }
        }

    /**
     * Like Pay, this only calls route and adds nothing to the result stream.
     */
    private val enterPaymentMethodActionProcessor =
        ObservableTransformer<CheckoutAction.EnterPaymentMethod, CheckoutResult> {
            it.switchMap {
                Completable.fromAction {
                    orderRoutingStateRepository.route(OrderRoutingStateRepository.RoutingEvent.EnterPaymentMethod)
                }.toObservable()
            }
        }

    /**
     * The initial configuration always begins with HideCvvInput. For example, a just-created
     * option on an order that needs an email, with no email available, gives HideCvvInput and then
     * DisablePay. A saved option gives EnablePayWithoutCvv whatever the email state.
     */
    private fun initActionConfiguration(
        optionSelection: GetCurrentOptionUseCase.CurrentOption,
        order: CheckoutOrder,
        currentEmail: GetCurrentEmailUseCase.CurrentEmail
    ): Observable<CheckoutResult> = when (optionSelection) {
        is GetCurrentOptionUseCase.CurrentOption.SelectedJustCreatedCurrentOption -> {
            if (isEmailDependencySatisfied(order, currentEmail)) {
                Observable.just<CheckoutResult>(
                    CheckoutResult.EnablePay
                )
            } else {
                Observable.just<CheckoutResult>(
                    CheckoutResult.DisablePay
                )
            }
        }
        is GetCurrentOptionUseCase.CurrentOption.SelectedSavedCurrentOption -> {
            Observable.just<CheckoutResult>(
                CheckoutResult.EnablePayWithoutCvv
            )
        }
        is GetCurrentOptionUseCase.CurrentOption.NoSelectedCurrentOption -> {
            // fromCallable checks order.isEmailRequired when subscribed. Required gives
            // DisablePay, and not required gives EnablePayWithoutEmail.
            Observable.fromCallable<CheckoutResult> {
                if (order.isEmailRequired) {
                    CheckoutResult.DisablePay
                } else {
                    CheckoutResult.EnablePayWithoutEmail
                }
            }
        }
    }.startWith(CheckoutResult.HideCvvInput)

    /**
     * Only a saved option shows CVV input, and it needs both the email rule and a confirmed CVV
     * before pay is enabled. For example, saved, email not required, CVV not Confirmed gives
     * ShowCvvInput then DisablePay. With no selected option, pay is always disabled.
     */
    private fun nextActionConfiguration(
        optionSelection: GetCurrentOptionUseCase.CurrentOption,
        order: CheckoutOrder,
        currentEmail: GetCurrentEmailUseCase.CurrentEmail,
        cvvConfirmation: ConfirmedCvvRepository.CvvConfirmation
    ): Observable<CheckoutResult> = when (optionSelection) {
        is GetCurrentOptionUseCase.CurrentOption.SelectedJustCreatedCurrentOption -> {
            if (isEmailDependencySatisfied(order, currentEmail)) {
                Observable.just<CheckoutResult>(
                    CheckoutResult.HideCvvInput,
                    CheckoutResult.EnablePay
                )
            } else {
                Observable.just<CheckoutResult>(
                    CheckoutResult.HideCvvInput,
                    CheckoutResult.DisablePay
                )
            }
        }
        is GetCurrentOptionUseCase.CurrentOption.SelectedSavedCurrentOption -> {
            // Both checks must pass, and startWith makes ShowCvvInput come before the pay state in
            // either case.
            if (isEmailDependencySatisfied(order, currentEmail) && isCvvDependencySatisfied(cvvConfirmation)) {
                Observable.just<CheckoutResult>(
                    CheckoutResult.EnablePay
                )
            } else {
                Observable.just<CheckoutResult>(
                    CheckoutResult.DisablePay
                )
            }.startWith(CheckoutResult.ShowCvvInput)
        }
        is GetCurrentOptionUseCase.CurrentOption.NoSelectedCurrentOption -> {
            Observable.just<CheckoutResult>(
                CheckoutResult.HideCvvInput,
                CheckoutResult.DisablePay
            )
        }
    }

    /**
     * Any confirmation state other than Confirmed counts as unsatisfied.
     */
    private fun isCvvDependencySatisfied(cvvConfirmation: ConfirmedCvvRepository.CvvConfirmation) =
        cvvConfirmation is ConfirmedCvvRepository.CvvConfirmation.Confirmed

    /**
     * The check holds when the order does not need an email, whatever the email state, or when an
     * email is available. Required with no available email is the only failing case.
     */
    private fun isEmailDependencySatisfied(
        order: CheckoutOrder,
        currentEmail: GetCurrentEmailUseCase.CurrentEmail
    ) =
        !order.isEmailRequired || currentEmail is GetCurrentEmailUseCase.CurrentEmail.EmailAvailable
}
