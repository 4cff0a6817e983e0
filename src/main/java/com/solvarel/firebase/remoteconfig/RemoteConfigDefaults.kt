package com.solvarel.firebase.remoteconfig

import android.content.res.Resources

/**
 * The default of every remote config parameter, read from its string resource, keyed by the
 * parameter's name; these hold until a fetch brings other values.
 */
class RemoteConfigDefaults(private val resources: Resources) {

    fun build(): HashMap<String, Any> {
        val defaults = HashMap<String, Any>()
        for (key in VeonRemoteConfigKeys.values()) {
            defaults[key.key] = resources.getString(key.id)
        }
        return defaults
    }
}
