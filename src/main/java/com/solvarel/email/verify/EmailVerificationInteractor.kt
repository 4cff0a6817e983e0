/*
 * Maps the email verification screen's actions to results. actionProcessor moves actions onto the
 * scheduler, shares them, and routes each type to load, resend, verify or a router call, merging
 * all results. Each network branch starts with a progress result and turns its failure into a
 * result carrying the throwable, so a failed request does not end the merged stream.
 */
package com.solvarel.email.verify

import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.email.prompt.EmailPromptController
import com.solvarel.email.verify.factory.ProveVerifyEmailUseCase
import com.solvarel.email.verify.factory.RequestVerifyEmailUseCase
import com.solvarel.identity.IdentityRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Verifies [email]: the first load asks the backend to mail a code, resend asks again, and a
 * proved code marks the address verified (the e-mail prompt stops asking) and closes the screen.
 */
class EmailVerificationInteractor(
    private val router: EmailVerificationRouter,
    private val requestVerifyEmailUseCase: RequestVerifyEmailUseCase,
    private val proveVerifyEmailUseCase: ProveVerifyEmailUseCase,
    private val scheduler: Scheduler,
    private val analytics: AnalyticsService,
    private val identityRepository: IdentityRepository,
    private val emailPromptController: EmailPromptController,
    private val email: String
) : MVIInteractor<EmailVerificationAction, EmailVerificationResult> {

    /** Set once the first code was asked for, so a screen restart does not ask again. */
    private val codeRequested = AtomicBoolean(false)

    /**
     * switchMap makes a new Load, Resend or VerifyCode cancel the previous one of the same kind.
     * Back and Close call the router on the scheduler and emit NoOp.
     */
    override fun actionProcessor(): ObservableTransformer<in EmailVerificationAction, out EmailVerificationResult> =
        ObservableTransformer<EmailVerificationAction, EmailVerificationResult> { actions ->
            actions.observeOn(scheduler).publish { shared ->
                Observable.merge(listOf<Observable<EmailVerificationResult>>(
                    shared.ofType(EmailVerificationAction.Load::class.java).switchMap { load() },
                    shared.ofType(EmailVerificationAction.Resend::class.java).switchMap { resend() },
                    shared.ofType(EmailVerificationAction.VerifyCode::class.java).switchMap { verify(it.code) },
                    shared.ofType(EmailVerificationAction.Back::class.java)
                        .map { router.goBack(); EmailVerificationResult.NoOp },
                    shared.ofType(EmailVerificationAction.Close::class.java)
                        .map { router.closeEmailVerification(); EmailVerificationResult.NoOp }
                ))
            }
        }

    /**
     * Always emits the address first. Only the first Load follows it with a code request: Loading,
     * then Loaded or ResendFailed.
     */
    private fun load(): Observable<EmailVerificationResult> {
        val loaded = Observable.just<EmailVerificationResult>(EmailVerificationResult.EmailLoaded(EmailAddress.Value(email)))
        // compareAndSet succeeds once per interactor. The flag stays set even if that request
        // fails, so later Loads only re-emit the address and Resend is the way to ask again.
        if (!codeRequested.compareAndSet(false, true)) return loaded
        // concatWith keeps EmailLoaded ahead of Loading, so the address shows before the request
        // starts.
        return loaded.concatWith(
            requestVerifyEmailUseCase.execute(email)
                .map<EmailVerificationResult> { EmailVerificationResult.Loaded }
                .toObservable()
                .onErrorReturn { EmailVerificationResult.ResendFailed(it) }
                .startWith(EmailVerificationResult.Loading)
        )
    }

    /**
     * Emits Resending, then ResendFinished on success or ResendFailed with the error.
     */
    private fun resend(): Observable<EmailVerificationResult> =
        requestVerifyEmailUseCase.execute(email)
            .map<EmailVerificationResult> { EmailVerificationResult.ResendFinished }
            .toObservable()
            .onErrorReturn { EmailVerificationResult.ResendFailed(it) }
            .startWith(EmailVerificationResult.Resending)

    /**
     * Emits Loading first. After the proof, the side effects below run and Loaded follows. An
     * error from the proof or from any side effect becomes VerifyFailed.
     */
    private fun verify(code: String): Observable<EmailVerificationResult> =
        proveVerifyEmailUseCase.execute(code)
            .andThen(Completable.fromAction {
                // Stores this screen's address marked verified in the held identity, keeping the
                // other fields.
                identityRepository.save(identityRepository.identity.toBuilder().setEmail(email).setEmailVerified(true).build())
                // Clears the success note's dismissal and counts the verification, so the prompt
                // controller can show the success note.
                emailPromptController.onEmailVerified()
                // The screen is closed before Loaded is emitted.
                router.closeEmailVerification()
            })
            .andThen(Observable.just<EmailVerificationResult>(EmailVerificationResult.Loaded))
            .onErrorReturn { EmailVerificationResult.VerifyFailed(it) }
            .startWith(EmailVerificationResult.Loading)
}
