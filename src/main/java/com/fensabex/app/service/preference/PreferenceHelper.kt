package com.fensabex.app.service.preference

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Typed access to the app's SharedPreferences file. context must be set and init() run before any
 * other call.
 */
class PreferenceHelper {

    @Inject
    lateinit var context: Context

    private lateinit var preferences: SharedPreferences

    fun init() {
        preferences = context.getSharedPreferences("FensaBex", Context.MODE_PRIVATE)
    }

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean2(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    /**
     * The stored text is matched against each constant's name; anything else gives defaultValue.
     */
    fun <T : Enum<T>> getLiveEnum(key: String, defaultValue: T): PreferenceLiveData<T> =
        PreferenceLiveData(preferences, key) { prefs ->
            val stored = prefs.getString(key, null)
            defaultValue.declaringJavaClass.enumConstants?.firstOrNull { it.name == stored }
                ?: defaultValue
        }
}
