/*
 * Turns the offer with a price screen's navigation requests into commands for the navigator
 * registered by its fragment. Links, the official account, sharing, order history, checkout and
 * receipts become intent commands. In-app web pages become a fragment command, and going back
 * becomes a back command.
 */
package com.solvarel.content.content.offerwithpricescreen

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.solrevik.button.stories.offers.OfferWebFragment
import com.solvarel.content.accounts.OfficialAccountActivity
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.FragmentCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.payment.offer.OfferCheckoutActivity
import com.solvarel.payment.order.CheckoutOrder
import com.solvarel.payment.order.history.OrdersHistoryActivity
import com.solvarel.payment.order.receipt.OrderReceiptActivity
import com.solvarel.sharing.multisharing.ui.VeonContentMultiSharingActivity
import com.solvarel.veon.russia.R

/**
 * Navigation of the offer with a price screen. The navigator is looked up on every call under the
 * offer's screen name; with none registered the command is dropped.
 */
class OfferWithPriceRouterImpl(
    navigatorHolder: NavigatorHolder,
    private val offerId: String,
    private val appContext: Context
) : OfferWithPriceRouter(navigatorHolder) {

    /**
     * Read anew on each access, so it follows the fragment's setNavigator and removeNavigator
     * calls. After removal it is null and commands are dropped.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(screenName(offerId))

    /**
     * ACTION_VIEW with the parsed URL leaves it to the system to pick an app for the link.
     */
    override fun openOfferUrl(url: String) {
        navigator?.applyCommand(IntentCommand(Intent(Intent.ACTION_VIEW, Uri.parse(url))))
    }

    override fun openOfficialAccount(officialAccountId: String) {
        navigator?.applyCommand(OfficialAccountActivity.openOACommand(appContext, officialAccountId))
    }

    /**
     * The offer id, together with the fixed action, subtype and type strings, tells the sharing
     * activity what to share.
     */
    override fun shareOffer() {
        val intent = Intent(appContext, VeonContentMultiSharingActivity::class.java)
                .setAction("SHARE_OFFER")
                .putExtra("offer_id", offerId)
                .putExtra("offer_subtype", "offer")
                .setType("offer")
        navigator?.applyCommand(IntentCommand(intent))
    }

    override fun goBack() {
        navigator?.applyCommand(BackCommand)
    }

    override fun goToPaymentHistory() {
        navigator?.applyCommand(IntentCommand(OrdersHistoryActivity.getIntent(appContext)))
    }

    override fun goToPayment(checkoutOrder: CheckoutOrder) {
        // The order travels as an intent extra under the checkout activity's own key, so
        // CheckoutOrder must be a type that an intent extra accepts.
        val intent = Intent(appContext, OfferCheckoutActivity::class.java)
                .putExtra(OfferCheckoutActivity.CHECKOUT_ORDER_ARGUMENT_KEY, checkoutOrder)
        navigator?.applyCommand(IntentCommand(intent))
    }

    override fun openUrl(url: String) {
        // In-app web page inside the content root of ContentActivity.
        navigator?.applyCommand(FragmentCommand(OfferWebFragment.newInstance(url), R.id.activity_content_content_root))
    }

    override fun openOrderReceipt(orderId: String) {
        navigator?.applyCommand(IntentCommand(OrderReceiptActivity.getIntent(appContext, orderId)))
    }
}
