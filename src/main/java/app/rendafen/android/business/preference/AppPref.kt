/*
 * Wraps one private SharedPreferences file named app_pref in typed getters and savers. Objects are
 * stored as Gson JSON strings under their key and parsed back into the requested class on load.
 * Every write uses apply(), which updates the in-memory values at once and writes to disk in the
 * background.
 */
package app.rendafen.android.business.preference

import android.content.Context
import com.google.gson.Gson

/**
 * The app's key-value store: plain values in SharedPreferences, objects as Gson JSON.
 */
class AppPref(context: Context) {

    private val prefs = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun getString(key: String): String? = prefs.getString(key, null)

    fun saveString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun saveBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * contains() is checked first so that a missing key gives null instead of getInt's fallback 0,
     * while a stored 0 still returns 0.
     */
    fun getInteger(key: String): Int? = if (prefs.contains(key)) prefs.getInt(key, 0) else null

    fun saveInteger(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    /**
     * A missing key returns null without calling Gson. Text that is not valid JSON for the type
     * makes fromJson throw.
     */
    fun <T> loadObject(key: String, type: Class<T>): T? =
        prefs.getString(key, null)?.let { gson.fromJson(it, type) }

    fun saveObject(key: String, value: Any) = prefs.edit().putString(key, gson.toJson(value)).apply()

    fun removeSharedPref(key: String) = prefs.edit().remove(key).apply()
}
