package com.solvarel.delete

import android.accounts.AccountManager
import android.content.Context
import com.jaldatro.common.logging.Logger

/**
 * Removes all accounts of this app's account type
 *
 * @param context current context
 */
fun deleteAccount(context: Context) {
    val accountManager = AccountManager.get(context)
    for (account in accountManager.getAccountsByType(context.packageName)) {
        val future = accountManager.removeAccount(account, null, null)
        // Reading future.result blocks until each removal finishes, so accounts are removed one at
        // a time.
        Logger.info("deleteAccount: %s, %s", account.name, future.result)
    }
}
