package com.solvarel.common.prefs

import io.reactivex.Single

/**
 * Key-value settings of the app. Writes are applied at once; [edit] groups several writes into one.
 */
interface Prefs : Preferences {
    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun getString(key: String, defValue: String?): String?
    fun getString(key: String): String? = getString(key, null)
    fun getInt(key: String, defValue: Int): Int
    fun getLong(key: String, defValue: Long): Long
    fun getFloat(key: String, defValue: Float): Float

    fun putBoolean(key: String, value: Boolean)
    fun putString(key: String, value: String?)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putFloat(key: String, value: Float)

    fun contains(key: String): Boolean
    fun remove(key: String)
    fun clear()

    /** Applies every write the block makes in one commit. */
    fun edit(block: (PrefsBatchEditor) -> Unit)

    fun addListener(listener: PrefsChangeListener)
    fun removeListener(listener: PrefsChangeListener)

    fun getSingle(key: String, defValue: Boolean): Single<Boolean> =
        Single.fromCallable { getBoolean(key, defValue) }
}
