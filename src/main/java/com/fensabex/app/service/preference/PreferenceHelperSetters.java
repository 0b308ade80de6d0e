package com.fensabex.app.service.preference;

import android.content.Context;

/**
 * Field assignment helpers for PreferenceHelper; init opens its preferences with the context set.
 */
public final class PreferenceHelperSetters {

    public static void setContext(PreferenceHelper preferenceHelper, Context instance) {
        preferenceHelper.context = instance;
    }

    public static void init(PreferenceHelper preferenceHelper) {
        preferenceHelper.init();
    }
}
