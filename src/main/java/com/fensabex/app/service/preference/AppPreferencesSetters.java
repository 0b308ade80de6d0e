package com.fensabex.app.service.preference;

/**
 * Stores the PreferenceHelper in the AppPreferences' preferenceHelper field.
 */
public final class AppPreferencesSetters {

    public static void setPreferenceStore(AppPreferences appPreferences, PreferenceHelper instance) {
        appPreferences.preferenceHelper = instance;
    }
}
