/*
 * Receives analytics events and handled exceptions for a backend to record.
 */
package com.fensabex.app.service.analytics

interface AnalyticsSink {

    fun recordEvent(analyticsEvent: AnalyticsEvent)

    fun recordException(exception: Exception)
}
