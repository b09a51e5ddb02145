/*
 * Typed wrapper over SharedPreferences. Subclasses must assign prefs before any call, or the
 * lateinit access throws.
 */
package app.prefs

import android.content.SharedPreferences

abstract class PrefsStore {

    lateinit var prefs: SharedPreferences

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return prefs.getString(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        // apply() persists in the background, and reads see the new value at once.
        prefs.edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

}
