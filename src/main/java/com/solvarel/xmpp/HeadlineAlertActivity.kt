/*
 * Shows a headline message as a dialog over a bare activity and finishes the activity once the
 * dialog is dismissed. The companion builds the launching intent with the extras, and onCreate
 * reads them back with defaults for a missing subject or button label. The positive button opens
 * the given URL or, without one, the app's store page.
 */
package com.solvarel.xmpp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import com.solvarel.veon.russia.R
import com.jaldatro.common.util.IntentUtils

class HeadlineAlertActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_headline_alert)
        with (intent) {
            // Extras are null when the intent carries none; an empty Bundle makes each lookup
            // return its default.
            with (extras ?: Bundle()) {
                val subject = getString(EXTRA_SUBJECT, getString(R.string.app_name))
                // Body has no default, so a missing body gives a dialog with no message.
                val body = getString(EXTRA_BODY)
                val action = getString(EXTRA_ACTION_LABEL, getString(R.string.common_ok))
                val url = getString(EXTRA_ACTION_URL)
                AlertDialog.Builder(this@HeadlineAlertActivity)
                        .setTitle(subject)
                        .setMessage(body)
                        .setCancelable(true)
                        .setOnDismissListener {
                            finish()
                        }
                        .setPositiveButton(action) {
                            // A null URL falls back to the store app link formatted with this
                            // package name.
                            _, _ ->
                            var intent = IntentUtils.createIntent(url ?: getString(R.string.config_market_app_link, packageName))
                            // Fall back to the store's web page when the app link can't be opened
                            if (!IntentUtils.canHandle(this@HeadlineAlertActivity, intent)) {
                                intent = IntentUtils.createIntent(getString(R.string.config_market_web_page_url, packageName))
                            }

                            // Checking again keeps startActivity from throwing when neither link
                            // can be handled; the tap then only closes the dialog.
                            if (IntentUtils.canHandle(this@HeadlineAlertActivity, intent)) {
                                startActivity(intent)
                            }
                        }
                        .setNegativeButton(R.string.common_cancel, null)
                        .show()
            }
        }
    }

    companion object {

        const val EXTRA_SUBJECT = "headline.subject"

        const val EXTRA_BODY = "headline.body"

        const val EXTRA_ACTION_LABEL = "headline.action"

        const val EXTRA_ACTION_URL = "headline.url"

        /**
         * A null argument stores a null extra, and getString with a default treats that like a
         * missing key. NEW_TASK lets a non-activity context such as a service start it.
         */
        fun headlineIntent(context: Context, subject: String?, body: String?,
                           actionLabel: String?, actionUrl: String?): Intent =
                Intent(context, HeadlineAlertActivity::class.java)
                        .putExtra(EXTRA_SUBJECT, subject)
                        .putExtra(EXTRA_BODY, body)
                        .putExtra(EXTRA_ACTION_LABEL, actionLabel)
                        .putExtra(EXTRA_ACTION_URL, actionUrl)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }
}
