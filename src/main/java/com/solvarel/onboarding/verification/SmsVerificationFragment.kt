/*
 * Drives the SMS code verification screen in a model-view-intent loop: user actions become
 * intentions for a presenter, and each state the presenter emits is drawn by render. The presenter
 * comes from a dependency scope keyed by the component class, reused if present or built from the
 * onboarding component, and injected in onViewCreated before onStart uses it. onStart subscribes
 * to states and hands the merged intentions to the presenter; onStop clears both subscriptions, so
 * each start subscribes again and emits Start again. The scope and presenter are released only in
 * onScopeFinished, so they outlive view recreation.
 */
package com.solvarel.onboarding.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.plusAssign
import com.solvarel.common.text.DateUtils
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.onboarding.di.OnboardingComponentV2
import com.solvarel.onboarding.widget.GenericErrorLayout
import com.solvarel.onboarding.widget.ThrottlingDialog
import com.solvarel.utils.widget.PinEditText
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SmsVerificationFragment : BaseFragment(), MVIView {

    private val toolbarView: VeonToolbar by bindView(R.id.onboarding_verification_sms_toolbar)
    private val pinEditText: PinEditText by bindView(R.id.onboarding_verification_sms_pin)
    private val msisdnTextView: TextView by bindView(R.id.onboarding_verification_sms_msisdn)
    private val changeNumberTextView: TextView by bindView(R.id.onboarding_verification_sms_change_number)
    private val loadingIndicatorView: View by bindView(R.id.onboarding_verification_loading_indicator)
    private val resendViewPrompt: TextView by bindView(R.id.onboarding_verification_sms_new_code_prompt)
    private val resendViewAvailable: TextView by bindView(R.id.onboarding_verification_sms_new_code_prompt_available)
    private val errorLayout: GenericErrorLayout by bindView(R.id.onboarding_verification_error_layout)

    private val scopeKey = SMSVerificationComponent::class.java
    private val rootScopeKey = OnboardingComponentV2::class.java
    /**
     * Lets the throttling dialog's resend button feed intentions into the merged stream; as a
     * PublishSubject it drops anything emitted while no subscription is active, such as between
     * onStop and onStart.
     */
    private val intentionSubject = PublishSubject.create<SMSVerificationIntention>()
    private val disposables: CompositeDisposable = CompositeDisposable()

    @Inject internal lateinit var presenter: SMSVerificationPresenter
    @Inject internal lateinit var navigatorHolder: NavigatorHolder
    /**
     * Non-null while a throttling dialog is in use; render creates one and
     * dismissSessionExpiredDialog is the only place that clears it.
     */
    private var sessionExpiredDialog: ThrottlingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_verification_sms, container, false)
    }

    override fun onDestroyView() {
        // Dismissed before the view goes, because the dialog's resend listener calls into this
        // view's pin field.
        dismissSessionExpiredDialog()
        super.onDestroyView()
        // Pairs with the setNavigator call in onViewCreated, so each created view registers
        // exactly one navigator under this key.
        navigatorHolder.removeNavigator(NavigationKeys.SMS_VERIFICATION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pinEditText.requestInitialFocus()

        // reuse the SMS verification scope or build it from the onboarding component
        val parentComponent = VeonDagger.getInstance(context!!)
            .get(scopeKey) { VeonDagger.getInstance(context!!).get(rootScopeKey).createSmsVerificationComponentBuilder().build() }
        // Must run before onStart, since presenter and navigatorHolder are lateinit and would
        // throw if read uninjected.
        parentComponent.inject(this)

        navigatorHolder.setNavigator(NavigationKeys.SMS_VERIFICATION, AndroidNavigator(activity!!))
    }

    override fun onStart() {
        super.onStart()
        // States are subscribed before intentions are handed over, so render is already listening
        // when Start reaches the presenter.
        disposables += presenter.state()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { render(it) }

        disposables += presenter.process(intentions())
    }

    override fun onStop() {
        // clear rather than dispose keeps the container usable for the subscriptions added on the
        // next onStart.
        disposables.clear()
        super.onStop()
    }

    override fun onScopeFinished() {
        // Tearing down here, not in onStop or onDestroyView, keeps presenter state across stops
        // and view recreation until the scope ends.
        presenter.destroy()
        VeonDagger.getInstance(context!!).remove(scopeKey)
        super.onScopeFinished()
    }

    private fun intentions(): Observable<SMSVerificationIntention> {
        // fromCallable emits Start once per subscription, so every onStart restarts the flow with
        // a fresh Start.
        return Observable.merge(
            listOf(
                Observable.fromCallable(InitIntentionCallable),
                pinEditText.observeSMSCode().map(SmsCodeEnteredMapper),
                RxView.clicks(changeNumberTextView).map(ChangePhoneNumberMapper),
                RxView.clicks(resendViewPrompt).map(ResendMapper),
                intentionSubject,
                Observable.merge(
                    errorLayout.retryClick(VerificationGenericError.GENERAL_SMS_REQUEST_ERROR).map(ResendErrorMapper),
                    errorLayout.retryClick(VerificationGenericError.GENERAL_SMS_PROVE_ERROR).filter { pinEditText.latestPin != null }.map {
                        // A retry after a prove error resubmits the last entered pin; the filter
                        // drops the retry when no pin exists yet, so the non-null assertion is
                        // reached only after a non-null check.
                        SMSVerificationIntention.Submit(pinEditText.latestPin!!)
                    },
                    errorLayout.retryClick(VerificationGenericError.GENERAL_SMS_VALIDATION_ERROR).map(ChangePhoneNumberErrorMapper)
                )
            )
        )
    }

    private fun render(state: SMSVerificationState) {

        msisdnTextView.text = state.phone

        if (state.isLoading) {
            makeVisible(loadingIndicatorView)
        } else {
            setGone(loadingIndicatorView)
        }

        val resendState = state.timer
        // Expired shows the tappable resend prompt and hides the countdown; Active does the
        // reverse, and any other timer value leaves both views unchanged.
        if (resendState is ResendTimer.Expired) {
            makeVisible(resendViewPrompt)

            setGone(resendViewAvailable)

            // Keeps an open throttling dialog in step with the screen's countdown, here reporting
            // zero.
            sessionExpiredDialog?.updateTimer(0L)
        } else if (resendState is ResendTimer.Active) {
            // For example, 65 seconds becomes 65000 ms before formatting into the countdown text.
            val countDownMs = TimeUnit.SECONDS.toMillis(resendState.seconds)
            resendViewAvailable.text = getString(R.string.onboarding_verification_sms_resend_code_prompt, DateUtils.formatTime(countDownMs))

            setGone(resendViewPrompt)

            makeVisible(resendViewAvailable)

            sessionExpiredDialog?.updateTimer(resendState.seconds)
        }

        // Throttled builds a dialog only when none is held, so repeated Throttled states reuse the
        // open dialog, which then only gets timer updates above; Unlocked closes it.
        when (state.lock) {
            SMSVerificationLock.Locked -> {
                pinEditText.setErrorState()
            }
            SMSVerificationLock.Unlocked -> {
                dismissSessionExpiredDialog()
            }
            is SMSVerificationLock.Throttled -> if (sessionExpiredDialog == null) {
                // A dialog is created only when none is in use, so the field holds
                // the only dialog in use.
                val dialog = ThrottlingDialog.createTooManyProveAttemptsSms(context!!, state.phone)
                // Resend from the dialog clears and refocuses the pin, closes the dialog, then
                // emits Resend through the subject, which only arrives while subscribed.
                dialog.setResendListener {
                    //reset PIN, request focus,
                    pinEditText.resetPin()
                    pinEditText.requestInitialFocus()

                    //dismiss dialog and request resend
                    dismissSessionExpiredDialog()
                    intentionSubject.onNext(SMSVerificationIntention.Resend)
                }
                sessionExpiredDialog = dialog
                dialog.show()
            }
        }

        // The right toolbar action is enabled or disabled on every render, following the state
        // flag.
        toolbarView.setActionState(
            VeonBaseToolbar.ToolbarAction.RIGHT,
            if (state.isRightActionEnabled) VeonBaseToolbar.ActionState.NORMAL else VeonBaseToolbar.ActionState.DISABLED
        )

        // A null error shows nothing new but does not hide an error already on display.
        state.genericError?.let { errorLayout.displayError(it) }
    }

    private fun dismissSessionExpiredDialog() {
        // The listener is cleared before dismissing so the closed dialog cannot trigger another
        // resend; each call is a no-op when no dialog is held.
        sessionExpiredDialog?.setResendListener(null)
        sessionExpiredDialog?.dismiss()
        sessionExpiredDialog = null
    }

    /**
     * Stateless singletons stand in for lambdas, mapping each source's events to a fixed intention
     * or the entered code.
     */
    private object InitIntentionCallable : Callable<SMSVerificationIntention> {
        override fun call(): SMSVerificationIntention = SMSVerificationIntention.Start
    }

    private object SmsCodeEnteredMapper : Function<String, SMSVerificationIntention> {
        override fun apply(smsCode: String): SMSVerificationIntention = SMSVerificationIntention.Submit(smsCode)
    }
    private object ChangePhoneNumberMapper : Function<Any, SMSVerificationIntention> {
        override fun apply(it: Any): SMSVerificationIntention = SMSVerificationIntention.Close
    }
    private object ResendMapper : Function<Any, SMSVerificationIntention> {
        override fun apply(it: Any): SMSVerificationIntention = SMSVerificationIntention.Resend
    }
    /**
     * The Serializable value from a retry click is ignored; only the fact of the click matters.
     */
    private object ResendErrorMapper : Function<Serializable, SMSVerificationIntention> {
        override fun apply(it: Serializable): SMSVerificationIntention = SMSVerificationIntention.Resend
    }
    private object ChangePhoneNumberErrorMapper : Function<Serializable, SMSVerificationIntention> {
        override fun apply(it: Serializable): SMSVerificationIntention = SMSVerificationIntention.Close
    }
}
