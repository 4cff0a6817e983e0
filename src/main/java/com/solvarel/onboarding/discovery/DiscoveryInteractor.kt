/*
 * Turns the user actions of the phone-number discovery screen into results for that screen. It
 * keeps the chosen market region and the typed number in discoveryStateRepository. actionProcessor
 * moves actions onto ioScheduler and sends each action type to its own transformer, then merges
 * everything they emit into one result stream. Init starts region detection and subscribes to the
 * stored region and number, so RegionLoaded and MsisdnLoaded come only from an Init. CountryChosen
 * and MsisdnChanged write to the repository. ConfirmPhoneNumber validates the stored pair, copies
 * it into the identity, refreshes endpoints and then navigates.
 */
package com.solvarel.onboarding.discovery

import com.solvarel.analytics.core.AnalyticsEvent
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.ContentEvent
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.identity.MarketRegion
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.common.rx.RxUtils
import com.solvarel.identity.IdentityRepository
import com.solvarel.localization.MarketRegionLocalizedNameRepository
import com.solvarel.onboarding.utils.MsisdnInvalidReason
import com.solvarel.onboarding.utils.MsisdnValidator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import java.util.Arrays

/**
 * ioScheduler is the only scheduler applied here; every processor below runs its repository,
 * validator and analytics calls on it.
 */
