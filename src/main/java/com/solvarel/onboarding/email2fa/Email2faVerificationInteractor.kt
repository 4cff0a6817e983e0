/*
 * Turns the email two-factor screen's actions into a single stream of results, with analytics and
 * navigation done as side effects. actionProcessor shares the incoming actions and routes them by
 * type to processors, then merges what those processors emit. Init sends screen analytics,
 * subscribes to the session timer's events and to sessionAvailabilityTimer, and requests the first
 * code by pushing into requestNewOtp. ResendCode pushes into requestNewOtp again. ConfirmCode
 * proves the code and, on success, records the first launch and routes to the chat index screen.
 * Any SessionExpiredException resets the session timer from the timer value it carries.
 */
package com.solvarel.onboarding.email2fa

import com.solvarel.analytics.core.AnalyticsEvent
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.ContentEvent
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.onboarding.api.SessionExpiredException
import com.solvarel.onboarding.email2fa.Email2faVerificationAction.Init
import com.solvarel.onboarding.email2fa.usecases.ProveEmailOneTimePasswordUseCase
import com.solvarel.onboarding.email2fa.verification.RequestEmailOneTimePasswordUseCase
import com.solvarel.onboarding.utils.SessionTimer
import com.solvarel.repositories.FirstTimeLaunchRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Holds no state of its own apart from the requestNewOtp subject. The timer state lives in
 * tickTimer, which both the request path and the confirm path write to.
 */
