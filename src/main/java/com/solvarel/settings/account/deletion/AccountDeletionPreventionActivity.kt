package com.solvarel.settings.account.deletion

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Hosts AccountDeletionPreventionLayout, the step before deleting the account: the user either
 * goes on to DeleteActivity or goes back.
 */
class AccountDeletionPreventionActivity : AppCompatActivity() {

    private var layout: AccountDeletionPreventionLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout takes this activity as its context; its delete dialog needs the activity's
        // fragment manager.
        val view = AccountDeletionPreventionLayout(this)
        layout = view
        setContentView(view)
    }

    override fun onDestroy() {
        layout?.destroy()
        layout = null
        super.onDestroy()
    }
}
