package com.fensabex.app.service.analytics

import java.util.HashMap

interface EventLogger {
    fun logEvent(event: AppsFlyerEvent, parameters: HashMap<String, Any>? = null)
}
