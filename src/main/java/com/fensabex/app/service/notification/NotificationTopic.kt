package com.fensabex.app.service.notification

/**
 * Constant names are used verbatim as FCM topic names, so they must match the server's topics.
 */
enum class NotificationTopic {
    featuresAndAnalysis, //Features & Analysis
    tipsAndInsight, //Tips & Insight
    appFeatureAlerts, //App feature alerts
    test
}
