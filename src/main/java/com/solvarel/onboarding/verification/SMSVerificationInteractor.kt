/*
 * Turns SMS verification actions into results and navigation. The action stream moves to the given
 * scheduler and is shared once, so each action type is split off without subscribing upstream
 * again, and the branches' results are merged. Sending and proving each report a started result,
 * then a finished or error result. Errors become results, so the merged stream keeps running.
 * Proving saves the evidence to OnboardingFlow and picks the next screen through the view model.
 */
package com.solvarel.onboarding.verification

import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.token.TokenRepository
import com.solvarel.onboarding.OnboardingFlow
import com.solvarel.onboarding.utils.SessionTimer
import com.solvarel.repositories.FirstTimeLaunchRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends the verification SMS (once on start, again on resend) and proves the code typed. A proved
 * code leaves its evidence in the onboarding flow for account creation; a number whose account is
 * protected by an e-mail goes to account recovery instead.
 */
class SMSVerificationInteractor(
    private val identityRepository: IdentityRepository,
    private val postSendSmsUseCase: PostSendSmsUseCase,
    private val postProveSmsUseCase: PostProveSmsUseCase,
    private val viewModel: SMSVerificationViewModel,
    private val tokenRepository: TokenRepository,
    private val onboardingFlow: OnboardingFlow,
    private val scheduler: Scheduler,
    private val analytics: AnalyticsService,
    private val firstTimeLaunchRepository: FirstTimeLaunchRepository,
    private val sessionTimer: SessionTimer
) : MVIInteractor<SMSVerificationAction, SMSVerificationResult> {

    /** Set once the first SMS went out, so a screen restart does not send another. */
    private val smsSent = AtomicBoolean(false)

    /**
     * Start passes only on the first successful compareAndSet, so later Starts emit nothing, while
     * Resend always sends. With switchMap, a newer Resend or Submit drops the results of one still
     * running.
     */
    override fun actionProcessor(): ObservableTransformer<in SMSVerificationAction, out SMSVerificationResult> =
        ObservableTransformer<SMSVerificationAction, SMSVerificationResult> { actions ->
            actions.observeOn(scheduler).publish { shared ->
                Observable.merge(listOf<Observable<SMSVerificationResult>>(
                    shared.ofType(SMSVerificationAction.Start::class.java)
                        .filter { smsSent.compareAndSet(false, true) }
                        .switchMap { sendSms() },
                    shared.ofType(SMSVerificationAction.Resend::class.java)
                        .switchMap { sendSms() },
                    shared.ofType(SMSVerificationAction.Submit::class.java)
                        .switchMap { proveSms(it.code) },
                    shared.ofType(SMSVerificationAction.Back::class.java)
                        .map { SMSVerificationResult.Reset },
                    shared.ofType(SMSVerificationAction.Close::class.java)
                        .flatMap {
                            // The flow is cleared before navigating away. As a Completable, this
                            // branch adds no result to the stream.
                            Completable.fromAction {
                                onboardingFlow.clear()
                                viewModel.goToDiscovery()
                            }.toObservable<SMSVerificationResult>()
                        }
                ))
            }
        }

    /** The session timer (seconds until another SMS may be asked for) starts the countdown. */
    private fun sendSms(): Observable<SMSVerificationResult> =
        postSendSmsUseCase.execute()
            .doOnSuccess { timer ->
                onboardingFlow.saveSessionTimer(timer)
                // Pushing the seconds restarts the countdown from them; a value of 0 or less makes
                // it report Stopped at once.
                sessionTimer.setSessionTimer(timer)
            }
            .map<SMSVerificationResult> { SMSVerificationResult.SendFinished }
            .toObservable()
            .onErrorReturn { SMSVerificationResult.SendError(it) }
            .startWith(SMSVerificationResult.SendStarted)

    /**
     * The evidence is saved before navigating, so whichever screen comes next can already read it
     * from OnboardingFlow.
     */
    private fun proveSms(code: String): Observable<SMSVerificationResult> =
        postProveSmsUseCase.execute(code)
            .doOnSuccess { response ->
                onboardingFlow.saveEvidence(response.evidence)
                val maskedEmail = response.maskedEmail
                // A null, empty or all-space masked e-mail counts as none and leads to account
                // creation. Any other text is passed unchanged to recovery.
                if (maskedEmail.isNullOrBlank()) {
                    viewModel.goToCreateAccount()
                } else {
                    viewModel.goToRecoverAccount(maskedEmail)
                }
            }
            .map<SMSVerificationResult> { SMSVerificationResult.ProveFinished }
            .toObservable()
            .onErrorReturn { SMSVerificationResult.ProveError(it) }
            .startWith(SMSVerificationResult.ProveStarted)
}
