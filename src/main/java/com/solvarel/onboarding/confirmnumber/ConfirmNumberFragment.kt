/*
 * Shows the phone number the user must confirm along with the consent terms, and turns user
 * actions into intentions for an MVI presenter that sends view states back. onViewCreated injects
 * the presenter and registers a navigator, onStart connects presenter states to render and merged
 * intentions to the presenter, and onStop clears both subscriptions. Taps on links inside the
 * terms go through a subject into the same intention stream. onScopeFinished unbinds the presenter
 * and drops the injection scope.
 */
package com.solvarel.onboarding.confirmnumber

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solrevik.button.utils.HtmlListTagHandler
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.plusAssign
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.onboarding.widget.GenericErrorLayout
import com.solvarel.veon.russia.R
import com.jaldatro.veon.sdk.utils.HtmlUtils
import com.jaldatro.veon.sdk.utils.UrlSpanUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class ConfirmNumberFragment : BaseFragment(), MVIView {

    // key for injection of dependencies
    private val scopeKey: Class<ConfirmNumberComponent> = ConfirmNumberComponent::class.java

    // views
    private val msisdnTextView: TextView by bindView(R.id.onboarding_confirm_number_phone_label)
    private val changeNumberTextView: TextView by bindView(R.id.onboarding_confirm_number_change_label)
    private val continueButton: Button by bindView(R.id.onboarding_confirm_number_confirm)
    private val termsTextView: TextView by bindView(R.id.onboarding_confirm_number_terms)
    /**
     * Shown in place of the terms label while consents load.
     */
    private val progressBar: View by bindView(R.id.onboarding_confirm_number_terms_progress)
    private val errorLayout: GenericErrorLayout by bindView(R.id.onboarding_confirm_number_error_layout)

    // intentions processing and states emission
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Set only by the inject call in onViewCreated, so it must not be read before that.
     */
    @Inject
    internal lateinit var presenter: ConfirmNumberPresenter

    // in app navigation binder
    @Inject
    internal lateinit var navigatorHolder: NavigatorHolder

    // intentions subject
    private val intentionsSubject = PublishSubject.create<ConfirmNumberIntention>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_confirm_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initializing dependency injection scope
        VeonDagger.getInstance(view.context)[scopeKey].inject(this)

        // The navigator is registered under this screen name here and removed under the same name
        // in onDestroyView. The !! throws if the fragment has no activity.
        navigatorHolder.setNavigator(ConfirmNumberRouter.SCREEN_NAME, AndroidNavigator(activity!!))

        // enabling links clicks in terms label
        termsTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onStart() {
        super.onStart()

        // observe view state and render it
        disposables += presenter
                .states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render)

        // connect UI to the presenter
        disposables += presenter.processIntentions(intentions())
    }

    override fun onStop() {
        // clear rather than dispose, so the same CompositeDisposable can take new subscriptions on
        // the next onStart.
        disposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        // Removing the navigator with the view means it never holds a navigator for a destroyed
        // view.
        navigatorHolder.removeNavigator(ConfirmNumberRouter.SCREEN_NAME)
        super.onDestroyView()
    }

    override fun onScopeFinished() {
        // If the scope ends before onViewCreated ran, presenter was never injected. Reading it
        // then would throw, so the check skips unbind.
        if (this::presenter.isInitialized) presenter.unbind()
        // The !! throws if the fragment is already detached from its context.
        VeonDagger.getInstance(context!!).remove(scopeKey)
        super.onScopeFinished()
    }

    /**
     * intentions() is called on each onStart, so Init is emitted first on every start. A retry on
     * the consents error also maps to Init, which reloads them.
     */
    private fun intentions(): Observable<ConfirmNumberIntention> = Observable.merge(listOf(

            Observable.just(ConfirmNumberIntention.Init),

            // reloading consents
            errorLayout.retryClick(ConfirmNumberError.GENERAL_CONSENTS_ERROR).map { ConfirmNumberIntention.Init },

            RxView.clicks(changeNumberTextView).map { ConfirmNumberIntention.ChangePhoneNumber },

            RxView.clicks(continueButton).map { ConfirmNumberIntention.NavigateNext },

            intentionsSubject
    ))

    // rendering UI based on emitted states
    private fun render(state: ConfirmNumberState) {
        // Display msisdn
        msisdnTextView.text = state.phoneNumber

        // Start/stop loading
        continueButton.isEnabled = !state.loading
        // For example, loading true disables the button, hides the terms and shows the progress
        // bar. Loading false reverses all three.
        termsTextView.visibility = if (state.loading) View.GONE else View.VISIBLE
        progressBar.visibility = if (state.loading) View.VISIBLE else View.GONE

        // set terms label text, if consents are loaded
        if (!state.loading && state.consent != null) {
            // If this returns null, the terms label keeps its previous text.
            val spanned = HtmlListTagHandler.toSpanned(state.consent.text)
            if (spanned != null) {
                // Linkify.ALL lets web, email, phone and map patterns all become URL spans.
                val builder = HtmlUtils.linkifyWithUrlSpans(
                        HtmlUtils.linkifyWithUrlSpans(spanned as android.text.Spanned, Linkify.ALL), Linkify.ALL)
                // Wrapped in a SpannableString so the link spans can be swapped for ones with the
                // custom click listener and no underline.
                termsTextView.text = UrlSpanUtils.applyClickListenerNoUnderline(SpannableString(builder),
                        object : UrlSpanUtils.OnLinkClickListener {
                            override fun onClick(view: View, url: String) {
                                // A PublishSubject delivers only to current subscribers, so a link
                                // click arriving while the fragment is stopped is dropped.
                                intentionsSubject.onNext(ConfirmNumberIntention.OpenLinkIntention(url))
                            }
                        })
            }
        }

        // display error
        if (state.error != null) errorLayout.displayError(state.error)
    }
}
