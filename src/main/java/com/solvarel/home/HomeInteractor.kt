/*
 * Maps each home action to at most one result. Navigate runs the contact-registration use case on
 * the given scheduler and then emits Loaded, or Failed if it errors. NoOp emits nothing.
 */
package com.solvarel.home

import com.solvarel.common.TimeProvider
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.common.service.BackgroundService
import com.solvarel.contacts.data.ContactsManager
import com.solvarel.home.data.RegisterForContactChangesUseCase
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * Each time the home screen is shown it (re)registers the observer of the phone's contacts, so
 * edits made in the contacts app are picked up while the app runs.
 */
class HomeInteractor(
        private val registerForContactChangesUseCase: RegisterForContactChangesUseCase,
        private val contactsManager: ContactsManager,
        private val scheduler: Scheduler,
        private val backgroundService: BackgroundService,
        private val timeProvider: TimeProvider
) : MVIInteractor<HomeAction, HomeResult> {

    /**
     * switchMap disposes the previous inner stream when a new action arrives. A second Navigate,
     * or a NoOp, before the registration completes cancels it, and only the latest action can
     * produce a result.
     */
    override fun actionProcessor(): ObservableTransformer<in HomeAction, out HomeResult> =
            ObservableTransformer<HomeAction, HomeResult> { actions ->
                actions.switchMap { action ->
                    when (action) {
                        // andThen emits Loaded only after the use case completes. onErrorReturn
                        // turns a failure into Failed, so the outer stream keeps running for later
                        // actions.
                        HomeAction.Navigate -> registerForContactChangesUseCase.execute()
                                .subscribeOn(scheduler)
                                .doOnComplete { Logger.debug("Home refreshed at %d", timeProvider.now()) }
                                .andThen(Observable.just<HomeResult>(HomeResult.Loaded))
                                .onErrorReturn { HomeResult.Failed(it) }
                        // Produces no result, but because of switchMap it still cancels a
                        // registration that is running.
                        HomeAction.NoOp -> Observable.empty<HomeResult>()
                    }
                }
            }
}
