/*
 * Reports whether the app currently holds coarse location permission, using the injected context;
 * it only checks and never prompts the user.
 */
package com.fensabex.app.service

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat
import javax.inject.Inject

class PermissionChecker {

    @Inject
    lateinit var context: Context

    fun hasCoarseLocationPermission() =
        ContextCompat.checkSelfPermission(
            context,
            ACCESS_COARSE_LOCATION
        ) == PERMISSION_GRANTED
}
