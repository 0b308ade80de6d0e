/*
 * Wraps one SharedPreferences key as LiveData: read computes the value at construction, on each
 * activation and on each change to that key, and the change listener stays registered only while
 * observed.
 */
package com.fensabex.app.service.preference

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * Holds the value of one preference and follows its changes while observed.
 */
class PreferenceLiveData<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val read: (SharedPreferences) -> T
) : LiveData<T>(read(preferences)) {

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
        if (changedKey == key) value = read(prefs)
    }

    override fun onActive() {
        super.onActive()
        // Catches changes made while no listener was registered.
        value = read(preferences)
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        super.onInactive()
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
