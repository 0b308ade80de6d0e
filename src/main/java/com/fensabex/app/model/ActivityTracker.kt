/*
 * Keeps the most recently set activity behind a weak reference and exposes it as the
 * ActivityProvider activity.
 */
package com.fensabex.app.model

import android.app.Activity
import com.fensabex.app.interfaces.ActivityProvider
import java.lang.ref.WeakReference

/**
 * Used to obtain the current activity
 */
class ActivityTracker : ActivityProvider {
    private var currentActivity: WeakReference<Activity>? = null

    /**
     * This is null before any activity is set, or once the activity has been garbage collected.
     */
    override val activity: Activity?
        get() = currentActivity?.get()

    fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }
}
