/*
 * Removes every account whose type equals the app's package name, logging each removal result.
 */
package com.solvarel.logout

import android.accounts.AccountManager
import android.content.Context
import com.jaldatro.common.logging.Logger

internal fun deleteAccount(context: Context) {
    removeAccounts(context)
}

private fun removeAccounts(context: Context) {
    val am = AccountManager.get(context)

    am.getAccountsByType(context.packageName).forEach {
        // Reading result blocks until the account manager finishes the removal and returns its
        // boolean outcome.
        val removalRes = am.removeAccount(it, null, null)
        Logger.log("deleteAccount: %s, %s", it.name, removalRes.result)
    }
}
