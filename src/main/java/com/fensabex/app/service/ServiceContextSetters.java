/*
 * Stores an Android Context into a PermissionChecker's context field, replacing any earlier one.
 */
package com.fensabex.app.service;

import android.content.Context;

public final class ServiceContextSetters {

    public static void setContext(PermissionChecker permissionChecker, Context instance) {
        permissionChecker.context = instance;
    }
}
