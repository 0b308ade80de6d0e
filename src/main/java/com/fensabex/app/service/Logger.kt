/*
 * Thin wrapper over android.util.Log so callers log through an injectable object; each method
 * passes the tag, message and optional throwable straight to the matching level.
 */
package com.fensabex.app.service

import android.util.Log

class Logger {

    fun logDebug(
        logTag: String,
        logMessage: String
    ) {
        Log.d(logTag, logMessage)
    }

    fun logError(
        logTag: String,
        logMessage: String,
        throwable: Exception? = null
    ) {
        Log.e(logTag, logMessage, throwable)
    }

    fun logVerbose(logTag: String, logMessage: String) {
        Log.v(logTag, logMessage)
    }

    fun logWarning(
        logTag: String,
        logMessage: String,
        throwable: Exception? = null
    ) {
        Log.w(logTag, logMessage, throwable)
    }
}
