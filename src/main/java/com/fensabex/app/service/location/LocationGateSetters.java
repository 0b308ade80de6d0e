/*
 * Static setters that write each collaborator straight into one LocationGate field without checks.
 * The init method then calls start on the gate.
 */
package com.fensabex.app.service.location;

import com.fensabex.app.service.AppLaunchHelper;
import com.fensabex.app.service.LocationHelper;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.PermissionChecker;
import com.fensabex.app.service.analytics.AnalyticsSink;
import com.fensabex.app.service.preference.PreferenceHelper;

/**
 * Field assignment helpers for LocationGate; init starts the gate once every field is set.
 */
public final class LocationGateSetters {

    public static void setPreferenceHelper(LocationGate locationGate, PreferenceHelper instance) {
        locationGate.preferenceHelper = instance;
    }

    public static void setLogger(LocationGate locationGate, Logger instance) {
        locationGate.logger = instance;
    }

    public static void setPermissionChecker(LocationGate locationGate, PermissionChecker instance) {
        // The PermissionChecker is stored in the field named permissionHelper.
        locationGate.permissionHelper = instance;
    }

    public static void setLocationHelper(LocationGate locationGate, LocationHelper instance) {
        locationGate.locationHelper = instance;
    }

    public static void setAppLaunchHelper(LocationGate locationGate, AppLaunchHelper instance) {
        // The AppLaunchHelper is stored in the field named testDeviceHelper.
        locationGate.testDeviceHelper = instance;
    }

    public static void setAnalyticsLogger(LocationGate locationGate, AnalyticsSink instance) {
        // The AnalyticsSink is stored in the field named analyticsManager.
        locationGate.analyticsManager = instance;
    }

    public static void init(LocationGate locationGate) {
        // init does no assignment; it only forwards to start.
        locationGate.start();
    }
}
