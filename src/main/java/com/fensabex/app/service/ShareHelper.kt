package com.fensabex.app.service

import android.app.Activity
import android.content.Intent

/**
 * Opens the system share sheet for a link.
 */
object ShareHelper {

    fun share(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
