/*
 * Error kinds carried by AnalyticsEvent.ErrorEvent; each typeName becomes the value of the
 * errorType attribute.
 */
package com.fensabex.app.service.aws

enum class AwsErrorType(val typeName: String) {
    MQTT_FAILED_INIT("mqttFailedInit"),
    CONNECTION_LOST("lostConnection"),
    UNKNOWN_ERROR("unknownError"),
    FAILED_TO_SUBSCRIBE("failedToSubscribe"),
    FAILED_TO_UNSUBSCRIBE("failedToUnSubscribe"),
    UNEXPECTED_OBJECT("unexpectedObject"),
    SUBSCRIPTION_FAILED("subscriptionFailed")
}
