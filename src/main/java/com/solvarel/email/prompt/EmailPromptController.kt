package com.solvarel.email.prompt

import com.solvarel.common.android.utils.ActionTracker
import com.solvarel.identity.IdentityRepository
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Decides whether the chat list prompts the user to verify their email. The prompt shows while
 * the email is not verified and the user has not dismissed it; once the email is verified the
 * success note shows until it is dismissed too. Both choices are kept in the ActionTracker, so
 * they survive restarts.
 */
class EmailPromptController(
    private val identityRepository: IdentityRepository,
    private val actionTracker: ActionTracker,
    private val scheduler: Scheduler
) {

    fun observeEmailVerificationState(): Observable<EmailVerificationState> =
        Observable.combineLatest(
            identityRepository.observeIdentity().map { it.isEmailVerified() },
            actionChanges(ACTION_PROMPT_DISMISSED),
            actionChanges(ACTION_EMAIL_VERIFIED),
            actionChanges(ACTION_SUCCESS_DISMISSED),
            io.reactivex.functions.Function4<Boolean, Int, Int, Int, EmailVerificationState> { verified, promptDismissed, justVerified, successDismissed ->
                when {
                    verified && justVerified > 0 && successDismissed == 0 -> EmailVerificationState.EMAIL_VERIFICATION_SUCCESS
                    verified -> EmailVerificationState.HIDE_EMAIL_VERIFICATION
                    promptDismissed > 0 -> EmailVerificationState.HIDE_EMAIL_VERIFICATION
                    else -> EmailVerificationState.SHOW_EMAIL_VERIFICATION
                }
            })
            .distinctUntilChanged()
            .subscribeOn(scheduler)

    /**
     * Called when the email verification screen proved the code, so the success note shows.
     */
    fun onEmailVerified() {
        actionTracker.clearAction(ACTION_SUCCESS_DISMISSED)
        actionTracker.trackAction(ACTION_EMAIL_VERIFIED)
    }

    /**
     * Hides whichever of the prompt and the success note is showing.
     */
    fun dismiss(state: EmailVerificationState) {
        when (state) {
            EmailVerificationState.SHOW_EMAIL_VERIFICATION -> actionTracker.trackAction(ACTION_PROMPT_DISMISSED)
            EmailVerificationState.EMAIL_VERIFICATION_SUCCESS -> actionTracker.trackAction(ACTION_SUCCESS_DISMISSED)
            EmailVerificationState.HIDE_EMAIL_VERIFICATION -> Unit
        }
    }

    /**
     * Emits the action's count now and after each change.
     */
    private fun actionChanges(action: String): Observable<Int> =
        actionTracker.observeActionChanges(action)
            .map { actionTracker.actionInvokeCount(action) }
            .startWith(Observable.fromCallable { actionTracker.actionInvokeCount(action) })

    private companion object {
        const val ACTION_PROMPT_DISMISSED = "email_prompt_dismissed"
        const val ACTION_EMAIL_VERIFIED = "email_prompt_verified"
        const val ACTION_SUCCESS_DISMISSED = "email_prompt_success_dismissed"
    }
}