class Email2faVerificationInteractor(
    private val router: Email2faVerificationRouter,
    private val requestEmailOneTimePasswordUseCase: RequestEmailOneTimePasswordUseCase,
    private val proveEmailOneTimePasswordUseCase: ProveEmailOneTimePasswordUseCase,
    private val scheduler: Scheduler,
    private val analytics: AnalyticsService,
    private val firstTimeLaunchRepository: FirstTimeLaunchRepository,
    private val tickTimer: SessionTimer
) :
    MVIInteractor<Email2faVerificationAction, Email2faVerificationResult> {

    // Each emission triggers a fresh one-time password request.
    private val requestNewOtp: Subject<Unit> = PublishSubject.create<Unit>().toSerialized()

    // Requests a new code and restarts the session timer with the returned time.
    private val sessionAvailabilityTimer: Observable<Email2faVerificationResult> = requestNewOtp
        .switchMap {
            // switchMap drops an earlier request that is still running when a new one is
            // triggered. The timer is set from the success value before RequestOtpFinished is
            // emitted.
            requestEmailOneTimePasswordUseCase.execute()
                .doOnSuccess { tickTimer.setSessionTimer(it) }
                .toObservable()
                .map<Email2faVerificationResult> {
                    // The value that was returned is not passed on. Only completion is reported,
                    // because the timer has already been set above.
                    Email2faVerificationResult.RequestOtpFinished
                }.onErrorReturn {
                    // Turning the error into a result keeps this stream alive, so later resends
                    // are still handled.
                    if (it is SessionExpiredException) {
                        tickTimer.setSessionTimer(it.timer)
                    }
                    Email2faVerificationResult.RequestOtpFailed(it)
                }
                .startWith(Email2faVerificationResult.RequestOtpStarted)
        }

    /**
     * Emits no results: the Completable only runs the analytics call once for each Init.
     */
    private val initProcessor =
        ObservableTransformer<Init, Email2faVerificationResult> {
            it.switchMap {
                Completable.fromAction {
                    analytics.send(
                        AnalyticsEvent(
                            AnalyticsContract.ID.TWO_FA_EMAIL.id,
                            AnalyticsContract.ScreenName.EXISTING_USER_CONFIRM.screenName,
                            AnalyticsContract.Category.ONBOARDING.categoryName
                        )
                    )
                }.toObservable<Email2faVerificationResult>()
            }
        }

    private val tickProcessor =
        ObservableTransformer<Init, Email2faVerificationResult> {
            // Each Init subscribes to the timer events again and drops the earlier subscription.
            // Tick becomes Running with its time, and Stopped becomes Stopped.
            it.switchMap {
                tickTimer.events()
                    .map<Email2faVerificationResult> { event ->
                        when (event) {
                            is SessionTimer.Events.Tick ->
                                Email2faVerificationResult.TimerStateChanged(
                                    TimerState.Running(event.time)
                                )
                            SessionTimer.Events.Stopped ->
                                Email2faVerificationResult.TimerStateChanged(TimerState.Stopped)
                        }
                    }
            }
        }

    private val timerStateProducerProcessor =
        ObservableTransformer<Init, Email2faVerificationResult> {
            // Without this subscription, pushes into requestNewOtp would go nowhere. A
            // PublishSubject does not replay, so this subscription must exist before Init reaches
            // resendCodeProcessor.
            it.switchMap { sessionAvailabilityTimer }
        }

    private val resendCodeProcessor =
        ObservableTransformer<Email2faVerificationAction, Email2faVerificationResult> {

            // Both Init and ResendCode reach this point, but only ResendCode is logged as a
            // resend.
            it.doOnNext {
                if (it == Email2faVerificationAction.ResendCode) {
                    analytics.send(
                        ContentEvent(
                            AnalyticsContract.ID.TWO_FA_EMAIL.id,
                            AnalyticsContract.ContentType.RESEND_CODE.contentTypeName
                        )
                    )
                }
            }.doOnNext {
                // The result of the request comes out through sessionAvailabilityTimer, not
                // through this processor.
                requestNewOtp.onNext(Unit)
            }.switchMap {
                // Gives an empty stream for each action, so this processor itself emits no
                // results.
                Completable.complete()
                    .toObservable<Email2faVerificationResult>()
            }
        }

    private val confirmCodeProcessor =
        ObservableTransformer<Email2faVerificationAction.ConfirmCode, Email2faVerificationResult> {
            // Logs every confirm attempt, including attempts that are later cancelled or fail.
            it.doOnNext {
                analytics.send(
                    ContentEvent(
                        AnalyticsContract.ID.TWO_FA_EMAIL.id,
                        AnalyticsContract.ContentType.CONFIRM_LOGIN_CODE_TICK.contentTypeName
                    )
                )
            }.switchMap {
                // switchMap cancels a proof that is still pending when a newer ConfirmCode
                // arrives.
                proveEmailOneTimePasswordUseCase
                    .execute(it.code)
                    .doOnComplete {
                        // doOnComplete runs before concatWith emits ConfirmCodeFinished, so
                        // navigation happens before the finished result.
                        firstTimeLaunchRepository.setFirstTimeLaunch(true)
                        router.goToChatIndexScreen()
                    }
                    .toObservable<Email2faVerificationResult>()
                    .concatWith(
                        Observable.just(
                            Email2faVerificationResult.ConfirmCodeFinished
                        )
                    )
                    .startWith(Email2faVerificationResult.ConfirmCodeStarted)
                    .onErrorReturn {
                        // onErrorReturn comes after startWith, so ConfirmCodeStarted has already
                        // been emitted when a failure replaces the rest of the stream.
                        if (it is SessionExpiredException) {
                            tickTimer.setSessionTimer(it.timer)
                        }
                        Email2faVerificationResult.ConfirmCodeFailed(it)
                    }
            }
        }

    override fun actionProcessor(): ObservableTransformer<in Email2faVerificationAction, out Email2faVerificationResult> =
        ObservableTransformer<Email2faVerificationAction, Email2faVerificationResult> {
            // Every processor, and every side effect it runs, works on this scheduler.
            it.observeOn(scheduler)
                .publish {
                    Observable.merge(
                        listOf(
                            it.ofType(Init::class.java).compose(initProcessor),
                            it.ofType(Init::class.java).compose(timerStateProducerProcessor),
                            it.ofType(Init::class.java).compose(tickProcessor),
                            // Init also requests the first code, ResendCode requests another one.
                            it.filter {
                                // Init is compared by equality here, while the other branches
                                // match on type.
                                it == Init || it == Email2faVerificationAction.ResendCode
                            }.compose(resendCodeProcessor),
                            it.ofType(Email2faVerificationAction.GetLastState::class.java)
                                .map {
                                    // GetLastState maps to a LastState result that carries no
                                    // data.
                                    Email2faVerificationResult.LastState
                                },
                            it.ofType(Email2faVerificationAction.ConfirmCode::class.java)
                                .compose(confirmCodeProcessor)
                        )
                    )
                }
        }
}
