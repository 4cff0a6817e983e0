package com.jaldatro.common.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Helpers for the intents that open other apps. */
object IntentUtils {

    /** An intent that views the link, e.g. a web page or a market page. */
    @JvmStatic
    fun createIntent(link: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    /** True when some installed app can handle the intent. */
    @JvmStatic
    fun canHandle(context: Context, intent: Intent): Boolean =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
}
