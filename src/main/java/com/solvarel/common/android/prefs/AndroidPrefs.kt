/*
 * Implements the app's Prefs interface on one private SharedPreferences file. Each single put
 * opens its own editor and applies it, while edit() collects a whole block in one editor and
 * applies it once. SharedPreferences reports changes from these calls and from other code in the
 * process that edits the same file. Each change is forwarded by key to the registered
 * PrefsChangeListeners.
 */
package com.solvarel.common.android.prefs

import android.content.Context
import android.content.SharedPreferences
import com.solvarel.common.prefs.Prefs
import com.solvarel.common.prefs.PrefsBatchEditor
import com.solvarel.common.prefs.PrefsChangeListener
import java.util.concurrent.CopyOnWriteArrayList

/** [Prefs] kept in the app's SharedPreferences file of the given name. */
class AndroidPrefs(context: Context, name: String) : Prefs {

    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * The list is copy-on-write, so a listener that adds or removes itself during a callback does
     * not disturb the loop that is notifying it.
     */
    private val listeners = CopyOnWriteArrayList<PrefsChangeListener>()

    // SharedPreferences holds its listeners weakly, so this one is kept in a field.
    private val sharedListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key != null) {
            // A null key, which SharedPreferences can report for clear(), is dropped above. Here
            // `this` is the AndroidPrefs, not the platform listener.
            listeners.forEach { it.onPrefsValueChanged(this, key) }
        }
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(sharedListener)
    }

    override fun getBoolean(key: String, defValue: Boolean) = preferences.getBoolean(key, defValue)
    override fun getString(key: String, defValue: String?): String? = preferences.getString(key, defValue)
    override fun getInt(key: String, defValue: Int) = preferences.getInt(key, defValue)
    override fun getLong(key: String, defValue: Long) = preferences.getLong(key, defValue)
    override fun getFloat(key: String, defValue: Float) = preferences.getFloat(key, defValue)

    /**
     * apply() updates memory at once and writes the file in the background, so a read right after
     * a put already sees the new value.
     */
    override fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    override fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
    override fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    override fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
    override fun putFloat(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()

    override fun contains(key: String) = preferences.contains(key)
    override fun remove(key: String) = preferences.edit().remove(key).apply()
    override fun clear() = preferences.edit().clear().apply()

    override fun edit(block: (PrefsBatchEditor) -> Unit) {
        val editor = Editor(preferences.edit())
        block(editor)
        // The whole block gets one apply. If the block throws, apply is never reached and none of
        // its changes are kept.
        editor.editor.apply()
    }

    /** Same as [edit], with the editor as the block's receiver. */
    fun batchEdit(block: PrefsBatchEditor.() -> Unit) = edit(block)

    override fun addListener(listener: PrefsChangeListener) {
        // Adding the same listener twice keeps one entry, so it is called once per change.
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: PrefsChangeListener) {
        listeners.remove(listener)
    }

    private class Editor(val editor: SharedPreferences.Editor) : PrefsBatchEditor {
        override fun putBoolean(key: String, value: Boolean) = apply { editor.putBoolean(key, value) }
        override fun putString(key: String, value: String?) = apply { editor.putString(key, value) }
        override fun putInt(key: String, value: Int) = apply { editor.putInt(key, value) }
        override fun putLong(key: String, value: Long) = apply { editor.putLong(key, value) }
        override fun putFloat(key: String, value: Float) = apply { editor.putFloat(key, value) }
        override fun remove(key: String) = apply { editor.remove(key) }
        override fun clear() = apply { editor.clear() }
    }
}
