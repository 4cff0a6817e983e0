package com.solvarel.common.android

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads the activity's intent extra [name], or [defaultValue] when the intent does not carry it.
 * The value is read once, on first access.
 */
class ActivityExtraDelegate<T>(
        private val name: String,
        private val defaultValue: T
) : ReadOnlyProperty<Activity, T> {

    private var read = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        if (!read) {
            val extras = thisRef.intent?.extras
            value = if (extras != null && extras.containsKey(name)) extras.get(name) as T else defaultValue
            read = true
        }
        return value as T
    }
}

/** The String extra named by this key; "" when the intent does not carry it. */
fun String.stringExtra(): ActivityExtraDelegate<String> = ActivityExtraDelegate(this, "")
