/*
 * Runs an email PIN verification screen: user actions become intentions for a presenter, and the
 * states it emits are drawn on the screen. In onViewCreated a screen-scoped Dagger component is
 * built from the parent email flow component and injects the presenter and navigator holder.
 * onStart registers a navigator and subscribes to both the state stream and the intention stream.
 * onStop clears those subscriptions and removes the navigator, so they exist only while the screen
 * is started. The presenter is released and the scope removed only in onScopeFinished.
 */
package com.solvarel.email.verify

import com.solvarel.onboarding.verification.VerificationGenericError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.view
import com.solvarel.common.android.view.setTextColorCompat
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.toV2
import com.solvarel.common.text.DateUtils
import com.solvarel.components.toolbars.VeonBaseToolbar.ActionState
import com.solvarel.components.toolbars.VeonBaseToolbar.ToolbarAction
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.di.VeonDagger
import com.solvarel.email.component.EmailFlowComponent as EmailVerificationFlowComponent
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.onboarding.widget.GenericErrorLayout
import com.solvarel.onboarding.widget.ThrottlingDialog
import com.solvarel.utils.FragmentArgumentDelegate
import com.solvarel.utils.widget.PinEditText
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EmailVerificationFragment : BaseFragment(), MVIView {

    companion object {

        /**
         * The email goes through the argument delegate, so onViewCreated can read it for the title
         * and the component builder.
         */
        fun newInstance(email: String) = EmailVerificationFragment().apply { this.email = email }
    }

    @Inject
    lateinit var presenter: EmailVerificationPresenter
    @Inject
    lateinit var navigationHolder: NavigatorHolder

    private var sessionExpiredDialog: ThrottlingDialog? = null
    /**
     * Carries intentions raised outside the merged view streams, here the throttling dialog's
     * resend. Being a PublishSubject, it drops anything emitted while nothing is subscribed, such
     * as after onStop.
     */
    private val intentionSubject = PublishSubject.create<EmailVerificationIntention>()

    /**
     * Key under which the screen component is fetched in onViewCreated and removed in
     * onScopeFinished.
     */
    private val scopeKey = VerifyEmailScreenComponent::class.java
    private val rootScopeKey = EmailVerificationFlowComponent::class.java

    private val pinEditText by view<PinEditText>(R.id.verification_email_pin)
    private val emailTitleView by view<TextView>(R.id.verification_email_sent_message)
    private val resendView by view<TextView>(R.id.verification_email_new_code_prompt)
    private val loadingIndicatorView by view<View>(R.id.verification_loading_indicator)
    private val toolbarView by view<VeonToolbar>(R.id.verification_email_toolbar)
    private val errorLayout by view<GenericErrorLayout>(R.id.verification_email_error_layout)

    private val disposables = CompositeDisposable()

    private var email by FragmentArgumentDelegate<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.verification_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pinEditText.requestInitialFocus()
        emailTitleView.text = getString(R.string.verify_email_message, email)
        val daggerFacade = VeonDagger.getInstance(context!!)
        // The lambda builds the screen component from the component stored under rootScopeKey,
        // passing the email into the builder.
        val verifyComponent = daggerFacade.get(scopeKey) {
            VeonDagger.getInstance(context!!)
                .get(rootScopeKey)
                .verifyComponentBuilder()
                .email(email)
                .build()
        }
        // Injection happens here, so presenter and navigationHolder must not be used before
        // onViewCreated.
        verifyComponent.inject(this)
    }

    override fun onStart() {
        super.onStart()
        navigationHolder.setNavigator(EmailVerificationRouter.SCREEN_NAME, AndroidNavigator(activity!!))
        // States are observed on the main thread because render touches views. They are subscribed
        // before the intentions are handed over, so render is already listening when Initial is
        // emitted.
        presenter.states()
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                disposables.addAll(
                    subscribe(::render),
                    presenter.processIntentions(intentions())
                )
            }
    }

    override fun onStop() {
        // clear() is used rather than dispose(), so the same container can take new subscriptions
        // at the next onStart.
        disposables.clear()
        navigationHolder.removeNavigator(screenName = EmailVerificationRouter.SCREEN_NAME)
        super.onStop()
    }

    override fun onScopeFinished() {
        presenter.release()
        VeonDagger.getInstance(context!!).remove(scopeKey)
        super.onScopeFinished()
    }

    private fun intentions(): Observable<EmailVerificationIntention> {
        // The stream is rebuilt on every onStart, so Initial is emitted again each time the screen
        // returns to the foreground.
        return Observable.merge(
            listOf(
                Observable.just(EmailVerificationIntention.Initial),
                pinEditText.observeSMSCode().map { otpCode -> EmailVerificationIntention.Verify(otpCode) },
                RxView.clicks(resendView).map { EmailVerificationIntention.Resend },
                provideToolbarBackNavigation().map { EmailVerificationIntention.Back },
                intentionSubject,
                errorLayout.retryClick(VerificationGenericError.GENERAL_EMAIL_REQUEST_ERROR).map { EmailVerificationIntention.Resend },
                errorLayout.retryClick(VerificationGenericError.GENERAL_EMAIL_PROVE_ERROR)
                    .flatMap {
                        // Retrying after a prove error re-sends the last entered PIN. If no PIN
                        // has been entered, the stream is empty and the click does nothing.
                        pinEditText.latestPin?.let { Observable.just<EmailVerificationIntention>(EmailVerificationIntention.Verify(it)) }
                            ?: Observable.empty<EmailVerificationIntention>()
                    }
            )
        )
    }

    private fun render(state: EmailVerificationState) {
        Logger.log("State is $state")
        state.resend.apply {
            when (this) {
                is ResendState.Ready -> {
                    resendView.isEnabled = true
                    resendView.text = getString(R.string.verify_email_send_new_code)
                    resendView.setTextColorCompat(R.color.veon_blue)
                }
                is ResendState.Cooldown -> {
                    resendView.isEnabled = false
                    // Cooldown seconds are converted to milliseconds for formatTime. For example,
                    // 90 seconds becomes 90000 ms.
                    val duration = TimeUnit.SECONDS.toMillis(seconds.toLong())
                    resendView.text = getString(R.string.verify_email_resend_timer, DateUtils.formatTime(duration))
                    resendView.setTextColorCompat(R.color.veon_greyish)
                }
            }
        }
        loadingIndicatorView.setVisible(state.isLoading)
        state.dialogState.apply {
            when (this) {
                DialogState.Hidden -> dismissSessionExpiredDialog()
                // PinError only marks the PIN field. It leaves any open dialog as it is.
                DialogState.PinError -> pinEditText.setErrorState()
                is DialogState.Throttled -> {
                    // The old dialog is dismissed first so only one is referenced. Each Throttled
                    // render creates and shows a new dialog.
                    dismissSessionExpiredDialog()
                    // If the fragment has no context, no dialog is shown for this state.
                    context?.let { safeContext ->
                        sessionExpiredDialog = ThrottlingDialog
                            .createTooManyProveAttemptsEmail(context = safeContext, email = email)
                            .apply {
                                // Resend clears and refocuses the PIN, closes the dialog, and then
                                // pushes Resend through the subject.
                                setResendListener {
                                    pinEditText.resetPin()
                                    pinEditText.requestInitialFocus()
                                    dismissSessionExpiredDialog()
                                    intentionSubject.onNext(EmailVerificationIntention.Resend)
                                }
                            }
                        sessionExpiredDialog?.show()
                    }
                }
            }
        }
        // The right toolbar action is set to disabled on every render.
        toolbarView.setActionState(ToolbarAction.RIGHT, ActionState.DISABLED)
        // An error is displayed only when one is present. A null error does nothing to an error
        // already on screen.
        state.error?.let { errorLayout.displayError(it) }
    }

    private fun dismissSessionExpiredDialog() {
        sessionExpiredDialog?.apply {
            // The listener is removed before dismissal, so a dismissed dialog can no longer push
            // intentions or keep the fragment referenced.
            setResendListener(null)
            dismiss()
        }
    }

    /**
     * Only the left toolbar action counts as back. toV2 converts the actions stream to an RxJava 2
     * Observable so it can be merged.
     */
    private fun provideToolbarBackNavigation(): Observable<ToolbarAction> {
        return toolbarView
            .actions
            .toV2()
            .filter { it == ToolbarAction.LEFT }
    }
}
