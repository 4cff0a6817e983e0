/*
 * Shows the email one-time-code screen and connects its views to an injected presenter through a
 * single Rx stream of intentions. Dependencies are injected in onViewCreated from a scoped
 * component built from the onboarding root component. Between onStart and onStop the fragment
 * renders presenter states on the main thread, keeps a navigator registered and feeds the
 * presenter merged user input: PIN entry, resend taps, error-retry taps and the timeout dialog's
 * resend. The presenter binding and the scoped component are released in onScopeFinished, not in
 * onStop.
 */
package com.solvarel.onboarding.email2fa

import com.solvarel.onboarding.verification.VerificationGenericError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setTextColorCompat
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.text.DateUtils
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.onboarding.OnboardingActivityNavigationListener
import com.solvarel.onboarding.di.OnboardingComponentV2
import com.solvarel.onboarding.widget.GenericErrorLayout
import com.solvarel.onboarding.widget.ThrottlingDialog
import com.solvarel.utils.FragmentArgumentDelegate
import com.solvarel.utils.widget.PinEditText
import com.jaldatro.common.logging.Logger
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class Email2faFragment : BaseFragment() {

    @Inject
    lateinit var presenter: Email2faVerificationPresenter

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    /**
     * Non-null only while a timeout dialog is on screen, and reset to null by
     * dismissSessionExpiredDialog.
     */
    private var sessionExpiredDialog: ThrottlingDialog? = null

    /**
     * Carries intentions raised from dialog callbacks, which have no view stream to merge when
     * intentions() is built.
     */
    private val intentionSubject = PublishSubject.create<Email2faVerificationIntention>()

    /**
     * This key is used to create the component in onViewCreated and to remove it in
     * onScopeFinished.
     */
    private val scopeKey = Email2faVerificationComponent::class.java
    private val rootScopeKey = OnboardingComponentV2::class.java

    private val pinEditText: PinEditText by bindView(R.id.onboarding_verification_email_pin)
    private val emailTitleView: TextView by bindView(
        R.id.onboarding_verification_email_sent_message
    )
    private val resendView: TextView by bindView(
        R.id.onboarding_verification_email_new_code_prompt
    )
    private val noAccessView: TextView by bindView(R.id.onboarding_verification_email_no_access)
    private val loadingIndicatorView: View by bindView(
        R.id.onboarding_verification_loading_indicator
    )
    private val errorLayout: GenericErrorLayout by bindView(R.id.onboarding_verification_email_error_layout)
    private val toolbarView: VeonToolbar by bindView(R.id.onboarding_verification_email_toolbar)

    private val disposables = CompositeDisposable()
    /**
     * Set by newInstance, then read when the title is filled and when the timeout dialog is built.
     */
    private var maskedEmail: String by FragmentArgumentDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_verification_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pinEditText.requestInitialFocus()
        emailTitleView.text = getString(R.string.onboarding_otp_email_message, maskedEmail)
        noAccessView.setOnClickListener {
            (activity as? OnboardingActivityNavigationListener)?.onNavigateToRecoverNoEmailAccessAccount()
        }

        // The lambda builds the email verification component from the root onboarding component.
        // Injection happens here, so onStart can use presenter and navigationHolder only after
        // this has run.
        VeonDagger.getInstance(context!!)
            .get(scopeKey) { VeonDagger.getInstance(context!!).get(rootScopeKey).createEmailVerificationComponentBuilder().build() }
            .inject(this)
    }

    override fun onStart() {
        super.onStart()

        // The navigator is registered only while the fragment is started and is removed in onStop.
        navigationHolder.setNavigator(Email2faVerificationRouter.SCREEN_NAME, AndroidNavigator(activity!!))

        // clear() in onStop ends both subscriptions but keeps the composite usable, so the next
        // onStart can add fresh ones.
        disposables.addAll(
            presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::render),
            presenter.bindIntentions(intentions())
        )
    }

    override fun onStop() {
        disposables.clear()
        navigationHolder.removeNavigator(Email2faVerificationRouter.SCREEN_NAME)
        super.onStop()
    }

    override fun onDestroyView() {
        dismissSessionExpiredDialog()
        super.onDestroyView()
    }

    override fun onScopeFinished() {
        presenter.unbind()
        VeonDagger.getInstance(context!!).remove(scopeKey)
        super.onScopeFinished()
    }

    /**
     * merge subscribes to the sources in order, so Init is emitted synchronously each time
     * intentions are bound, which happens on every onStart. A retry after a prove error resends
     * the last PIN as ConfirmCode; if latestPin is null, it emits nothing.
     */
    private fun intentions(): Observable<Email2faVerificationIntention> = Observable.merge(
        listOf(
            Observable.just(Email2faVerificationIntention.Init),
            pinEditText.observeSMSCode().map(ConfirmCodeMapper),
            RxView.clicks(resendView).map(ResendCodeMapper),
            intentionSubject,
            errorLayout.retryClick(VerificationGenericError.GENERAL_EMAIL_REQUEST_ERROR).map(ResendCodeSerializableMapper),
            errorLayout.retryClick(VerificationGenericError.GENERAL_EMAIL_PROVE_ERROR)
                .flatMap { pinEditText.latestPin?.let { pin -> Observable.just<Email2faVerificationIntention>(Email2faVerificationIntention.ConfirmCode(pin)) } ?: Observable.empty() }
        )
    )

    private fun render(state: Email2faVerificationState) {
        Logger.debug("State is $state")

        when (val timerState = state.timerState) {
            // The resend prompt becomes active again, and an open dialog's countdown is set to 0.
            TimerState.Idle, TimerState.Stopped -> {
                resendView.isEnabled = true
                resendView.text = getString(R.string.onboarding_verification_email_new_code_prompt)
                resendView.setTextColorCompat(R.color.veon_blue)
                sessionExpiredDialog?.updateTimer(0)
            }
            is TimerState.Running -> {
                resendView.isEnabled = false
                // The state holds seconds, so 90 becomes 90000 ms before formatting.
                val readableTime = DateUtils.formatTime(TimeUnit.SECONDS.toMillis(timerState.time))

                resendView.text = getString(R.string.onboarding_recover_account_otp_resend_timer, readableTime)
                resendView.setTextColorCompat(R.color.veon_greyish)
                sessionExpiredDialog?.updateTimer(timerState.time)
            }
        }

        loadingIndicatorView.setVisible(state.isLoading)
        when (state.codeError) {
            CodeError.None -> {
                // Any open timeout dialog is closed once the code error clears.
                dismissSessionExpiredDialog()
            }
            CodeError.InvalidOtp -> pinEditText.setErrorState()

            is CodeError.Timeout -> {
                // A dialog already on screen is kept, so only one stays referenced.
                // The dialog is skipped when the fragment has no context.
                if (sessionExpiredDialog == null) context?.let {
                    sessionExpiredDialog = ThrottlingDialog.createTooManyProveAttemptsEmail(
                        it,
                        maskedEmail
                    ).apply {
                        // The dialog is dismissed before ResendCode is emitted, so the reference
                        // is already null and a later Timeout state can open a fresh dialog.
                        setResendListener {
                            pinEditText.resetPin()
                            pinEditText.requestInitialFocus()
                            dismissSessionExpiredDialog()
                            intentionSubject.onNext(Email2faVerificationIntention.ResendCode)
                        }
                    }
                    sessionExpiredDialog?.show()
                }
            }
        }

        // The right toolbar action is disabled on every render, whatever the state.
        toolbarView.setActionState(VeonBaseToolbar.ToolbarAction.RIGHT, VeonBaseToolbar.ActionState.DISABLED)

        // A null genericError leaves the error layout as it is.
        state.genericError?.let(errorLayout::displayError)
    }

    /**
     * Does nothing when no dialog is open. The listener is detached before dismissing so the
     * dialog no longer holds the lambda that refers to this fragment's views.
     */
    private fun dismissSessionExpiredDialog() {
        sessionExpiredDialog?.let {
            it.setResendListener(null)
            it.dismiss()
            sessionExpiredDialog = null
        }
    }

    companion object {
        /**
         * maskedEmail must be supplied here, because the fragment reads it when its view is
         * created.
         */
        fun newInstance(maskedEmail: String): Email2faFragment {
            val fragment = Email2faFragment()
            fragment.maskedEmail = maskedEmail

            return fragment
        }
    }
}
