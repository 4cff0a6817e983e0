/*
 * Turns the consent settings screen's stream of actions into a stream of results. Actions are
 * moved onto the injected scheduler and shared once. They are split by type into one processor
 * each, and the outputs are merged back into a single result stream. Load and Save each emit
 * Loading first and turn errors into a Failure result. Opening a link only tracks analytics and
 * navigates, so it produces no result.
 */
package com.solvarel.consents.settings

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.consents.ConsentsManager
import com.solvarel.consents.models.ConsentLabel
import com.solvarel.launch.usecases.UpgradeConsentsUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class SettingsConsentsInteractor(
        private val consentsManager: ConsentsManager,
        private val router: SettingsConsentsRouter,
        private val analytics: SettingsConsentsAnalyticsHolder,
        private val upgradeConsentsUseCase: UpgradeConsentsUseCase,
        private val scheduler: Scheduler
) : MVIInteractor<SettingsConsentsAction, SettingsConsentsResult> {

    /**
     * publish lets all six ofType branches share one upstream subscription. GetLastState maps
     * straight to Idle, and ShowError is wrapped into a Failure that carries its message.
     */
    override fun actionProcessor(): ObservableTransformer<in SettingsConsentsAction, out SettingsConsentsResult> =
            ObservableTransformer<SettingsConsentsAction, SettingsConsentsResult> { actions ->
        actions
                .observeOn(scheduler)
                .publish { shared ->
                    Observable.merge(listOf<Observable<SettingsConsentsResult>>(
                            shared.ofType(SettingsConsentsAction.Load::class.java).compose(initProcessor),
                            shared.ofType(SettingsConsentsAction.GetLastState::class.java)
                                    .map<SettingsConsentsResult> { SettingsConsentsResult.Idle },
                            shared.ofType(SettingsConsentsAction.CheckConsent::class.java).compose(consentCheckProcessor),
                            shared.ofType(SettingsConsentsAction.OpenLink::class.java).compose(linkClickProcessor),
                            shared.ofType(SettingsConsentsAction.ShowError::class.java)
                                    .map<SettingsConsentsResult> { SettingsConsentsResult.Failure(IllegalStateException(it.message)) },
                            shared.ofType(SettingsConsentsAction.Save::class.java).compose(saveProcessor)
                    ))
                }
    }

    private val initProcessor: ObservableTransformer<SettingsConsentsAction.Load, SettingsConsentsResult> = ObservableTransformer {
        // switchMap drops a load still in flight when a new Load arrives. The output is Loading,
        // then Loaded or Failure. getUserDecisions is called with an empty list. A missing
        // registration consent throws inside map, and onErrorReturn turns that into Failure.
        it.switchMap { action ->
            consentsManager
                    .getUserDecisions(emptyList())
                    .map<SettingsConsentsResult> { decisions ->
                        // the registration consent must always be among the user's decisions
                        val registrationConsent = decisions.firstOrNull { it.type == ConsentLabel.REGISTRATION.type }
                                ?: error("Acme consent is not present")

                        SettingsConsentsResult.Loaded(
                                primary = registrationConsent,
                                userDecisions = decisions,
                                updateOnly = action.updateOnly
                        )
                    }
                    .toObservable()
                    .startWith(SettingsConsentsResult.Loading as SettingsConsentsResult)
                    .onErrorReturn { SettingsConsentsResult.Failure(it) }
        }
    }

    private val consentCheckProcessor: ObservableTransformer<SettingsConsentsAction.CheckConsent, SettingsConsentsResult> = ObservableTransformer {
        it.map {
            // A toggle becomes a ConsentUpdated result carrying the consent id and its checked
            // state. Nothing is saved until a Save action arrives.
            SettingsConsentsResult.ConsentUpdated(it.id, it.checked)
        }
    }

    private val linkClickProcessor: ObservableTransformer<SettingsConsentsAction.OpenLink, SettingsConsentsResult> = ObservableTransformer {
        // For each click, the link-click tracking runs before navigation to the in-app browser.
        // The Completable is turned into an Observable that emits no items.
        it.flatMapCompletable {
            Completable.fromAction {
                analytics.trackLinkClick()
                router.goToInnerBrowser(it.url)
            }
        }.toObservable<SettingsConsentsResult>()
    }

    private val saveProcessor: ObservableTransformer<SettingsConsentsAction.Save, SettingsConsentsResult> = ObservableTransformer {
        // The steps run strictly in order: store the decisions, run the upgrade use case, then
        // record the save in analytics and emit Saved. If either earlier step fails, the later
        // steps are skipped and the result is Failure. A newer Save switches away from an older
        // one.
        it.switchMap { action ->
            consentsManager
                    .setUserDecisions(action.decisions)
                    .andThen(upgradeConsentsUseCase.execute())
                    .andThen(
                            Observable.fromCallable<SettingsConsentsResult> {
                                // This runs only after both the decision write and the upgrade
                                // have completed.
                                analytics.trackSave()

                                SettingsConsentsResult.Saved
                            }
                    )
                    .startWith(SettingsConsentsResult.Loading as SettingsConsentsResult)
                    .onErrorReturn { SettingsConsentsResult.Failure(it) }
        }
    }
}
