/*
 * Turns screen actions into results and navigation. All actions share one stream, which moves onto
 * the injected scheduler and is then split by action type. Init loads the phone number and the
 * consent and emits them as results. GetLastState maps straight to a LastState result. The
 * change-number, next and link actions call the router and log analytics, but emit no results.
 */
package com.solvarel.onboarding.confirmnumber

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.identity.IdentityRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single

class ConfirmNumberInteractor(private val identityRepository: IdentityRepository,
                              private val consentsApiRepository: ConsentsApiRepository,
                              private val confirmNumberRouter: ConfirmNumberRouter,
                              private val scheduler: Scheduler,
                              private val analytics: ConfirmNumberAnalyticsHolder) :
        MVIInteractor<ConfirmNumberAction, ConfirmNumberResult> {

    /**
     * Each init action logs the screen opening first. switchMap drops any load still running when
     * a new init arrives, so only the latest load delivers results.
     */
    private val initProcessor =
            ObservableTransformer<Any, ConfirmNumberResult> { action ->
                action.doOnNext { analytics.logScreenOpened() }.switchMap {
                    // Identity is read lazily, on subscription. The text is the country code's
                    // toString followed by the number, so a code of 44 and a number of 1234 give
                    // "441234".
                    val phoneNumber = Single.fromCallable {
                        val identityData = identityRepository.getIdentity()
                        ConfirmNumberResult.PhoneNumber(
                                identityData.formattedCountryCode.toString() + identityData.phoneNumber)
                    }
                    // A failed consent request is turned into an error result instead of ending the stream
                    val consent = consentsApiRepository.getVeonConsent()
                            .map { ConfirmNumberResult.ConsentsResult(error = false, consent = it) }
                            .onErrorReturn { ConfirmNumberResult.ConsentsResult(error = true, consent = null) }
                    // Merge emits the phone-number and consent results in whichever order they
                    // finish.
                    Observable.merge(phoneNumber.toObservable(), consent.toObservable())
                }
            }

    private val changePhoneNumberProcessor =
            ObservableTransformer<ConfirmNumberAction.ChangePhoneNumber, ConfirmNumberResult> {
                // The Completable carries no items, so toObservable yields no results. It passes
                // on only completion or an error.
                it.flatMapCompletable { Completable.fromAction { confirmNumberRouter.goBackToDiscovery() } }
                        .toObservable()
            }

    private val navigateNextProcessor =
            ObservableTransformer<ConfirmNumberAction.NavigateNext, ConfirmNumberResult> {
                // flatMapCompletable runs each navigate action's work as it arrives, without
                // cancelling earlier ones.
                it.flatMapCompletable { Completable.fromAction {
                    // Analytics is logged before routing, so the event is recorded before the
                    // navigation call.
                    analytics.logNavigateNext()
                    confirmNumberRouter.goToSmsVerification()
                } }
                        .toObservable()
            }

    private val linkClickProcessor =
            ObservableTransformer<ConfirmNumberAction.LinkClick, ConfirmNumberResult> {
                it.flatMapCompletable { linkClick ->
                    Completable.fromAction {
                        analytics.logConsentLinkClick()
                        // The URL comes from the action that triggered the click and is passed
                        // unchanged to the browser route.
                        confirmNumberRouter.goToInnerBrowser(linkClick.url)
                    }
                }.toObservable()
            }

    override fun actionProcessor() =
            ObservableTransformer<ConfirmNumberAction, ConfirmNumberResult> { action ->
                action.observeOn(scheduler).publish {
                    Observable.merge(listOf(
                            it.ofType(ConfirmNumberAction.ConfirmNumberActionInit::class.java)
                                    .compose(initProcessor),
                            it.ofType(ConfirmNumberAction.GetLastState::class.java)
                                    .map { ConfirmNumberResult.LastState },
                            it.ofType(ConfirmNumberAction.ChangePhoneNumber::class.java)
                                    .compose(changePhoneNumberProcessor),
                            it.ofType(ConfirmNumberAction.NavigateNext::class.java)
                                    .compose(navigateNextProcessor),
                            it.ofType(ConfirmNumberAction.LinkClick::class.java)
                                    .compose(linkClickProcessor)))
                }
            }
}
