/*
 * Navigates for the add-card screen by handing commands to the navigator registered under
 * CreateOptionActivity's screen name. It can open the card scanner for a result, go back, or
 * finish with the new card as the result.
 */
package com.solvarel.payment.option.create

import android.content.Context
import android.content.Intent
import com.solvarel.mvi.FinishWithResultCommand
import com.solvarel.navigation.ActivityForResultCommand
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.payment.model.JustCreatedPaymentOption
import io.card.payment.CardIOActivity

class CreateOptionRouterImpl(
    navigatorHolder: NavigatorHolder,
    private val appContext: Context
) : CreateOptionRouter(navigatorHolder) {

    /**
     * Looked up on each call; with no navigator registered under the screen's key, commands are
     * dropped.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(CreateOptionActivity.SCREEN_NAME)

    /**
     * The scanner asks only for the number, not for the expiry, CVV or postal code.
     */
    override fun startCardNumberScanActivity() {
        val intent = Intent(appContext, CardIOActivity::class.java).apply {
            putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false)
            putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
            putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
        }
        navigator?.applyCommand(ActivityForResultCommand(SCAN_CARD_REQUEST_CODE, intent))
    }

    override fun closeCreateOptionScreen() {
        navigator?.applyCommand(BackCommand)
    }

    /**
     * The new card goes under created_option, which ChosenOptionLayout reads after its
     * selected_option key.
     */
    override fun setResultAndCloseCreateOptionScreen(justCreatedPaymentOption: JustCreatedPaymentOption) {
        val intent = Intent().apply {
            putExtra("created_option", justCreatedPaymentOption)
        }
        navigator?.applyCommand(FinishWithResultCommand(intent))
    }

    companion object {
        /**
         * The scan result comes back with this request code; CreateOptionActivity forwards every
         * activity result to the card form.
         */
        const val SCAN_CARD_REQUEST_CODE = 570
    }
}
