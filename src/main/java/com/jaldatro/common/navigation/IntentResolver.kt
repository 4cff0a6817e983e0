package com.jaldatro.common.navigation

import android.content.Context
import android.content.Intent

/** Whether some installed app can handle an intent before it is started. */
object IntentResolver {

    /** True when at least one activity answers the intent. */
    @JvmStatic
    fun canResolve(context: Context, intent: Intent): Boolean =
        intent.resolveActivity(context.packageManager) != null
}
