/*
 * Shows Email2faFragment in the content container. The activity injects itself from a
 * RecoverAccountPromptComponent that VeonDagger caches, and builds one from OnboardingComponentV2
 * only when none is cached. The cached component is removed only when the activity is finishing,
 * so a recreated activity reuses it. The back key is handled only while the content fragment is
 * unlocked.
 */
package com.solvarel.onboarding.email2fa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.solrevik.button.utils.MiscUtils
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.di.VeonDagger
import com.solvarel.onboarding.di.OnboardingComponentV2
import com.solvarel.veon.russia.R
import javax.inject.Inject

/**
 * Hosts the recover account prompt (Email2faFragment) outside the onboarding activity, for the
 * account behind the masked email given in the intent.
 */
class Email2faActivity : AppCompatActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * onCreate caches the component under this key and onDestroy removes it under the same key, so
     * the two must match.
     */
    private val scopeKey = RecoverAccountPromptComponent::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        VeonDagger.getInstance(this)
            .get(scopeKey) { VeonDagger.getInstance(this).get(OnboardingComponentV2::class.java).createRecoverAccountPromptComponentBuilder().build() }
            .inject(this)

        // After recreation the fragment manager restores the prompt itself.
        if (savedInstanceState == null) {
            // If the intent has no masked email extra, the fragment gets an empty string instead
            // of null.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, Email2faFragment.newInstance(intent.getStringExtra(EXTRA_MASKED_EMAIL) ?: ""))
                .commit()
        }
    }

    override fun onDestroy() {
        if (isFinishing) {
            VeonDagger.getInstance(this).remove(scopeKey)
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (MiscUtils.isFragmentUnlocked(this, R.id.content)) {
            super.onBackPressed()
        }
    }

    companion object {
        private const val EXTRA_MASKED_EMAIL = "extra-masked-email"

        fun getIntent(context: Context, maskedEmail: String): Intent =
            Intent(context, Email2faActivity::class.java).putExtra(EXTRA_MASKED_EMAIL, maskedEmail)
    }
}
