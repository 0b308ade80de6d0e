/*
 * Logs an AppsFlyerEvent with an optional map of parameters whose values may be null.
 */
package com.fensabex.app.service.analytics

interface EventLogger {
    fun logEvent(event: AppsFlyerEvent, parameters: Map<String, Any?>? = null)
}
