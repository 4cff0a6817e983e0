/*
 * Hosts the onboarding flow in one full-screen container and swaps fragments in response to the
 * OnboardingActivityNavigationListener callbacks. The OnboardingComponentV2 scope is fetched from
 * VeonDagger on creation and removed only when the activity finishes. Later steps replace the
 * container and go on the back stack, so Back steps through them, but only while MiscUtils reports
 * the current fragment unlocked.
 */
package com.solvarel.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.solrevik.button.utils.MiscUtils
import com.solvarel.di.VeonDagger
import com.solvarel.mvi.OpenActivityCommand
import com.solvarel.onboarding.createaccount.CreateAccountFragment
import com.solvarel.onboarding.discovery.DiscoveryFragment
import com.solvarel.onboarding.di.OnboardingComponentV2
import com.solvarel.onboarding.email2fa.Email2faFragment
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessToAccountFragment
import com.solvarel.onboarding.valueprop.ValuePropositionFragment
import com.solvarel.veon.russia.R
import com.jaldatro.veon.sdk.utils.FullScreenUtils

class OnboardingActivity : AppCompatActivity(), OnboardingActivityNavigationListener {

    /**
     * The same key fetches the scope in onCreate and removes it in onDestroy.
     */
    private val scopeKey = OnboardingComponentV2::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtils.enterFullScreen(this)
        setContentView(R.layout.activity_container)

        VeonDagger.getInstance(this).get(scopeKey)

        // After recreation, the fragment manager restores the shown fragment and back stack
        // itself, so the first screen is added only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, ValuePropositionFragment())
                .commit()
        }
    }

    override fun onNavigateToDiscovery() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, DiscoveryFragment())
            .addToBackStack("discovery-fragment-initial-transaction")
            .commit()
    }

    override fun onNavigateToCreateAccount() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, CreateAccountFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun onNavigateToRecoverAccount(maskedEmail: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, Email2faFragment.newInstance(maskedEmail))
            .addToBackStack(null)
            .commit()
    }

    override fun onNavigateToRecoverNoEmailAccessAccount() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, NoAccessToAccountFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun onDestroy() {
        FullScreenUtils.exitFullScreen(this)
        // A configuration change also calls onDestroy, but isFinishing is false then, so the scope
        // outlives recreation.
        if (isFinishing) {
            VeonDagger.getInstance(this).remove(scopeKey)
        }
        super.onDestroy()
    }

    companion object {

        /**
         * Clearing the task and starting a new one leaves onboarding as the only activity, so Back
         * cannot reach screens opened before it.
         */
        fun defaultCommand(context: Context): OpenActivityCommand {
            return OpenActivityCommand(
                Intent(context, OnboardingActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
        }
    }

    override fun onBackPressed() {
        if (MiscUtils.isFragmentUnlocked(this, R.id.content)) {
            super.onBackPressed()
        }
    }
}
