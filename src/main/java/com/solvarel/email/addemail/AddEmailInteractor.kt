/*
 * actionProcessor moves every add-email action onto the given scheduler and shares the stream. It
 * splits the stream by action type into one processor each and merges their results. Address
 * checks all go through the form helper on trimmed text. Router calls are side effects inside the
 * processors, so they also run on that scheduler.
 */
package com.solvarel.email.addemail

import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.ContentEvent
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.usecases.UpdateUserUseCase
import com.solvarel.utils.factory.EmailFormHelper
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * Checks the address as it is typed; a valid submitted address is saved as the user's e-mail and
 * goes on to its verification, an invalid one (or one the update refuses) is reported as an error.
 */
class AddEmailInteractor(
    private val router: AddEmailRouter,
    private val formHelper: EmailFormHelper,
    private val scheduler: Scheduler,
    private val analytics: AnalyticsService,
    private val identityRepository: IdentityRepository,
    private val updateUserUseCase: UpdateUserUseCase
) : MVIInteractor<AddEmailAction, AddEmailResult> {

    private val emailChangedProcessor = ObservableTransformer<AddEmailAction.EmailChanged, AddEmailResult> { actions ->
        actions.map<AddEmailResult> { AddEmailResult.EmailValidated(formHelper.isValid(it.email.trim())) }
    }

    /**
     * switchMap drops the update still running for an earlier submit when a new one arrives. Only
     * the latest submit's results reach the state.
     */
    private val submitProcessor = ObservableTransformer<AddEmailAction.Submit, AddEmailResult> { actions ->
        actions.map { it.email.trim() }
            .switchMap<AddEmailResult> { email ->
                if (formHelper.isValid(email)) {
                    // Tracked for every valid submit, before the update starts, so the event is
                    // recorded even if the update then fails.
                    analytics.trackEvent(ContentEvent(
                        AnalyticsContract.ID.MY_PROFILE_PROFILE_SETTINGS.id,
                        AnalyticsContract.ContentType.PROFILE_EMAIL.contentTypeName))
                    // Copies the identity held at submit time with only the e-mail replaced. The
                    // update must complete before navigation.
                    updateUserUseCase.update2(identityRepository.identity.toBuilder().setEmail(email).build())
                        .andThen(Observable.fromCallable<AddEmailResult> {
                            // Navigation happens only after a successful update. If the router
                            // throws, onErrorReturnItem turns that into Error too.
                            router.goToEmailVerification(email)
                            AddEmailResult.Loaded
                        })
                        .onErrorReturnItem(AddEmailResult.Error)
                        .startWith(AddEmailResult.Loading)
                } else {
                    // An invalid address gives Error at once, with no Loading and no update call.
                    Observable.just(AddEmailResult.Error)
                }
            }
    }

    /**
     * Each GoBack navigates back and yields NoOp, leaving the state unchanged.
     */
    private val goBackProcessor = ObservableTransformer<AddEmailAction.GoBack, AddEmailResult> { actions ->
        actions.map<AddEmailResult> {
            router.goBack()
            AddEmailResult.NoOp
        }
    }

    /**
     * observeOn places every processor, and so every router call, on the scheduler. publish
     * subscribes upstream once for all branches.
     */
    override fun actionProcessor(): ObservableTransformer<in AddEmailAction, out AddEmailResult> =
        ObservableTransformer { actions ->
            actions.observeOn(scheduler)
                .publish { shared ->
                    Observable.merge(listOf(
                        shared.ofType(AddEmailAction.EmailChanged::class.java).compose(emailChangedProcessor),
                        shared.ofType(AddEmailAction.Submit::class.java).compose(submitProcessor),
                        shared.ofType(AddEmailAction.GoBack::class.java).compose(goBackProcessor),
                        // Nothing to reload on this screen: initializing and retrying leave the state as it is.
                        shared.ofType(AddEmailAction.Initialize::class.java).map { AddEmailResult.NoOp },
                        shared.ofType(AddEmailAction.Retry::class.java).map { AddEmailResult.NoOp }
                    ))
                }
        }
}
