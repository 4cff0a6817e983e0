/*
 * Routes the select-option screen in one of two ways: it returns the chosen payment option as the
 * screen's result, or it opens the option-creation activity for a result. Each call looks up the
 * navigator registered under "SelectOption" at that moment. If no navigator is found, the command
 * is skipped without any error.
 */
package com.solvarel.payment.option.select

import android.content.Context
import android.content.Intent
import com.solvarel.navigation.ActivityForResultCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.mvi.SetResultCommand
import com.solvarel.payment.model.PaymentOptionWrapper
import com.solvarel.payment.option.create.CreateOptionActivity

class SelectOptionRouterImpl(
    navigatorHolder: NavigatorHolder,
    private val appContext: Context
) :
    SelectOptionRouter(navigatorHolder) {

    override fun setResultAndCloseSelectOptionScreen(paymentOptionWrapper: PaymentOptionWrapper) {
        val intent = Intent().apply {
            // The wrapper travels under the "selected_option" key, so whoever reads this result
            // must use the same key.
            putExtra("selected_option", paymentOptionWrapper)
        }
        navigator?.applyCommand(SetResultCommand(intent))
    }

    override fun startCreateOption() {
        val intent = Intent(appContext, CreateOptionActivity::class.java).apply {
            putExtra("is_in_sale_flow", true)
        }
        navigator?.applyCommand(ActivityForResultCommand(560, intent))
    }

    /**
     * A getter rather than a stored value, so each call sees whichever navigator is attached at
     * that time.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.findNavigator("SelectOption")
}
