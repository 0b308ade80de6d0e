package com.fensabex.app.service.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Supplies the [FirebaseAnalytics] instance for the lazy property in [FirebaseEventTracker].
 */
internal object FirebaseAnalyticsFactory : () -> FirebaseAnalytics {

    override fun invoke(): FirebaseAnalytics {
        return Firebase.analytics
    }
}
