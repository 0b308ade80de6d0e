package com.fensabex.app.service;

import android.content.Context;

import com.fensabex.app.service.preference.PreferenceHelper;

/**
 * Field assignment helpers for AppLaunchHelper, setting its context and preference store.
 */
public final class AppLaunchHelperSetters {

    public static void setContext(AppLaunchHelper appLaunchHelper, Context instance) {
        appLaunchHelper.context = instance;
    }

    public static void setPreferenceHelper(AppLaunchHelper appLaunchHelper, PreferenceHelper instance) {
        appLaunchHelper.preferenceHelper = instance;
    }
}
