/*
 * Shows the payment settings screen: a list of payment options plus an add-card row, with a
 * presenter deciding what is shown. Clicks become intentions pushed into a subject. The
 * presenter's states come back on the main thread to toggle a progress fragment, and the options
 * layout can toggle it too. Injection and navigator registration happen once in onCreate, and
 * subscriptions live from onStart to onStop. The presenter and layout are released only when the
 * activity is finishing.
 */
package com.solvarel.payment.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.solvarel.analytics.core.Analytics
import com.solvarel.analytics.core.AnalyticsEvent
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.rx.toUiSafe
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.components.toolbars.VeonToolbarFilter
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.payment.PaymentComponent
import com.solvarel.payment.checkout.SaleFlowMember
import com.solvarel.payment.checkout.ui.CheckoutFragments
import com.solvarel.payment.option.list.OptionsListLayout
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class PaymentSettingsActivity : AppCompatActivity(), SaleFlowMember {

    companion object {
        fun getIntent(context: Context) = Intent(context, PaymentSettingsActivity::class.java)
    }

    @Inject
    internal lateinit var presenter: PaymentSettingsPresenter

    @Inject
    internal lateinit var navigatorHolder: NavigatorHolder

    private val disposables = CompositeDisposable()
    private val intentionSubject = PublishSubject.create<PaymentSettingsIntention>()
    /**
     * Each new subscription gets InitialIntention first, then live clicks, so a subscription made
     * again after a restart sees it again. Clicks emitted while nothing is subscribed are dropped
     * by the PublishSubject.
     */
    private val intentions: Observable<PaymentSettingsIntention> = intentionSubject.startWith(PaymentSettingsIntention.InitialIntention)

    private val toolbar: VeonToolbar by bindView(R.id.activity_payment_settings_veon_toolbar)
    private val optionsListLayout: OptionsListLayout by bindView(R.id.activity_payment_settings_options_list_layout)
    private val addNewCardLayout: ConstraintLayout by bindView(R.id.activity_payment_settings_add_payment)

    override val isInSaleFlow = false

    private val rootScopeKey = PaymentComponent::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_settings)

        // Injection must come before any use of presenter or navigatorHolder, which are lateinit
        // and would throw if read first. optionsListLayout is a bound view, so it is injected only
        // after setContentView.
        val optionsListComponent = VeonDagger.getInstance(this).get(rootScopeKey).instance.build()
        optionsListComponent.inject(this)
        optionsListComponent.inject(optionsListLayout)

        // Registered under the same key that onDestroy removes.
        navigatorHolder.setNavigator("PaymentSettings", AndroidNavigator(this))

        addNewCardLayout.setOnClickListener {
            intentionSubject.onNext(PaymentSettingsIntention.AddCardClicked)
        }
    }

    override fun onStart() {
        super.onStart()

        // All four subscriptions are collected so that onStop can drop them together. Presenter
        // states are moved to the main thread before render touches views.
        disposables.addAll(
                presenter.states()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::render),
                presenter.bindIntentions(intentions),
                optionsListLayout.progressVisibility().subscribe(::setProgressVisible),
                toolbar.actions
                        .filter(VeonToolbarFilter())
                        .toUiSafe()
                        .subscribe { _ -> Navigator.goBack(this) }
        )
    }

    override fun onResume() {
        super.onResume()
        Analytics.track(AnalyticsEvent(AnalyticsContract.ID.MP2.id, AnalyticsContract.ContentType.PAYMENT_METHODS.contentTypeName, AnalyticsContract.Category.PAYMENT_METHODS.categoryName))
    }

    override fun onStop() {
        // clear() rather than dispose() keeps the container usable for the next onStart.
        disposables.clear()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        navigatorHolder.removeNavigator("PaymentSettings")

        // The presenter and list layout are released only when the activity is finishing, not on a
        // configuration change.
        if (isFinishing) {
            presenter.detach()
            optionsListLayout.clear()
        }
    }

    private fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            replaceFragment(CheckoutFragments.newInstance(false))
        } else {
            removeAllFragments()
        }
    }

    private fun render(paymentSettingsState: PaymentSettingsState) {
        // A state missing from the map returned by visibility() yields null, so the progress
        // fragment is left unchanged.
        paymentSettingsState.visibility()[paymentSettingsState]?.let { setProgressVisible(it) }
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.activity_payment_settings_container, fragment)
                .commit()
    }

    private fun removeAllFragments() {
        // Removes every fragment the manager holds, not only the one in the container, each in its
        // own committed transaction.
        supportFragmentManager.fragments.forEach {
            supportFragmentManager
                    .beginTransaction()
                    .remove(it)
                    .commit()
        }
    }

}
