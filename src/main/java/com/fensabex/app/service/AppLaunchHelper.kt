package com.fensabex.app.service

import android.content.Context
import android.provider.Settings
import com.fensabex.app.service.preference.PreferenceHelper
import javax.inject.Inject

/**
 * Tracks the application's launch count and running environment.
 */
class AppLaunchHelper {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    var initialized = false
        private set

    /**
     * Return count since opening the app and increment `launchCount`.
     *
     * @return `true` on first launch and `false` afterwards.
     */
    fun isFirstLaunch(): Boolean {
        // Every call reads and increments the count, so only the very first call per install
        // returns true, even within one launch.
        val launchCount = preferenceHelper.getInt("launchCount", 0)
        preferenceHelper.putInt("launchCount", launchCount + 1)
        return launchCount == 0
    }

    fun isFirebaseTestLab(): Boolean {
        val testLabSetting = Settings.System.getString(
            context.getContentResolver(),
            "firebase.test.lab"
        )
        // True only when the setting is exactly "true". A missing setting gives null and therefore
        // false.
        return "true" == testLabSetting
    }

    companion object
}
