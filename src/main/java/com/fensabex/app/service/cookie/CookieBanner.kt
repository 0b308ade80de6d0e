/*
 * Contract for anything that can present a consent banner over an activity.
 */
package com.fensabex.app.service.cookie

import androidx.appcompat.app.AppCompatActivity

interface CookieBanner {
    fun showBanner(activity: AppCompatActivity)
}
