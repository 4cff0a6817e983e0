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
     * observeOn runs every processor on the injected scheduler. publish shares one upstream
     * subscription among the five ofType branches, so the actions stream is subscribed to only
     * once.
     */
    override fun actionProcessor(): ObservableTransformer<in SettingsConsentsAction, out SettingsConsentsResult> =
            ObservableTransformer<SettingsConsentsAction, SettingsConsentsResult> { actions ->
        actions
                .observeOn(scheduler)
                .publish { shared ->
                    Observable.merge(listOf(
                            shared.ofType(SettingsConsentsAction.LoadData::class.java).compose(initProcessor),
                            shared.ofType(SettingsConsentsAction.GetLastState::class.java)
                                    .map { SettingsConsentsResult.LastState },
                            shared.ofType(SettingsConsentsAction.ConsentCheck::class.java).compose(consentCheckProcessor),
                            shared.ofType(SettingsConsentsAction.LinkClick::class.java).compose(linkClickProcessor),
                            shared.ofType(SettingsConsentsAction.SaveConsents::class.java).compose(saveProcessor)
                    ))
                }
    }

    private val initProcessor: ObservableTransformer<SettingsConsentsAction.LoadData, SettingsConsentsResult> = ObservableTransformer {
        // switchMap drops a load that is still running when a new LoadData arrives. Errors,
        // including a missing registration consent, become an Error result inside the inner chain,
        // so the action stream keeps running.
        it.switchMap { action ->
            consentsManager
                    .getUserDecisions(emptyList())
                    .map<SettingsConsentsResult> { decisions ->
                        // the registration consent must always be among the user's decisions
                        val registrationConsent = decisions.firstOrNull { it.id == ConsentLabel.REGISTRATION.type }
                                ?: error("Acme consent is not present")

                        SettingsConsentsResult.DataLoaded(
                                registrationConsent = registrationConsent,
                                allConsents = decisions,
                                launchState = action.launchState
                        )
                    }
                    .toObservable()
                    .startWith(SettingsConsentsResult.Loading)
                    .onErrorReturn { SettingsConsentsResult.Error(it) }
        }
    }

    private val consentCheckProcessor: ObservableTransformer<SettingsConsentsAction.ConsentCheck, SettingsConsentsResult.ConsentCheck> = ObservableTransformer {
        it.map {
            analytics.trackLoadData()
            SettingsConsentsResult.ConsentCheck(it.consentsRequired, it.launchState)
        }
    }

    private val linkClickProcessor: ObservableTransformer<SettingsConsentsAction.LinkClick, SettingsConsentsResult> = ObservableTransformer {
        // Link clicks only cause side effects and emit no result. flatMap lets each click complete
        // independently of the others.
        it.flatMapCompletable {
            Completable.fromAction {
                analytics.trackLinkClick()
                router.goToInnerBrowser(it.url)
            }
        }.toObservable<SettingsConsentsResult>()
    }

    private val saveProcessor: ObservableTransformer<SettingsConsentsAction.SaveConsents, SettingsConsentsResult> = ObservableTransformer {
        // A newer SaveConsents disposes the pending save. Loading is emitted first. Saved follows
        // only if the whole completable chain succeeds; otherwise the failure becomes an Error
        // result.
        it.switchMap { action ->
            consentsManager
                    .setUserDecisions(action.decisions)
                    .c(upgradeConsentsUseCase.execute())
                    .andThen(
                            Observable.fromCallable<SettingsConsentsResult> {
                                // Inside fromCallable, so the save is tracked only after the chain
                                // completes, never when the chain is assembled.
                                analytics.trackSave()

                                SettingsConsentsResult.Saved
                            }
                    )
                    .startWith(SettingsConsentsResult.Loading)
                    .onErrorReturn { SettingsConsentsResult.Error(it) }
        }
    }
}
