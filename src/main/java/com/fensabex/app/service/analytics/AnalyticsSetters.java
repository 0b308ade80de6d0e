/*
 * Stores a Context and a Logger into a FirebaseEventTracker's context and logger fields, one
 * static helper each, unchecked and overwriting any earlier value.
 */
package com.fensabex.app.service.analytics;

import android.content.Context;

import com.fensabex.app.service.Logger;

public final class AnalyticsSetters {

    public static void setContext(FirebaseEventTracker firebaseEventTracker, Context instance) {
        firebaseEventTracker.context = instance;
    }

    public static void setAppServices(FirebaseEventTracker firebaseEventTracker, Logger instance) {
        firebaseEventTracker.logger = instance;
    }
}
