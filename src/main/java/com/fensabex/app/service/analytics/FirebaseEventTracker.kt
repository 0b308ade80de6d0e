/*
 * Sends each event to two trackers. AppsFlyer gets the event's value with the raw parameter map,
 * then Firebase Analytics gets the event's name with the parameters converted to a Bundle. context
 * and logger are assigned from outside and must be set before the first logEvent call. The
 * Firebase instance is fetched once, lazily, on that first call.
 */
package com.fensabex.app.service.analytics

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.fensabex.app.service.Logger

class FirebaseEventTracker : EventLogger {

    lateinit var context: Context

    lateinit var logger: Logger

    private val firebase: FirebaseAnalytics by lazy(FirebaseAnalyticsFactory)

    override fun logEvent(
        event: AppsFlyerEvent,
        parameters: Map<String, Any?>?
    ) {
        // AppsFlyer is called first and outside the try, so its event is still logged when the
        // Bundle conversion below throws and Firebase gets nothing.
        AppsFlyerLib.getInstance().logEvent(context, event.value, parameters)
        try {
            firebase.logEvent(event.name, parameters?.toBundle())
        } catch (e: IllegalArgumentException) {
            e.message?.let { logger.logError("Firebase logEvent", it) }
        }
    }

    private fun <V> Map<String, V>.toBundle(bundle: Bundle = Bundle()): Bundle = bundle.apply {
        // A value of a type not listed here, such as Long, Double or Boolean, or a null value,
        // reaches the else branch. For example, mapOf("count" to 3L) throws, and logEvent logs the
        // message and skips Firebase.
        forEach { (key, value) ->
            when (value) {
                is Bundle -> putBundle(key, value)
                is Byte -> putByte(key, value)
                is ByteArray -> putByteArray(key, value)
                is Char -> putChar(key, value)
                is CharArray -> putCharArray(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Float -> putFloat(key, value)
                is FloatArray -> putFloatArray(key, value)
                is Int -> putInt(key, value)
                is Parcelable -> putParcelable(key, value)
                is Short -> putShort(key, value)
                is ShortArray -> putShortArray(key, value)
                is String -> putString(key, value)
                else -> throw IllegalArgumentException("$value is of a type that is not currently supported")
            }
        }
    }
}
