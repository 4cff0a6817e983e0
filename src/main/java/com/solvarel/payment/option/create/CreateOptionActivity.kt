package com.solvarel.payment.option.create

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.solvarel.common.android.utils.bindView
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.payment.PaymentComponent
import com.solvarel.payment.checkout.SaleFlowMember
import com.solvarel.payment.option.create.form.CardFormLayout
import com.solvarel.veon.russia.R
import javax.inject.Inject

/**
 * Adds a card. In the sale flow ("is_in_sale_flow") the card is handed back to the checkout as
 * "created_option"; otherwise it is saved as a payment method.
 */
class CreateOptionActivity : AppCompatActivity(), SaleFlowMember {

    companion object {
        const val IS_IN_SALE_FLOW_EXTRA = "is_in_sale_flow"
        const val SCREEN_NAME = "CreateOption"

        fun getIntent(context: android.content.Context, isInSaleFlow: Boolean): Intent =
            Intent(context, CreateOptionActivity::class.java).putExtra(IS_IN_SALE_FLOW_EXTRA, isInSaleFlow)
    }

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private val createOptionLayout: CreateOptionLayout by bindView(R.id.activity_create_option_layout)
    private val cardFormLayout: CardFormLayout by bindView(R.id.payment_create_option_card_form)

    override val isInSaleFlow: Boolean
        get() = intent.getBooleanExtra(IS_IN_SALE_FLOW_EXTRA, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VeonDagger.getInstance(this).get(PaymentComponent::class.java).inject(this)
        setContentView(R.layout.activity_create_option)
        // Must match the key CreateOptionRouterImpl looks up and onDestroy removes.
        navigatorHolder.setNavigator(SCREEN_NAME, AndroidNavigator(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The card scan result goes to the form, which fills in the card number.
        cardFormLayout.onActivityResultReceived(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        navigatorHolder.removeNavigator(SCREEN_NAME)
        // The screen's scope is released only when leaving for good, not on a configuration change.
        if (isFinishing) {
            createOptionLayout.onClearScope()
        }
        super.onDestroy()
    }
}
