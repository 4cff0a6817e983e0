/*
 * Writes collected inside one Prefs.edit block; each method returns this editor, so several puts,
 * removes or a clear can be chained in the same batch.
 */
package com.solvarel.common.prefs

/** The writes of one [Prefs.edit] batch. */
interface PrefsBatchEditor {
    fun putBoolean(key: String, value: Boolean): PrefsBatchEditor
    fun putString(key: String, value: String?): PrefsBatchEditor
    fun putInt(key: String, value: Int): PrefsBatchEditor
    fun putLong(key: String, value: Long): PrefsBatchEditor
    fun putFloat(key: String, value: Float): PrefsBatchEditor
    fun remove(key: String): PrefsBatchEditor
    fun clear(): PrefsBatchEditor
}
