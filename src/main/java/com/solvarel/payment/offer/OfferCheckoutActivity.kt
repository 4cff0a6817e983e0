/*
 * Runs an offer checkout inside a bottom sheet, driven by a presenter in a loop of intentions and
 * states. Sheet events, back presses and root clicks become intentions that are merged into one
 * stream and bound to the presenter on each start. The presenter's states come back on the main
 * thread to render, which swaps fragments in one container and moves the sheet. Hiding the sheet
 * emits the finish status that render last stored. The dependency scope is built in onCreate and
 * removed only when finishing, and the navigator is set only between resume and pause.
 */
package com.solvarel.payment.offer

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.common.rx.plusAssign
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.payment.PaymentComponent
import com.solvarel.payment.checkout.CheckoutComponent
import com.solvarel.payment.checkout.CheckoutLayout
import com.solvarel.payment.checkout.PaymentFinishedStatus
import com.solvarel.payment.checkout.threeds.ThreeDSecureFragment
import com.solvarel.payment.checkout.ui.CheckoutFormFragment
import com.solvarel.payment.checkout.ui.CheckoutProgressFragment
import com.solvarel.payment.email.change.ChangeEmailFragment
import com.solvarel.payment.option.chosen.OfferCheckoutRouter
import com.solvarel.payment.order.CheckoutOrder
import com.solvarel.payment.factory.BraintreeWrapper
import com.solvarel.veon.russia.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OfferCheckoutActivity : AppCompatActivity() {

    @Inject internal lateinit var presenter: OfferCheckoutPresenter
    @Inject internal lateinit var navigatorHolder: NavigatorHolder
    @Inject lateinit var braintreeWrapper: BraintreeWrapper

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var checkoutComponent: CheckoutComponent
    /**
     * Set by render when a finish status arrives and read when the sheet hides; while null, hiding
     * reports CANCELLED.
     */
    private var paymentFinishedStatus: PaymentFinishedStatus? = null
    /**
     * The same key builds the checkout component here and removes that scope in onDestroy.
     */
    private val rootScopeKey = PaymentComponent::class.java
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject drops events that arrive while nothing is subscribed, so hides or back
     * presses outside the onStart subscription are lost.
     */
    private val intentions = PublishSubject.create<OfferCheckoutIntention>()
    private val rootView by ViewDelegates.findView<View>(this, android.R.id.content)
    private val checkoutLayout by ViewDelegates.findView<CheckoutLayout>(this, R.id.offer_stub_checkout)

    companion object {
        internal const val CHECKOUT_ORDER_ARGUMENT_KEY = "CHECKOUT_ORDER_ARGUMENT_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_stub)

        // The component must exist before inject, since the presenter and wrapper come from it,
        // and before the layout and fragments are given it.
        checkoutComponent = VeonDagger.getInstance(this).getComponent(rootScopeKey).checkoutComponentBuilder().build()
        checkoutComponent.inject(this)

        checkoutLayout.setComponent(checkoutComponent)

        bottomSheetBehavior = BottomSheetBehavior.from(checkoutLayout)
        // Starting hidden means the sheet appears only once render expands it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hiding the sheet reports the payment result, cancelled if none was set
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    intentions.onNext(OfferCheckoutIntention.PaymentFinished(paymentFinishedStatus ?: PaymentFinishedStatus.CANCELLED))
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onStart() {
        super.onStart()
        braintreeWrapper.attach(this)

        // Both subscriptions are recreated on every start and cleared in onStop. The merged input
        // carries a fresh Init built from the launching intent each time, so the presenter gets
        // Init again after each stop and start. A missing extra makes the cast fail.
        disposables.addAll(
                presenter.states()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::render),
                presenter.bind(
                        Observable.merge<OfferCheckoutIntention>(
                                intentions,
                                RxView.clicks(rootView).map { OfferCheckoutIntention.GoBack },
                                Observable.just(OfferCheckoutIntention.Init(intent.getSerializableExtra(CHECKOUT_ORDER_ARGUMENT_KEY) as CheckoutOrder))
                        )
                )
        )
    }

    override fun onResume() {
        super.onResume()

        // Registered under the same name that onPause removes.
        navigatorHolder.setNavigator("Offer Checkout Screen", AndroidNavigator(this))
    }

    override fun onPause() {
        navigatorHolder.removeNavigator("Offer Checkout Screen")

        super.onPause()
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped on configuration changes, so the root scope and layout state are kept then.
        if (isFinishing) {
            VeonDagger.getInstance(this).remove(rootScopeKey)
            checkoutLayout.resetState()
        }
    }

    private fun render(state: OfferCheckoutState) {
        // Each accessor returns a function that is applied to the state, and comparing with true
        // treats null as false. The delayed expand is added to disposables, so onStop cancels it
        // if it has not fired yet.
        if (state.closeSheet()(state) == true) {
            // Expand the sheet after a short delay
            disposables +=
                    Completable.complete()
                            .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .andThen(Completable.fromAction {
                                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                            })
                            .subscribe()
            removeAllFragments()
        }
        // Storing the status before hiding lets the hide callback report it instead of CANCELLED.
        val status = state.finishStatus().invoke(state)
        if (status != null) {
            paymentFinishedStatus = status
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // These checks are independent. If several hold, each commits a replace into the same
        // container in order, so a later one wins: the 3-D Secure screen beats email change, which
        // beats the card form, which beats progress.
        if (state.showProgress()(state) == true) {
            replaceFragment(CheckoutProgressFragment.newInstance(false, R.string.payment_checkout_progress))
        }
        if (state.showCardFragment()(state) == true) {
            replaceFragment(CheckoutFormFragment().apply { checkoutComponent.inject(this) })
        }
        if (state.emailChangeRequired()(state) == true) {
            replaceFragment(
                    ChangeEmailFragment().apply { inject(checkoutComponent) }
            )
        }
        // Destructures the returned value into the page URL and the redirect URL.
        state.threeDSecure()(state)?.let { (url, redirectUrl) ->
            replaceFragment(
                    ThreeDSecureFragment.newInstance(url, redirectUrl).apply { setCheckoutComponent(checkoutComponent) }
            )
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.offer_stub_fragment_container, fragment).commit()
    }

    /**
     * Each attached fragment gets its own remove transaction.
     */
    private fun removeAllFragments() =
            supportFragmentManager.fragments.forEach { supportFragmentManager.beginTransaction().remove(it).commit() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Results for the create and select option requests go to the checkout layout; other
            // codes get the default handling.
            OfferCheckoutRouter.CREATE_PAYMENT_OPTION_REQUEST_CODE,
            OfferCheckoutRouter.SELECT_PAYMENT_OPTION_REQUEST_CODE -> checkoutLayout.onNewCardSelected(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The default back handling is not called. Back becomes a GoBack intention, and the
        // presenter decides what happens.
        intentions.onNext(OfferCheckoutIntention.GoBack)
    }
}
