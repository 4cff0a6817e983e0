/*
 * Screen for choosing a payment option, driven by intentions that a presenter consumes and by
 * states it emits. Button taps and accepted activity results become intentions pushed into a
 * PublishSubject, which is prefixed with INITIAL and bound to the presenter while the activity is
 * started. Presenter state sets the visibility of the use-selected button, and progress from the
 * options list swaps a checkout fragment in or out. Subscriptions live from onStart to onStop, so
 * a result that arrives in onActivityResult is stored and replayed in onStart.
 */
package com.solvarel.payment.option.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.rx.toV2
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.components.toolbars.VeonToolbarFilter
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.payment.PaymentComponent
import com.solvarel.payment.checkout.SaleFlowMember
import com.solvarel.payment.checkout.ui.CheckoutFragments
import com.solvarel.payment.model.PaymentOptionWrapper
import com.solvarel.payment.option.list.OptionsListLayout
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SelectPaymentOptionActivity : AppCompatActivity(), SaleFlowMember {

    @Inject internal lateinit var presenter: SelectPaymentOptionPresenter

    @Inject internal lateinit var navigatorHolder: NavigatorHolder

    // Run in onStart, once the intention stream is subscribed again.
    private var postponedFunctionToObtainResultOfCreatingNewPaymentOption: (() -> Unit)? = null

    override val isInSaleFlow = true

    private val disposables = CompositeDisposable()

    private val intentionSubject: PublishSubject<SelectPaymentOptionIntention> = PublishSubject.create()
    /**
     * startWith applies to each subscriber, so every onStart re-binding sends INITIAL to the
     * presenter before any user intention.
     */
    private val intentions: Observable<SelectPaymentOptionIntention> = intentionSubject.startWith(SelectPaymentOptionIntention.INITIAL)
    private val rootScopeKey: Class<PaymentComponent> = PaymentComponent::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_payment_option)

        // Runs on every onCreate, including recreation, so a new component injects both this
        // activity and the options list layout each time.
        val optionsListComponent = VeonDagger.getInstance(this)
                .get(rootScopeKey)
                .instance
                .build()
        optionsListComponent.inject(this)
        optionsListComponent.inject(optionsListLayout)

        // Registered under "SelectOption", the same key that onDestroy removes.
        navigatorHolder.setAndroidNavigator("SelectOption", AndroidNavigator(this))

        addNewCardButton.setOnClickListener { intentionSubject.onNext(SelectPaymentOptionIntention.SELECT_ADD_NEW_CARD) }
        useSelectedCardButton.setOnClickListener { intentionSubject.onNext(SelectPaymentOptionIntention.SELECT_USE_SELECTED_CARD) }
    }

    override fun onStart() {
        super.onStart()

        // clear in onStop disposes these but keeps the container usable, so each onStart adds a
        // fresh set.
        disposables.addAll(*arrayOf(
                presenter.state()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { state -> render(state) },

                presenter.bind(intentions),
                optionsListLayout.progressVisibility().subscribe { setProgressVisible(it) },

                toolbar.actions
                        .filter(VeonToolbarFilter())
                        .toV2()
                        .subscribe { Navigator.closeScreen(this) }))

        // Emitted only here, after presenter.bind has subscribed, because a PublishSubject does
        // not replay earlier items to later subscribers; it is cleared afterwards so
        // OPTION_CREATED is sent once.
        if (postponedFunctionToObtainResultOfCreatingNewPaymentOption != null) {
            postponedFunctionToObtainResultOfCreatingNewPaymentOption?.invoke()
            postponedFunctionToObtainResultOfCreatingNewPaymentOption = null
        }
    }

    /**
     * true replaces the container content with CheckoutFragments.create(true); false removes every
     * fragment in the manager, one transaction per fragment.
     */
    private fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            replaceFragment(CheckoutFragments.create(true))
        } else {
            removeAllFragments()
        }
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        navigatorHolder.removeAndroidNavigator("SelectOption")
        // The presenter and the list layout are released only when the activity is finishing, not
        // when it is destroyed for recreation.
        if (isFinishing) {
            presenter.destroy()
            optionsListLayout.clear()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            560 -> {
                // Results for request code 560 are used only with RESULT_OK, non-null data and a
                // "created_option" extra; anything else is dropped.
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("created_option")) {
                    postponedFunctionToObtainResultOfCreatingNewPaymentOption = {
                        val extra = data.getSerializableExtra("created_option") as PaymentOptionWrapper
                        intentionSubject.onNext(SelectPaymentOptionIntention.OPTION_CREATED(extra))
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only isUseSelectedCardVisible is read from the state.
     */
    private fun render(state: SelectPaymentOptionState) {
        useSelectedCardButton.setVisible(state.isUseSelectedCardVisible)
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.activity_select_payment_option_container, fragment)
                .commit()
    }

    private fun removeAllFragments() {
        for (fragment in supportFragmentManager.fragments) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * These views are looked up by id from activity_select_payment_option; onCreate first uses
     * them after setContentView.
     */
    private val toolbar: VeonToolbar by bindView(R.id.activity_select_payment_option_veon_toolbar)

    private val optionsListLayout: OptionsListLayout by bindView(R.id.activity_select_payment_option_list)

    private val addNewCardButton: View by bindView(R.id.activity_select_payment_option_add_new_card)

    private val useSelectedCardButton: Button by bindView(R.id.activity_select_payment_option_use_selected_card)
}
