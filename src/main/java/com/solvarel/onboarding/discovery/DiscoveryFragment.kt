/*
 * An Android screen where the user types a phone number and picks a country code, built as a
 * one-way intent/state loop. User actions (text edits, toolbar or keyboard submit, retry, country
 * choice) are merged into one stream of DiscoveryIntention values and handed to the presenter.
 * Each DiscoveryState the presenter emits is drawn by render on the main thread. The dependency
 * scope is built and injected in onViewCreated, so presenter and navigatorHolder are usable only
 * after that. Subscriptions live from onStart to onStop, and the scope is released in
 * onScopeFinished.
 */
package com.solvarel.onboarding.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.resourceId
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.hideKeyboard
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.android.view.showKeyboard
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.plusAssign
import com.solvarel.common.rx.toRx2
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.onboarding.di.OnboardingComponentV2
import com.solvarel.onboarding.utils.MsisdnInvalidReason
import com.solvarel.onboarding.widget.CountryCodeSheet
import com.solvarel.onboarding.widget.GenericErrorLayout
import com.solvarel.veon.russia.R
import com.jaldatro.veon.sdk.widget.BottomSheetSelector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class DiscoveryFragment : BaseFragment(), MVIView {

    /**
     * Carries intentions that come from plain callbacks rather than from an Rx view binding, here
     * only the country picked in the bottom sheet. It is merged into the presenter stream in
     * onStart.
     */
    private val intentionSubject = PublishSubject.create<DiscoveryIntention>()

    /**
     * Cache key for the discovery scope in VeonDagger. onScopeFinished removes it, so the next use
     * builds a fresh scope.
     */
    private val scopeKey = DiscoveryComponent::class.java
    private val rootScopeKey = OnboardingComponentV2::class.java

    private val toolbarView by resourceId<VeonToolbar>(R.id.onboarding_discovery_toolbar)
    private val countryCodeView by resourceId<TextView>(R.id.onboarding_discovery_country_code)
    private val countryCodeNumericalView by resourceId<TextView>(R.id.onboarding_discovery_country_code_numerical)
    private val msisdnEditText by resourceId<EditText>(R.id.onboarding_discovery_msisdn)
    private val msisdnNoteView by resourceId<TextView>(R.id.onboarding_discovery_note)

    private val loadingIndicatorView by resourceId<View>(R.id.onboarding_discovery_loading_indicator)
    private val errorLayout by resourceId<GenericErrorLayout>(R.id.onboarding_discovery_error_layout)

    /**
     * Holds the state subscription, the intention binding and any open country sheet. All of them
     * are cut off together in onStop.
     */
    private val disposables = CompositeDisposable()

    @Inject
    internal lateinit var presenter: DiscoveryPresenter

    @Inject
    internal lateinit var navigatorHolder: NavigatorHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.onboarding_discovery_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the setNavigator call from onViewCreated, keyed by the same screen name.
        navigatorHolder.removeNavigator(DiscoveryRouter.SCREEN_NAME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        msisdnEditText.showKeyboard()
        val context = view.context
        // The discovery scope is built from the onboarding root scope on first use
        VeonDagger.getInstance(context)
                .get(scopeKey) {
                    VeonDagger.getInstance(context).get(rootScopeKey).createDiscoveryComponentBuilder().build()
                }
                .inject(this)
        // activity!! throws if the fragment is not attached to an activity.
        navigatorHolder.setNavigator(DiscoveryRouter.SCREEN_NAME, AndroidNavigator(activity!!))
        setupViewsListeners()

        // Shows the arrow by default until the first state arrives; render then sets it from
        // isDropDownArrowVisible.
        setDropDownArrow(enabled = true)
    }

    private fun setDropDownArrow(enabled : Boolean) {
        val drawable = context?.let { ResourceUtils.getDrawable(it, R.drawable.ic_arrow_down) }

        // takeIf yields null when disabled, which clears the end drawable. The drawable is also
        // null if the fragment has no context.
        countryCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable.takeIf { enabled }, null)
    }

    override fun onStart() {
        super.onStart()
        // observeOn moves rendering onto the main thread, where the views may be touched.
        disposables += presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::render)
        // Init is sent on every bind, so each onStart after an onStop starts the presenter stream
        // again. All three submit sources map to the same ConfirmPhoneNumber intention.
        // textChanges also emits the current text when subscribed.
        disposables += presenter.bindIntentions(Observable.merge(
                intentionSubject,
                Observable.just(DiscoveryIntention.Init),
                Observable.merge(
                        provideToolbarSubmitIntention(),
                        provideKeyboardSubmitIntention(),
                        provideRetryIntention()
                ),
                RxTextView.textChanges(msisdnEditText).map { DiscoveryIntention.MsisdnChanged(it.toString()) }
        ))
    }

    /**
     * Only retry clicks for GENERAL_REFRESH_ENDPOINT_ERROR count. A retry resends
     * ConfirmPhoneNumber, so it repeats the submit.
     */
    private fun provideRetryIntention() = errorLayout
            .retryClick(DiscoveryError.GENERAL_REFRESH_ENDPOINT_ERROR)
            .map { DiscoveryIntention.ConfirmPhoneNumber }

    /**
     * Only the Done action passes; Next or Go presses are dropped. The keyboard is hidden before
     * the intention goes out.
     */
    private fun provideKeyboardSubmitIntention(): Observable<DiscoveryIntention> =
            RxTextView.editorActions(msisdnEditText)
                    .filter { it == EditorInfo.IME_ACTION_DONE }
                    .doOnNext { msisdnEditText.hideKeyboard(0L) }
                    .map { DiscoveryIntention.ConfirmPhoneNumber }

    override fun onStop() {
        // clear rather than dispose keeps the container usable, so the next onStart can add new
        // subscriptions to it.
        disposables.clear()
        super.onStop()
    }

    override fun onScopeFinished() {
        // The presenter is detached and the scope dropped only when the whole scope ends, not on
        // each stop. context!! throws if the fragment is already detached.
        presenter.detach()
        VeonDagger.getInstance(context!!).remove(scopeKey)
        super.onScopeFinished()
    }

    private fun setupViewsListeners() {
        countryCodeView.setOnClickListener { onCountryCodeClicked() }
        countryCodeNumericalView.setOnClickListener { onCountryCodeClicked() }
    }

    private fun provideToolbarSubmitIntention(): Observable<DiscoveryIntention> =
            toolbarView.actions
                    .toRx2()
                    .filter { it == VeonBaseToolbar.ToolbarAction.RIGHT }
                    .doOnNext { msisdnEditText.hideKeyboard(0L) }
                    .map { DiscoveryIntention.ConfirmPhoneNumber }

    private fun render(discoveryState: DiscoveryState) {
        with(discoveryState) {
            countryCodeNumericalView.text = countryNumericalCode
            countryCodeView.text = countryCode
            // Disabling both code views while the arrow is hidden stops their click listeners from
            // opening the country sheet.
            countryCodeView.isEnabled = isDropDownArrowVisible
            countryCodeNumericalView.isEnabled = isDropDownArrowVisible
            setDropDownArrow(isDropDownArrowVisible)
            toolbarView.setActionState(
                    VeonBaseToolbar.ToolbarAction.RIGHT,
                    if (isContinueEnabled) {
                        VeonBaseToolbar.ActionState.NORMAL
                    } else {
                        VeonBaseToolbar.ActionState.DISABLED
                    }
            )
            loadingIndicatorView.setVisible(!isIdle)
            handleValidatorFailureReason(msisdnInvalidReason)
            // Only a non-null error is shown; a null error leaves the error layout untouched here.
            error?.let { errorLayout.displayError(it) }
        }
    }

    private fun handleValidatorFailureReason(msisdnInvalidReason: MsisdnInvalidReason?) {
        // Two reasons share the generic message, and an overlong number gets its own message. A
        // null reason, or any other reason, hides the note.
        when (msisdnInvalidReason) {
            MsisdnInvalidReason.MINIMUM_UNIQUE_CHARACTERS_NOT_MET, MsisdnInvalidReason.OTHER -> msisdnNoteView.run {
                makeVisible()
                setText(R.string.onboarding_discovery_invalid_msisdn)
            }
            MsisdnInvalidReason.MAXIMUM_EXCEEDED -> msisdnNoteView.run {
                makeVisible()
                setText(R.string.onboarding_discovery_invalid_msisdn_length_exceeded)
            }
            else -> msisdnNoteView.setGone()
        }
    }

    private fun onCountryCodeClicked() {
        // The sheet subscription joins disposables, so it is dropped on onStop. Each chosen
        // country goes through intentionSubject, and the keyboard is reopened so the user can type
        // the number.
        disposables.add(BottomSheetSelector.show(
                context!!,
                CountryCodeSheet(context!!)
        ).subscribe {
            intentionSubject.onNext(DiscoveryIntention.CountryChosen(it))
            msisdnEditText.showKeyboard()
        })
    }
}
