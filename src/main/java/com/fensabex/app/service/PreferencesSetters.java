/*
 * Stores an Android Context and a PreferenceHelper into an AppLaunchHelper's context and
 * preferenceHelper fields, one unchecked static helper each.
 */
package com.fensabex.app.service;

import android.content.Context;

import com.fensabex.app.service.preference.PreferenceHelper;

public final class PreferencesSetters {

    public static void setContext(AppLaunchHelper appLaunchHelper, Context instance) {
        appLaunchHelper.context = instance;
    }

    public static void setPreferenceStore(AppLaunchHelper appLaunchHelper, PreferenceHelper instance) {
        appLaunchHelper.preferenceHelper = instance;
    }
}
