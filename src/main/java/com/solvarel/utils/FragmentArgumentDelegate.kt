/*
 * Keeps fragment properties in the fragment's argument Bundle, keyed by the property name.
 * setValue creates the Bundle on first write and picks the put method from the value's runtime
 * type. getValue reads the value back untyped and casts it to the property type.
 */
package com.solvarel.utils

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Keeps a fragment property in the fragment's arguments under the property's name, so it survives
 * the fragment being recreated. Reading before a value was set throws.
 */
class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Missing arguments, a missing key and a stored null all end here with the same exception.
        val value = thisRef.arguments?.get(property.name)
            ?: throw IllegalStateException("Argument ${property.name} of ${thisRef.javaClass.simpleName} is not set")
        // T is erased, so this cast checks nothing; a value of another type fails only where the
        // caller uses it.
        return value as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // The Bundle made here is attached to the fragment, so later writes and getValue use it.
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val key = property.name
        // The first matching branch wins. A String is also a CharSequence and Serializable but is
        // stored with putString, and a value that is both Parcelable and Serializable goes through
        // putParcelable.
        when (value) {
            is Int -> args.putInt(key, value)
            is Long -> args.putLong(key, value)
            is Boolean -> args.putBoolean(key, value)
            is Float -> args.putFloat(key, value)
            is Double -> args.putDouble(key, value)
            is String -> args.putString(key, value)
            is CharSequence -> args.putCharSequence(key, value)
            is Parcelable -> args.putParcelable(key, value)
            is Serializable -> args.putSerializable(key, value)
            is Bundle -> args.putBundle(key, value)
            else -> throw IllegalArgumentException("Type of ${property.name} can't be kept in arguments")
        }
    }
}
