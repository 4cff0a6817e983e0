/*
 * Hosts the email flow in a full-screen container. On first creation it shows a verification
 * fragment if the launching intent carries an email, and otherwise a fragment for adding one. The
 * companion wraps the launch intent in a navigation command, so callers pick the screen by passing
 * or omitting the email.
 */
package com.solvarel.email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.solrevik.button.utils.MiscUtils
import com.solvarel.di.VeonDagger
import com.solvarel.email.addemail.AddEmailFragment
import com.solvarel.email.component.EmailFlowComponent as EmailVerificationFlowComponent
import com.solvarel.email.verify.EmailVerificationFragment
import com.solvarel.navigation.Command
import com.solvarel.navigation.IntentCommand
import com.solvarel.veon.russia.R
import com.jaldatro.veon.sdk.utils.FullScreenUtils

@Suppress("unused")
/**
 * Email activity
 */
class VerifyEmailActivity : AppCompatActivity() {
    /**
     * Key for the flow's dependency scope; the same class is used to fetch the scope in onCreate
     * and to remove it in onDestroy.
     */
    private val scopeKey = EmailVerificationFlowComponent::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtils.enterFullScreen(this)
        setContentView(R.layout.activity_container)

        VeonDagger.getInstance(this).get(scopeKey)

        // A recreated activity gets its fragment back from the fragment manager, so replacing it
        // again would reset the screen.
        if (savedInstanceState == null) {
            if (intent.getStringExtra(KEY_EMAIL) != null) {

                supportFragmentManager.beginTransaction().replace(R.id.content, EmailVerificationFragment.newInstance(intent.getStringExtra(KEY_EMAIL)!!)).commit()

            } else {
                supportFragmentManager.beginTransaction().replace(R.id.content, AddEmailFragment()).commit()
            }
        }
    }

    override fun onDestroy() {
        FullScreenUtils.exitFullScreen(this)
        // A configuration change also destroys the activity, but isFinishing is false then, so the
        // scope is kept for the new instance.
        if (isFinishing) {
            VeonDagger.getInstance(this).remove(scopeKey)
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back presses are ignored unless the helper reports the fragment in R.id.content as
        // unlocked.
        if (MiscUtils.isFragmentUnlocked(this, R.id.content)) {
            super.onBackPressed()
        }
    }

    companion object {
        private const val KEY_EMAIL = "key-email"

        fun openActivityCommand(context: Context): Command =
                IntentCommand(getLaunchIntent(context))

        fun openActivityCommand(context: Context, email: String): Command =
                IntentCommand(getLaunchIntent(context, email))

        private fun getLaunchIntent(context: Context, email: String? = null): Intent {
            return Intent(context, VerifyEmailActivity::class.java).apply {
                email?.let { putExtra(KEY_EMAIL, email) }
            }
        }
    }
}