class DiscoveryInteractor(
        private val discoveryStateRepository: DiscoveryStateRepository,
        private val localizedNameRepository: MarketRegionLocalizedNameRepository,
        private val identityRepository: IdentityRepository,
        private val msisdnValidator: MsisdnValidator,
        private val defineMarketRegionUseCase: DefineMarketRegionUseCase,
        private val refreshEndpointUseCase: DiscoveryRefreshEndpointsUseCase,
        private val discoveryRouter: DiscoveryRouter,
        private val ioScheduler: Scheduler,
        private val analytics: AnalyticsService
) : MVIInteractor<DiscoveryAction, DiscoveryResult> {

    /**
     * publish subscribes to the incoming actions once and gives every ofType branch the same
     * emissions, so each action reaches exactly one processor. Back is answered with LastState
     * directly, without touching the repository.
     */
    override fun actionProcessor(): ObservableTransformer<in DiscoveryAction, out DiscoveryResult> {
        return ObservableTransformer<DiscoveryAction, DiscoveryResult> { actions ->
            actions
                    .observeOn(ioScheduler)
                    .publish { shared ->
                        Observable.merge<DiscoveryResult>(listOf(
                                shared.ofType(DiscoveryAction.Init::class.java).compose(initActionProcessor),
                                shared.ofType(DiscoveryAction.CountryChosen::class.java).compose(countryChosenProcessor),
                                shared.ofType(DiscoveryAction.MsisdnChanged::class.java).compose(msisdnChangedProcessor),
                                shared.ofType(DiscoveryAction.ConfirmPhoneNumber::class.java).compose(confirmPhoneNumberProcessor),
                                shared.ofType(DiscoveryAction.Back::class.java).map { DiscoveryResult.LastState }
                        ))
                    }
        }
    }

    /**
     * Each Init sends the screen-view event and then opens a new set of subscriptions with
     * flatMap. A second Init adds another set next to the first instead of replacing it.
     */
    private val initActionProcessor: ObservableTransformer<in DiscoveryAction.Init, out DiscoveryResult> =
            ObservableTransformer<DiscoveryAction.Init, DiscoveryResult> {
                it.doOnNext {
                    analytics.trackEvent(AnalyticsEvent(AnalyticsContract.ID.NEW_ONBOARDING.id, AnalyticsContract.ScreenName.MSISDN_INPUT.screenName, AnalyticsContract.Category.ONBOARDING.categoryName))
                }
                        .flatMap {
                            // Both branches below subscribe to this separately. A non-selectable
                            // region emits RussianMarketRegion (saved too, for the number's prefix). Any other
                            // region is saved, and it then reaches the screen as RegionLoaded
                            // through observeMarketRegion.
                            val useCaseObservable = defineMarketRegionUseCase.execute()
                            // For example, if execute yields RUSSIA, the first branch saves it and
                            // emits RussianMarketRegion, and the second branch emits nothing. The
                            // observeMarketRegion branch also drops RUSSIA, so no RegionLoaded
                            // follows for it. For any other region, RegionLoaded carries the
                            // region's countryPrefix and its localized name in countryCode.
                            Observable.merge<DiscoveryResult>(
                                    useCaseObservable.filter { NON_SELECTABLE_COUNTRIES_LIST.contains(it) }
                                            .doOnSuccess(discoveryStateRepository::saveMarketRegion)
                                            .map { DiscoveryResult.RussianMarketRegion }
                                            .toObservable(),
                                    useCaseObservable.filter { !NON_SELECTABLE_COUNTRIES_LIST.contains(it) }
                                            .doOnSuccess(discoveryStateRepository::saveMarketRegion)
                                            .ignoreElement()
                                            .toObservable<DiscoveryResult>(),
                                    discoveryStateRepository.observeMarketRegion()
                                            .filter { !NON_SELECTABLE_COUNTRIES_LIST.contains(it) }
                                            .map { marketRegion ->
                                                DiscoveryResult.RegionLoaded(
                                                        countryNumericalCode = marketRegion.countryPrefix, isDropDownArrowVisible = true,
                                                        countryCode = localizedNameRepository.getLocalizedNameForMarketRegion(marketRegion)
                                                )
                                            },
                                    discoveryStateRepository.observeMsisdn()
                                            .map { DiscoveryResult.MsisdnLoaded(it) }
                            )
                        }

            }

    /**
     * Only saves the region and emits no result of its own. The screen shows the new region
     * through the observeMarketRegion subscription that Init opened.
     */
    private val countryChosenProcessor: ObservableTransformer<in DiscoveryAction.CountryChosen, out DiscoveryResult> =
            ObservableTransformer<DiscoveryAction.CountryChosen, DiscoveryResult> {
                it
                        .map(DiscoveryAction.CountryChosen::marketRegion)
                        .doOnNext(discoveryStateRepository::saveMarketRegion)
                        .ignoreElements()
                        .toObservable<DiscoveryResult>()
            }

    /**
     * Each confirm reads the stored region and number, validates them, and splits the outcome into
     * a valid branch and an invalid branch. Those branches are merged below.
     */
    private val confirmPhoneNumberProcessor: ObservableTransformer<in DiscoveryAction.ConfirmPhoneNumber, out DiscoveryResult> =
            ObservableTransformer<DiscoveryAction.ConfirmPhoneNumber, DiscoveryResult> { upstream ->
                // Shared by the valid and the invalid branch below
                val connectableObservable = upstream.flatMapSingle {
                    // firstOrError takes the first pair the two repository streams produce for
                    // this confirm. If either stream completes without a value, an error reaches
                    // the merged result stream.
                    Observable.zip(
                            discoveryStateRepository.observeMarketRegion(),
                            discoveryStateRepository.observeMsisdn(),
                            BiFunction<MarketRegion, String, Pair<MarketRegion, String>> { marketRegion: MarketRegion, phoneNumber: String ->
                                Pair(marketRegion, phoneNumber)
                            }
                    )
                            .firstOrError()
                }
                        .flatMap { (marketRegion, phoneNumber) ->
                            RxUtils.toV2Observable(msisdnValidator.validateMsisdnResult(marketRegion.countryPrefix, phoneNumber))
                                    .map { Triple(it, marketRegion, phoneNumber) }
                        }.publish()
                        .autoConnect(2)

                // autoConnect(2) waits until both filters are subscribed, which happens when the
                // merge below subscribes. Only then is the upstream connected, so validation runs
                // once per confirm and its result is seen by both branches.
                val validPhoneNumberObservable = connectableObservable.filter { it.first.isValid }
                // A null invalidReason falls back to OTHER. Each invalid result also sends the
                // bad-input analytics event.
                val invalidPhoneNumberObservable = connectableObservable.filter { !it.first.isValid }

                // In the valid branch, the identity is saved first; only then does the refresh
                // chain start. That chain emits Idle, runs refreshEndpoints, and then emits
                // Loading just before tracking and navigating. If the refresh fails, the output is
                // Idle followed by RefreshEndpointError. onErrorReturn covers only the refresh
                // chain, not the identity save. switchMap drops a refresh that is still running
                // when another valid confirm arrives.
                Observable.merge<DiscoveryResult>(
                        validPhoneNumberObservable.switchMap { (_, marketRegion, phoneNumber) ->
                            Completable.fromAction {
                                // Keeps every other field of the loaded identity and replaces only
                                // the country code and the phone number.
                                val identity = identityRepository.loadIdentity().toBuilder()
                                        .setCountryCode(marketRegion.countryPrefix)
                                        .setPhoneNumber(phoneNumber)
                                        .build()
                                identityRepository.saveIdentity(identity)
                            }
                                    .andThen(refreshEndpointUseCase.refreshEndpoints().andThen(Observable.concat<DiscoveryResult>(
                                            Observable.just(DiscoveryResult.Loading),
                                            Completable.fromAction {
                                                // Runs only after refreshEndpoints has completed and
                                                // Loading has been emitted, so navigation never
                                                // happens after a failed refresh.
                                                analytics.trackContentEvent(ContentEvent(AnalyticsContract.ID.NEW_ONBOARDING.id, AnalyticsContract.ContentType.MSISDN_INPUT_TICK.contentTypeName))
                                                discoveryRouter.goToConfirmPhoneNumberScreen()
                                            }.toObservable()
                                    ))
                                            .startWith(DiscoveryResult.Idle)
                                            .onErrorReturn { DiscoveryResult.RefreshEndpointError })
                        },
                        invalidPhoneNumberObservable.switchMap { (validationResult, _, _) ->
                            Observable.just(DiscoveryResult.MsisdnInvalid(validationResult.invalidReason ?: MsisdnInvalidReason.OTHER))
                        }
                                .doOnNext { sendMsisdnInvalidAnalytics() }
                )
            }

    /**
     * Blank input is dropped entirely, so clearing the field emits nothing and saves nothing.
     * distinctUntilChanged skips actions equal to the previous one. Each stage uses switchMap, so
     * a newer keystroke abandons the work still pending for the older one. A new region emission
     * also re-runs the later stages with the latest number.
     */
    private val msisdnChangedProcessor: ObservableTransformer<in DiscoveryAction.MsisdnChanged, out DiscoveryResult> =
            ObservableTransformer<DiscoveryAction.MsisdnChanged, DiscoveryResult> {
                it
                        .filter { it.msisdn.isNotBlank() }
                        .distinctUntilChanged()
                        .switchMap { action ->
                            discoveryStateRepository.observeMarketRegion()
                                    .map { region -> Pair(region, action.msisdn) }
                        }
                        .switchMap { (region, msisdn) ->
                            RxUtils.toV2Observable(msisdnValidator.validateMsisdn(region.countryPrefix, msisdn))
                                    .map { Pair(region, it.first.toString()) }
                        }
                        .switchMap { (region, msisdn) ->
                            RxUtils.toV2Observable(msisdnValidator.validateMsisdnResult(region.countryPrefix, msisdn))
                                    .map { Pair(msisdn, it) }
                        }
                        .switchMap {
                            // phoneNumber is the string form of validateMsisdn's first value, not
                            // the raw typed text.
                            val phoneNumber = it.first
                            val validationResult = it.second

                            // The number is saved whether it is valid or not, before the results
                            // are chosen.
                            discoveryStateRepository.saveMsisdn(phoneNumber)
                            // A valid number yields two results in order: ContinueEnabled(true),
                            // then NavigateNext.
                            if (validationResult.isValid) {
                                Observable.just<DiscoveryResult>(DiscoveryResult.ContinueEnabled(true), DiscoveryResult.NavigateNext)
                            } else {
                                // Sent for every invalid reason, including a number that is too
                                // short.
                                sendMsisdnInvalidAnalytics()
                                val reason = validationResult.invalidReason ?: MsisdnInvalidReason.OTHER

                                // A number that is too short disables Continue and emits
                                // NavigateBack, without an MsisdnInvalid result. Any other reason
                                // shows MsisdnInvalid and then disables Continue.
                                if (reason == MsisdnInvalidReason.MINIMUM_LENGTH_NOT_MET) {
                                    Observable.just<DiscoveryResult>(DiscoveryResult.ContinueEnabled(false), DiscoveryResult.NavigateBack)
                                } else {
                                    Observable.just<DiscoveryResult>(DiscoveryResult.MsisdnInvalid(reason), DiscoveryResult.ContinueEnabled(false))
                                }
                            }
                        }
            }

    /**
     * Called from both the invalid confirm branch and the typing pipeline, so one bad number can
     * be tracked by both paths.
     */
    private fun sendMsisdnInvalidAnalytics() {
        analytics.trackEvent(AnalyticsEvent(AnalyticsContract.ID.BAD_INPUT.id, AnalyticsContract.ScreenName.MSISDN_INPUT_FAIL.screenName, AnalyticsContract.Category.ONBOARDING.categoryName))
    }

    /**
     * The list is checked with contains in the three Init filters, so any region added here also
     * skips RegionLoaded and gets RussianMarketRegion instead.
     */
    companion object {

        // Market regions that cannot be chosen as the user's country
        private val NON_SELECTABLE_COUNTRIES_LIST = Arrays.asList<MarketRegion>(
                MarketRegion.RUSSIA
        )
    }
}
