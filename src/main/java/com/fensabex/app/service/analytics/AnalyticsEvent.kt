/*
 * Defines the closed set of analytics events handed to an AnalyticsSink. Each subclass fixes its
 * attribute keys in its constructor and names itself through getEventName. A sink reads both, so
 * that name and attribute map are the data that reach the backend.
 */
package com.fensabex.app.service.analytics

import com.fensabex.app.auth.AuthEventType
import com.fensabex.app.horseRacingUi.fastResults.FastResultsEvent as FastResultsEventType
import com.fensabex.app.service.aws.AwsErrorType
import com.fensabex.app.service.location.LocationLogEvent

/**
 * Attribute values may be null, so a missing description or country code still leaves its key in
 * the map.
 */
sealed class AnalyticsEvent(val attributes: Map<String, String?>) {

    abstract fun getEventName(): String

    /**
     * Stores the AWS error kind's typeName under errorType and passes the description through as
     * given, null included.
     */
    class ErrorEvent(errorType: AwsErrorType, errorDescription: String?) :
        AnalyticsEvent(
            mapOf(
                "errorType" to errorType.typeName,
                "errorDescription" to errorDescription
            )
        ) {

        companion object {
        }
        override fun getEventName() = ""
    }

    class FastResultsEvent(fastResultsEventType: FastResultsEventType) :
        AnalyticsEvent(mapOf("fastResultsEventType" to fastResultsEventType.typeName)) {

        companion object {
        }
        override fun getEventName() = "FastResultsEvent"
    }

    class AuthEvent(authEventType: AuthEventType) :
        AnalyticsEvent(mapOf("authEventType" to authEventType.typeName)) {

        companion object {
        }
        override fun getEventName() = "AuthEvent"
    }

    class StageEvent(stageName:String): AnalyticsEvent(mapOf("stage" to stageName)) {
        companion object { }
        override fun getEventName() = "LocationGateStage"
    }
    class ValidateCountryCodeEvent(status: LocationLogEvent, countryCode: String?): AnalyticsEvent(mapOf("status" to status.message, "countryCode" to countryCode)) {
        companion object { }
        override fun getEventName() = "ValidateCountryCode"
    }
}
