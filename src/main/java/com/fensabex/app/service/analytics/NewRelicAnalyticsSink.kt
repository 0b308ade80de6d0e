/*
 * Forwards analytics events to New Relic as custom events, using getEventName and attributes, and
 * records exceptions as handled exceptions.
 */
package com.fensabex.app.service.analytics

import com.newrelic.agent.android.NewRelic

class NewRelicAnalyticsSink() : AnalyticsSink {

    override fun recordEvent(analyticsEvent: AnalyticsEvent) {
        NewRelic.recordCustomEvent(
            analyticsEvent.getEventName(),
            analyticsEvent.attributes
        )
    }

    override fun recordException(exception: Exception) {
        NewRelic.recordHandledException(exception)
    }
}
