/*
 * Shows the screen for users who have lost access to their account email and lets them continue to
 * account creation. When the view is created, it gets or builds a scoped component from the parent
 * onboarding component and injects the presenter and analytics into the fragment. Button clicks go
 * into a subject. In each onStart that subject is merged with an initial Init intention and bound
 * to the presenter, while presenter states are rendered on the main thread. onStop drops both
 * subscriptions, and onScopeFinished detaches the presenter and removes the scoped component.
 */
package com.solvarel.onboarding.email2fa.recover.noaccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.solvarel.analytics.core.AnalyticsEvent
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.ContentEvent
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.hideKeyboard
import com.solvarel.di.VeonDagger
import com.solvarel.onboarding.OnboardingActivityNavigationListener
import com.solvarel.onboarding.di.OnboardingComponentV2
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class NoAccessToAccountFragment : BaseFragment() {

    /**
     * Holds the state and intention subscriptions made in onStart.
     */
    private val disposables = CompositeDisposable()
    @Inject
    lateinit var presenter: NoAccessToAccountPresenter
    @Inject
    lateinit var analytics: AnalyticsService
    /**
     * Key for this screen's cached component; the same key is removed in onScopeFinished.
     */
    private val scopeKey = NoAccessComponent::class.java
    private val rootScopeKey = OnboardingComponentV2::class.java
    /**
     * A PublishSubject delivers only to current subscribers, so clicks made while the fragment is
     * stopped reach no presenter binding.
     */
    private val intentionSubject = PublishSubject.create<NoAccessToAccountIntention>()
    private val button: Button by bindView(R.id.onboarding_recover_no_email_access_button)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_recover_no_email_access_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to happen here, before onStart reads presenter; the lambda builds this
        // screen's component from the parent onboarding component.
        VeonDagger.getInstance(context!!)
                .get(scopeKey) {
                    val parentComponent = VeonDagger.getInstance(context!!)
                            .get(rootScopeKey) as OnboardingComponentV2
                    parentComponent.createNoAccessToAccountComponentBuilder()
                            .build()
                }.inject(this)

        button.setOnClickListener {
            intentionSubject.onNext(NoAccessToAccountIntention.ProceedIntention)
        }
        // Hides any keyboard left open by earlier onboarding screens.
        view.hideKeyboard()
        trackScreenShown()
    }

    override fun onStart() {
        super.onStart()
        // Init is merged in on every onStart, so the presenter gets Init again after each stop and
        // start.
        disposables.addAll(
                presenter.states()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::render),
                presenter.bindIntentions(Observable.merge(intentionSubject,
                        Observable.just(NoAccessToAccountIntention.Init)))
        )
    }

    override fun onStop() {
        // clear() rather than dispose() leaves the container usable for the next onStart.
        disposables.clear()
        super.onStop()
    }

    override fun onScopeFinished() {
        presenter.detach()
        // Removing the key means a later visit builds a fresh component.
        VeonDagger.getInstance(context!!).remove(scopeKey)
        super.onScopeFinished()
    }

    private fun render(state: NoAccessToAccountState) {
        // Only states with proceed set cause any action; other states render nothing.
        if (state.proceed) {
            trackAccountRecreateConfirm()
            // If no activity is attached, listener is null and navigation is skipped; an attached
            // activity that lacks the interface throws instead.
            val listener = activity?.let {
                activity as? OnboardingActivityNavigationListener
                        ?: throw ClassCastException("Activity must implement "
                                + OnboardingActivityNavigationListener::class.java.simpleName)
            }
            listener?.onNavigateToCreateAccount()
        }
    }


    private fun trackAccountRecreateConfirm() {
        analytics.track(
                ContentEvent(
                        AnalyticsContract.ID.NO_EMAIL_ACCESS.id,
                        AnalyticsContract.ContentType.ACCOUNT_RECREATE_CONFIRM.contentTypeName
                )
        )
    }

    private fun trackScreenShown() {
        analytics.track(
                AnalyticsEvent(
                        AnalyticsContract.ID.NO_EMAIL_ACCESS.id,
                        AnalyticsContract.ScreenName.ACCOUNT_RECREATE.screenName,
                        AnalyticsContract.Category.ONBOARDING.categoryName
                )
        )
    }
}
